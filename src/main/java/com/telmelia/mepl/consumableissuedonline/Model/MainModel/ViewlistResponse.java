package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

/**
 * One issue-entry row. Gson sets fields by name, so the order of fields and getters does not
 * affect parsing.
 */
public class ViewlistResponse {

    private String SourceStore;

    private String StoreDesc;

    private String DestStore;

    private String DStoreDesc;

    /**
     * InvNo is text, so leading zeros or letters in it are kept as sent.
     */
    private String InvNo;

    private String ItemCode;

    private String ItemDesc;

    /**
     * java.lang.Float is the same as plain Float. Being boxed, it is null when the key is missing,
     * and unboxing it then throws NullPointerException.
     */
    private java.lang.Float IssueQty;

    /**
     * Kept as the server's text, with no date parsing or time zone conversion done here.
     */
    private String InvDate;

    /**
     * @return The DestStore
     */
    public String getDestStore() {
        return DestStore;
    }

    /**
     * @param DestStore The DestStore
     */
    public void setDestStore(String DestStore) {
        this.DestStore = DestStore;
    }

    /**
     * @return The DStoreDesc
     */
    public String getDStoreDesc() {
        return DStoreDesc;
    }

    /**
     * @param DStoreDesc The DStoreDesc
     */
    public void setDStoreDesc(String DStoreDesc) {
        this.DStoreDesc = DStoreDesc;
    }

    /**
     * @return The InvNo
     */
    public String getInvNo() {
        return InvNo;
    }

    /**
     * @param InvNo The InvNo
     */
    public void setInvNo(String InvNo) {
        this.InvNo = InvNo;
    }

    /**
     * @return The InvDate
     */
    public String getInvDate() {
        return InvDate;
    }

    /**
     * @param InvDate The InvDate
     */
    public void setInvDate(String InvDate) {
        this.InvDate = InvDate;
    }

    /**
     * @return The IssueQty
     */
    public java.lang.Float getIssueQty() {
        return IssueQty;
    }

    /**
     * @param IssueQty The IssueQty
     */
    public void setIssueQty(java.lang.Float IssueQty) {
        this.IssueQty = IssueQty;
    }

    /**
     * @return The ItemCode
     */
    public String getItemCode() {
        return ItemCode;
    }

    /**
     * @param ItemCode The ItemCode
     */
    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    /**
     * @return The ItemDesc
     */
    public String getItemDesc() {
        return ItemDesc;
    }

    /**
     * @param ItemDesc The ItemDesc
     */
    public void setItemDesc(String ItemDesc) {
        this.ItemDesc = ItemDesc;
    }

    /**
     * @return The SourceStore
     */
    public String getSourceStore() {
        return SourceStore;
    }

    /**
     * @param SourceStore The SourceStore
     */
    public void setSourceStore(String SourceStore) {
        this.SourceStore = SourceStore;
    }

    /**
     * @return The StoreDesc
     */
    public String getStoreDesc() {
        return StoreDesc;
    }

    /**
     * @param StoreDesc The StoreDesc
     */
    public void setStoreDesc(String StoreDesc) {
        this.StoreDesc = StoreDesc;
    }

}
