/*
 * Declares an empty package-private class, visible only inside this package.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

class test {}
