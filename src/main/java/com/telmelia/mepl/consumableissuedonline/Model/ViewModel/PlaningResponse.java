/*
 * Carries three strings, an item code, a status and a scheduled batch number, with getters and
 * setters. The class holds no logic, so what a Status value means is decided by the code reading
 * it.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class PlaningResponse {

    private String ItemCode;
    private String Status;
    private String SchdBatchNo;

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSchdBatchNo() {
        return SchdBatchNo;
    }

    public void setSchdBatchNo(String schdBatchNo) {
        SchdBatchNo = schdBatchNo;
    }


}
