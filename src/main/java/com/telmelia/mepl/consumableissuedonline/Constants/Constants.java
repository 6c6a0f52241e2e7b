/*
 * Holds app-wide values: font asset file names, a key string and the server base URL.
 */
package com.telmelia.mepl.consumableissuedonline.Constants;

public class Constants {
public static final String Dosis_Medium = "DroidSerif-Regular.ttf";
    public static final String Dosis_SemiBold = "DroidSerif-Bold.ttf";
    public static final String Dosis_ExtraBold = "DroidSerif-Bold.ttf";

    public static final String Key_Server = "Cookie";
    /**
     * Not final, so it can be reassigned at run time.
     */
    public static  String BASE_URL = "";
}
