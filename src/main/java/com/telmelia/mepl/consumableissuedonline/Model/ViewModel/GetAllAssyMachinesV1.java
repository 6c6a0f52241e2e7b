/*
 * Holds seven independent fields about a machine row: name, family and assembly station, a
 * quantity kept as text, and a store given by a numeric id, a code and a description. There is no
 * logic, so each getter returns whatever its setter last stored, and every field starts as null.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class GetAllAssyMachinesV1 {

    private String Machine;
    private String MachineFamily;
    private String AssyStation;
    /**
     * Qty is a String, so callers must parse it before doing arithmetic; nothing here checks that
     * it holds a number or is non-null.
     */
    private String Qty;
    /**
     * StoreId is a boxed Integer, so it may be null, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer StoreId;
    private String StoreCode;
    private String StoreDesc;

    public String getMachine() {
        return Machine;
    }

    public void setMachine(String machine) {
        Machine = machine;
    }

    public String getMachineFamily() {
        return MachineFamily;
    }

    public void setMachineFamily(String machineFamily) {
        MachineFamily = machineFamily;
    }

    public String getAssyStation() {
        return AssyStation;
    }

    public void setAssyStation(String assyStation) {
        AssyStation = assyStation;
    }


    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public Integer getStoreId() {
        return StoreId;
    }

    public void setStoreId(Integer storeId) {
        StoreId = storeId;
    }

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
}
