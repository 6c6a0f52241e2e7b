/*
 * Wraps a list of PLstItem rows in one field, which stays null until the setter is called.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

import java.util.List;

public class BodyParms {
    private List<PLstItem> pLstItems = null;

    public List<PLstItem> getpLstItems() {
        return pLstItems;
    }

    public void setpLstItems(List<PLstItem> pLstItems) {
        this.pLstItems = pLstItems;
    }
}
