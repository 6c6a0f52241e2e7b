/*
 * Holds one issue entry: an invoice number and date, an issued quantity, an item code and
 * description, and a source store with its description. Every field is a plain property with a
 * getter and setter and starts as null.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class ViewConsIssueEntry {

    private String InvNo;
    /**
     * InvDate is a String, so its format is whatever the filler supplied; no date parsing or
     * validation happens here.
     */
    private String InvDate;
    /**
     * IssueQty is a boxed Float, so it may be null and needs a check before unboxing into a float.
     */
    private Float IssueQty;
    private String ItemCode;
    private String ItemDesc;
    private String SourceStore;
    private String StoreDesc;

    public String getInvNo() {
        return InvNo;
    }

    public void setInvNo(String invNo) {
        InvNo = invNo;
    }

    public String getInvDate() {
        return InvDate;
    }

    public void setInvDate(String invDate) {
        InvDate = invDate;
    }

    public Float getIssueQty() {
        return IssueQty;
    }

    public void setIssueQty(Float issueQty) {
        IssueQty = issueQty;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }

    public String getSourceStore() {
        return SourceStore;
    }

    public void setSourceStore(String sourceStore) {
        SourceStore = sourceStore;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }


}
