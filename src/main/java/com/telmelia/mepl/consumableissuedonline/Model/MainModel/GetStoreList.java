/*
 * Model for one entry in the lists returned by getGetStoreList and getGetSafetyStoreList, carrying
 * a store code, a description and a parent id.
 */
package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

public class GetStoreList {

    public String StoreCode;
    public String StoreDesc;
    /**
     * Primitive int, so a missing value reads as 0, never null.
     */
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }
}
