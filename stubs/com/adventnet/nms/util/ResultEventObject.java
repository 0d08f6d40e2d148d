/*
 * Stand-in for the network-management client's ResultEventObject: an event carrying a data stream
 * and an event type.
 */
package com.adventnet.nms.util;

import java.io.ByteArrayInputStream;
import java.util.EventObject;

public class ResultEventObject extends EventObject {

    private ByteArrayInputStream data;
    private int eventType;

    public ResultEventObject(Object source, ByteArrayInputStream data, int eventType) {
        super(source);
        this.data = data;
        this.eventType = eventType;
    }

    public ByteArrayInputStream getResultEventData() {
        return data;
    }

    public int getEventType() {
        return eventType;
    }
}
