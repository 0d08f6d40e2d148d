/*
 * Stand-in for the network-management client's runtime configuration frame: the one frame that
 * owns the error dialogs.
 */
package com.adventnet.nms.runtimeconfig;

import javax.swing.JFrame;

public class RuntimeConfigFrame extends JFrame {

    private static RuntimeConfigFrame frame = null;

    public static synchronized RuntimeConfigFrame getInstance() {
        if (frame == null) {
            frame = new RuntimeConfigFrame();
        }
        return frame;
    }
}
