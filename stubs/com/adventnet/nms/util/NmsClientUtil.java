/*
 * Stand-in for the network-management client's NmsClientUtil. It has no message catalogue: every
 * key is shown as itself, as the very same String object.
 */
package com.adventnet.nms.util;

import java.awt.Font;

public class NmsClientUtil {

    public static String GetString(String key) {
        return key;
    }

    public static Font getFont() {
        return new Font("SansSerif", Font.PLAIN, 12);
    }
}
