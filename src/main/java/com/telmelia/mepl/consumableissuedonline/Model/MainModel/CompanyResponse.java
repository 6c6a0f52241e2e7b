/*
 * Plain holder for a message text and a list of CompanyList entries, exposed both as public fields
 * and through getters and setters.
 */
package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

import java.util.ArrayList;

public class CompanyResponse {

    public String Message;
    /**
     * Starts null until set, so check it before iterating.
     */
    public ArrayList<CompanyList> cCompanyArryList = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<CompanyList> getcCompanyArryList() {
        return cCompanyArryList;
    }

    public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
        this.cCompanyArryList = cCompanyArryList;
    }
}
