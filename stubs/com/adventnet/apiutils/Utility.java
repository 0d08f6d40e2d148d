/*
 * Stand-in for the host framework's Utility class, which is not part of this library. It loads
 * images from the classpath, opens resource bundles and reads parameters from system properties.
 */
package com.adventnet.apiutils;

import java.applet.Applet;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class Utility {

    public static ImageIcon findImage(String imagePath, Applet applet) {
        return findImage(imagePath, applet, true);
    }

    /**
     * Loads the image from the classpath, with a leading "./" dropped. Returns null when there is
     * no such image.
     */
    public static ImageIcon findImage(String imagePath, Applet applet, boolean useCache) {
        String name = imagePath.startsWith("./") ? imagePath.substring(2) : imagePath;
        URL url = Utility.class.getClassLoader().getResource(name);
        if (url == null) {
            return null;
        }
        return new ImageIcon(url);
    }

    /**
     * A null locale means the default locale; otherwise it is read as in "en_US".
     */
    public static BuilderResourceBundle getBundle(String name, String locale, Applet applet) {
        Locale bundleLocale = Locale.getDefault();
        if (locale != null) {
            bundleLocale = Locale.forLanguageTag(locale.replace('_', '-'));
        }
        return new BuilderResourceBundle(ResourceBundle.getBundle(name, bundleLocale));
    }

    public static Object getParameter(String key) {
        return System.getProperty(key);
    }
}
