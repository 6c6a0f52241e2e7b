/*
 * Carries one machine name string through a single getter and setter, and it stays null until set.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class GetMachineName {

    private String MachineName;

    public String getMachineName() {
        return MachineName;
    }

    public void setMachineName(String machineName) {
        MachineName = machineName;
    }

}
