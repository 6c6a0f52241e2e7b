package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

/**
 * One site entry. Gson matches only the field names, so these must keep the server's spelling,
 * while the class name plays no part in parsing.
 */
public class SlectedCompanyList {

    private String SiteCode;

    private String SiteName;

    /**
     * @return The SiteCode
     */
    public String getSiteCode() {
        return SiteCode;
    }

    /**
     * @param SiteCode The SiteCode
     */
    public void setSiteCode(String SiteCode) {
        this.SiteCode = SiteCode;
    }

    /**
     * @return The SiteName
     */
    public String getSiteName() {
        return SiteName;
    }

    /**
     * @param SiteName The SiteName
     */
    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

}
