package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

/**
 * Field names must match the JSON keys as spelled. StoreId is boxed, so it stays null rather than
 * 0 when its key is missing.
 */
public class GetConsSubStations {

    private Integer StoreId;

    private String StoreCode;

    private String StoreDesc;

    /**
     * @return The StoreId
     */
    public Integer getStoreId() {
        return StoreId;
    }

    /**
     * @param StoreId The StoreId
     */
    public void setStoreId(Integer StoreId) {
        this.StoreId = StoreId;
    }

    /**
     * @return The StoreCode
     */
    public String getStoreCode() {
        return StoreCode;
    }

    /**
     * @param StoreCode The StoreCode
     */
    public void setStoreCode(String StoreCode) {
        this.StoreCode = StoreCode;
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
