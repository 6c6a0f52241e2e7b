/*
 * Holds one item row with a numeric id, an item code, a part number and name, and a balance
 * quantity. All are read and written through plain accessors.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class PLstItem {

    private Integer ItemId;
    private String ItemCode;
    private String PartNo;
    private String PartName;
    /**
     * BalQty is a boxed Float, not text, so it can be null and carries single-precision rounding;
     * for example, 0.1f is stored as about 0.100000001.
     */
    private Float BalQty;

    public Integer getItemId() {
        return ItemId;
    }

    public void setItemId(Integer itemId) {
        ItemId = itemId;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public Float getBalQty() {
        return BalQty;
    }

    public void setBalQty(Float	 balQty) {
        BalQty = balQty;
    }

}
