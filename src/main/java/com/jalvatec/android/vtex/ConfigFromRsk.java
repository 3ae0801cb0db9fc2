/*
 * Holds two mutable lists that MainActivity fills from resources and tests overwrite.
 */
package com.jalvatec.android.vtex;

/**
 * Comma-separated domain lists read by the URL plugins; null means no list.
 */
public class ConfigFromRsk {

    public String urlsToOpenInCustomTabs;
    public String urlsToOpenInNativeBrowser;
}
