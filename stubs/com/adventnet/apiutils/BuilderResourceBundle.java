/*
 * Stand-in for the host framework's BuilderResourceBundle: a resource bundle whose getString
 * gives the key itself when the bundle has no value for it.
 */
package com.adventnet.apiutils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BuilderResourceBundle {

    private ResourceBundle bundle;

    public BuilderResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        }
        catch (MissingResourceException e) {
            return key;
        }
    }
}
