/*
 * Stand-in for the network-management client's ResultEventListener: receives result events.
 */
package com.adventnet.nms.util;

public interface ResultEventListener {

    public void callBack(ResultEventObject eventObject);
}
