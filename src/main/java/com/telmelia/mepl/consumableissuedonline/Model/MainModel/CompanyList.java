package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

/**
 * Gson fills CoCode and CoName by field name, so they must keep the server's exact spelling and
 * case.
 */
public class CompanyList {

    private String CoCode;

    private String CoName;

    /**
     * @return The CoCode
     */
    public String getCoCode() {
        return CoCode;
    }

    /**
     * @param CoCode The CoCode
     */
    public void setCoCode(String CoCode) {
        this.CoCode = CoCode;
    }

    /**
     * @return The CoName
     */
    public String getCoName() {
        return CoName;
    }

    /**
     * @param CoName The CoName
     */
    public void setCoName(String CoName) {
        this.CoName = CoName;
    }

}
