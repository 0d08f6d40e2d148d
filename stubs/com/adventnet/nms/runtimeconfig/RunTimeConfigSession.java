/*
 * Stand-in for the network-management client's runtime configuration session, which keeps the
 * client sessions registered with it.
 */
package com.adventnet.nms.runtimeconfig;

import java.util.Vector;

public class RunTimeConfigSession {

    private static RunTimeConfigSession session = null;
    private Vector sessions = new Vector();

    public static synchronized RunTimeConfigSession getInstance() {
        if (session == null) {
            session = new RunTimeConfigSession();
        }
        return session;
    }

    public void register(Object clientSession) {
        sessions.addElement(clientSession);
    }

    public void deRegister(Object clientSession) {
        sessions.removeElement(clientSession);
    }
}
