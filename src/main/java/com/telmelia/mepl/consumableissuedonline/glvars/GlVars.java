package com.telmelia.mepl.consumableissuedonline.glvars;

/**
 * This is a mutable static, so readers see changes, except copies taken earlier such as
 * LoginInfo's.
 */
public class GlVars {
    /**
     * The parent station whose child stores are the assembly lines.
     */
    public static int gIntAssyParentStation = 1;
}
