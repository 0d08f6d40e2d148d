/*
 * Tests the configuration session's shared instance and how it sends events to listeners. Sent
 * bytes return as an event whose type is the leading int and whose data holds the rest. syncSend
 * returns the bytes it was given. destroySession makes the next getInstance build a fresh session
 * whose events skip old listeners. Of two callBack events, only the one with a last constructor
 * argument of 1 is forwarded.
 */
package com.adventnet.nms.extranet.rta.fw.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.adventnet.nms.util.ResultEventListener;
import com.adventnet.nms.util.ResultEventObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SessionTest {

    /**
     * Events come from another thread, so they are gathered in a blocking queue that the test
     * thread can wait on.
     */
    static class Received implements ResultEventListener {
        LinkedBlockingQueue events = new LinkedBlockingQueue();

        public void callBack(ResultEventObject eo) {
            events.add(eo);
        }

        /**
         * Waits up to five seconds and returns null on timeout, so a missing event fails an
         * assertion instead of hanging.
         */
        ResultEventObject next() throws Exception {
            return (ResultEventObject) events.poll(5, TimeUnit.SECONDS);
        }
    }

    /**
     * Encodes a 4-byte int type followed by writeUTF's 2-byte length and the text: event(7,
     * "hello") is 4 + 2 + 5 = 11 bytes.
     */
    static byte[] event(int type, String payload) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeInt(type);
        dos.writeUTF(payload);
        return bos.toByteArray();
    }

    /**
     * readUTF works directly on the event data, so the test expects that stream to begin after the
     * 4-byte type.
     */
    static String payload(ResultEventObject eo) throws Exception {
        return new java.io.DataInputStream(eo.getResultEventData()).readUTF();
    }

    @Test
    public void sentDataComesBackToTheListenersAsAnEventOfItsLeadingType() throws Exception {
        SPPConfigurationSession session = SPPConfigurationSession.getInstance();
        assertSame(session, SPPConfigurationSession.getInstance());
        Received listener = new Received();
        session.addResultEventListener(listener);
        session.send(event(7, "hello"));
        ResultEventObject eo = listener.next();
        assertEquals(7, eo.getEventType());
        assertSame(session, eo.getSource());
        assertEquals("hello", payload(eo));
        assertArrayEquals(event(3, "reply"), session.syncSend(event(3, "reply")));

        session.destroySession();
        SPPConfigurationSession next = SPPConfigurationSession.getInstance();
        assertNotSame(session, next);
        Received nextListener = new Received();
        next.addResultEventListener(nextListener);
        next.send(event(9, "again"));
        assertEquals(9, nextListener.next().getEventType());
        // The first listener, added to the destroyed session, must get nothing within 200 ms.
        assertNull(listener.events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void onlyTypeOneEventsReachTheListeners() throws Exception {
        SPPConfigurationSession session = SPPConfigurationSession.getInstance();
        Received listener = new Received();
        session.addResultEventListener(listener);
        // The event with a last argument of 2 is dropped; the one with 1 is delivered carrying its
        // payload type 5.
        session.callBack(new ResultEventObject(this, new ByteArrayInputStream(event(4, "skip")), 2));
        session.callBack(new ResultEventObject(this, new ByteArrayInputStream(event(5, "pass")), 1));
        assertEquals(5, listener.next().getEventType());
        assertNull(listener.events.poll(100, TimeUnit.MILLISECONDS));
    }
}
