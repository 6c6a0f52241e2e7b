/*
 * Carries a single string, AssyStation, read and written through one getter and setter pair.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class AsssStations {

    private String AssyStation;

    public String getAssyStation() {
        return AssyStation;
    }

    public void setAssyStation(String assyStation) {
        AssyStation = assyStation;
    }

}
