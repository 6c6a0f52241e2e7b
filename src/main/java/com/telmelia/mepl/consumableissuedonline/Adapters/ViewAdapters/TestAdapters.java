/*
 * Declares an empty class with no fields or methods.
 */
package com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters;

public class TestAdapters
{
}
