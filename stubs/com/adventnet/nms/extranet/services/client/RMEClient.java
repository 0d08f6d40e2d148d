/*
 * Stand-in for the client of the management server, which is not rebuilt here. It is a loopback:
 * data sent for a module comes back, on a thread of its own, to the listener registered for that
 * module as a type-1 result event, and a synchronous send returns the data as the reply.
 */
package com.adventnet.nms.extranet.services.client;

import com.adventnet.nms.util.ResultEventListener;
import com.adventnet.nms.util.ResultEventObject;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

public class RMEClient {

    private static RMEClient client = null;
    private Hashtable listeners = new Hashtable();

    public static synchronized RMEClient getInstance() {
        if (client == null) {
            client = new RMEClient();
        }
        return client;
    }

    public void register(String moduleId, ResultEventListener listener) {
        listeners.put(moduleId, listener);
    }

    public void deRegister(String moduleId) {
        listeners.remove(moduleId);
    }

    public void sendData(String moduleId, int opId, byte[] data) {
        final ResultEventListener listener = (ResultEventListener) listeners.get(moduleId);
        if (listener == null) {
            return;
        }
        final ResultEventObject event = new ResultEventObject(this, new ByteArrayInputStream((byte[]) data.clone()), 1);
        new Thread(new Runnable() {
            public void run() {
                listener.callBack(event);
            }
        }).start();
    }

    public byte[] syncSendData(String moduleId, int opId, byte[] data) {
        return (byte[]) data.clone();
    }
}
