package com.telmelia.mepl.consumableissuedonline.com.mungiengineers.login.info;

import com.telmelia.mepl.consumableissuedonline.glvars.GlVars;

/**
 * The logged-in employee's details shared across screens.
 */
public class LoginInfo {
    public static String gStrEmployeeName = "";
    /**
     * Base64 image data; empty until an image is known.
     */
    public static String gStrEmployeeImage = "";
    /**
     * The value is copied once, when the class initialises; later changes to GlVars are not seen
     * here.
     */
    public static int gIntAssyParentStation = GlVars.gIntAssyParentStation;
}
