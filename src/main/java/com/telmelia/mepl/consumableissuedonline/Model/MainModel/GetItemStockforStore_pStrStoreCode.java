package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

public class GetItemStockforStore_pStrStoreCode {

    private String ItemCode;

    private String PartNo;

    private String PartName;

    /**
     * Held as text, not a number, so any arithmetic against BalQty must parse it first. An empty
     * or non-numeric value will fail to parse.
     */
    private String input_Qty;

    private Integer ItemId;

    /**
     * A boxed Float, so it is null when the key is absent, and unboxing that null to float throws
     * NullPointerException.
     */
    private Float BalQty;


    public Float getBalQty() {
        return BalQty;
    }

    public void setBalQty(Float balQty) {
        BalQty = balQty;
    }

    /**
     * @return The input_Qty
     */
    public String getInput_Qty() {
        return input_Qty;
    }

    /**
     * @param input_Qty The input_Qty
     */
    public void setInput_Qty(String input_Qty) {
        this.input_Qty = input_Qty;
    }

    /**
     * @return The ItemId
     */
    public Integer getItemId() {
        return ItemId;
    }

    /**
     * @param ItemId The ItemId
     */
    public void setItemId(Integer ItemId) {
        this.ItemId = ItemId;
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
     * @return The PartNo
     */
    public String getPartNo() {
        return PartNo;
    }

    /**
     * @param PartNo The PartNo
     */
    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    /**
     * @return The PartName
     */
    public String getPartName() {
        return PartName;
    }

    /**
     * @param PartName The PartName
     */
    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

}
