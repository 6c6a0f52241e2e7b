/*
 * Holds a Text and Value pair plus a store description as three independent strings with getters
 * and setters. Nothing ties Text to Value, so any pairing depends on the code that fills them.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class GetAssemblyLines {

    private String Text;
    private String Value;
    private String StoreDesc;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }
}
