/*
 * Holds one part row: an item code, a part number and name, and three quantities. All six fields
 * are plain strings with getters and setters, with no checks or logic.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class GetPartDeatils {

    private String ItemCode;
    private String PartNo;
    private String PartName;
    /**
     * Qty, PrdPlanQty and DisPlanQty are all kept as text, so comparing or summing them needs
     * parsing first. Nothing here ensures they are numeric or non-null.
     */
    private String Qty;
    private String PrdPlanQty;
    private String DisPlanQty;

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

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getPrdPlanQty() {
        return PrdPlanQty;
    }

    public void setPrdPlanQty(String prdPlanQty) {
        PrdPlanQty = prdPlanQty;
    }

    public String getDisPlanQty() {
        return DisPlanQty;
    }

    public void setDisPlanQty(String disPlanQty) {
        DisPlanQty = disPlanQty;
    }

}
