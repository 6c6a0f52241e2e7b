/*
 * Declares an empty public class with no fields or methods.
 */
package com.telmelia.mepl.consumableissuedonline.Model.ViewModel;

public class TestSearchPostion {}
