/*
 * Stand-in for the network-management client's ResultEventAdapter: keeps result event listeners
 * and hands each fired event to every one of them.
 */
package com.adventnet.nms.util;

import java.util.Vector;

public class ResultEventAdapter {

    private Vector listeners = new Vector();

    public void addResultEventListener(ResultEventListener listener) {
        listeners.addElement(listener);
    }

    public void removeResultEventListener(ResultEventListener listener) {
        listeners.removeElement(listener);
    }

    public void fireResultEvent(ResultEventObject eventObject) {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ResultEventListener) copy.elementAt(i)).callBack(eventObject);
        }
    }
}
