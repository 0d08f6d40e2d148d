/*
 * Tests the file-backed buffers from Buffer.getBuffer and BatchBuffer, each working in a JUnit
 * temporary folder. Items spill over into numbered files named BUFn.dmp. The tests check several
 * behaviours: first-in-first-out order across memory, files and a reopened instance, batches sized
 * by the size argument, the fallback size, the closed state, and skipping unreadable or missing
 * files. Collector records what execute hands over, so its contents can be compared with range.
 */
package com.adventnet.nms.extranet.utils.server.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferTest {

    /**
     * A fresh directory for each test, so numbered files left by one test are never read by
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static class Collector implements BufferExecution {
        Vector seen = new Vector();

        public void bufferExecute(Object object) {
            seen.add(object);
        }
    }

    /**
     * Integers from from up to but not including to; for example, range(30, 80) holds 50 values.
     */
    static Vector range(int from, int to) {
        Vector v = new Vector();
        for (int i = from; i < to; i++) {
            v.add(Integer.valueOf(i));
        }
        return v;
    }

    /**
     * Replaces the file's contents with bytes that are not a serialized Vector, so reading it back
     * fails.
     */
    static void corrupt(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write("not a vector".getBytes());
        out.close();
    }

    @Test
    public void normalBufferIsFirstInFirstOutAcrossFilesAndRestarts() throws Exception {
        String dir = folder.getRoot().getPath();
        // Size 50 with 120 adds writes at least BUF1.dmp. After 30 gets, execute hands over
        // exactly one batch of 50 (30 to 79). The last 40 survive close and come out of the
        // reopened buffer.
        Buffer buffer = Buffer.getBuffer(Buffer.NORMAL, dir, 50);
        for (int i = 0; i < 120; i++) {
            assertTrue(buffer.add(Integer.valueOf(i)));
        }
        assertTrue(new File(dir, "BUF1.dmp").exists());
        for (int i = 0; i < 30; i++) {
            assertEquals(Integer.valueOf(i), buffer.get());
        }
        Collector c = new Collector();
        assertEquals(50, buffer.execute(c));
        assertEquals(range(30, 80), c.seen);
        buffer.close();

        Buffer reopened = Buffer.getBuffer(Buffer.NORMAL, dir, 50);
        c = new Collector();
        // Returns 40 even though 100 was allowed, because only 80 to 119 remain.
        assertEquals(40, reopened.execute(c, 100));
        assertEquals(range(80, 120), c.seen);
        assertTrue(reopened.isEmpty());
        assertNull(reopened.get());
    }

    @Test
    public void batchBufferGivesWholeBatchesOldestFileFirst() throws Exception {
        String dir = folder.getRoot().getPath();
        // Size 3 with 7 items gives the batches {1,2,3}, {4,5,6} and {7}. getNextBatch keeps
        // returning the same batch until deleteFirst removes it, and execute consumes the
        // following batch of 3.
        BatchBuffer buffer = new BatchBuffer(dir, 3);
        for (int i = 1; i <= 7; i++) {
            buffer.add(Integer.valueOf(i));
        }
        assertEquals(range(1, 4), buffer.getNextBatch());
        assertEquals(range(1, 4), buffer.getNextBatch());
        buffer.deleteFirst();
        Collector c = new Collector();
        assertEquals(3, buffer.execute(c));
        assertEquals(range(4, 7), c.seen);
        buffer.deleteFirst();
        // transferData returns 1 for the one remaining item, and the reopened buffer later reads
        // that item (7) back from disk.
        assertEquals(1, buffer.transferData());
        buffer.close();
        assertFalse(buffer.add("late"));
        assertNull(buffer.getNextBatch());

        Buffer reopened = Buffer.getBuffer(Buffer.BATCH, dir, 3);
        assertEquals(range(7, 8), reopened.getNextBatch());
        ((BatchBuffer) reopened).deleteFirst();
        // An item added after reopening comes back as a one-element batch, and afterwards the
        // buffer is empty.
        reopened.add("memory");
        assertEquals(Arrays.asList("memory"), reopened.getNextBatch());
        assertTrue(reopened.isEmpty());
        assertNull(reopened.getNextBatch());
    }

    @Test
    public void sizesOfZeroOrLessFallBackToFifty() throws Exception {
        // Both types are run with sizes 0 and -1. 51 adds leave exactly one file, BUF0.dmp, as a
        // limit of 50 per file would.
        int[] sizes = { 0, -1 };
        for (int s = 0; s < sizes.length; s++) {
            for (int type = Buffer.NORMAL; type <= Buffer.BATCH; type++) {
                File dir = folder.newFolder();
                Buffer buffer = Buffer.getBuffer(type, dir.getPath(), sizes[s]);
                for (int i = 0; i < 51; i++) {
                    buffer.add(Integer.valueOf(i));
                }
                assertEquals(Arrays.asList("BUF0.dmp"), Arrays.asList(dir.list()));
                buffer.close();
            }
        }
    }

    @Test
    public void aClosedNormalBufferRefusesAddsAndReportsEmpty() throws Exception {
        // One item was added before close, yet afterwards the buffer reports empty, get returns
        // null and execute hands over nothing.
        Buffer buffer = Buffer.getBuffer(Buffer.NORMAL, folder.getRoot().getPath(), 5);
        buffer.add("kept");
        buffer.close();
        assertFalse(buffer.add("late"));
        assertTrue(buffer.isEmpty());
        assertNull(buffer.get());
        assertEquals(0, buffer.execute(new Collector()));
    }

    /**
     * The timeout fails the test instead of hanging if skipping a bad file never finishes.
     */
    @Test(timeout = 20000)
    public void corruptOrMissingFilesAreSkippedAndTheRestComesOut() throws Exception {
        String dir = folder.getRoot().getPath();
        // Size 2 with 5 items: BUF0.dmp holds 1 and 2. Once it is corrupted, those two are lost,
        // only 3 to 5 come out, and the bad file is deleted.
        Buffer normal = Buffer.getBuffer(Buffer.NORMAL, dir, 2);
        for (int i = 1; i <= 5; i++) {
            normal.add(Integer.valueOf(i));
        }
        normal.close();
        corrupt(new File(dir, "BUF0.dmp"));
        normal = Buffer.getBuffer(Buffer.NORMAL, dir, 2);
        Collector c = new Collector();
        normal.execute(c, 10);
        assertEquals(range(3, 6), c.seen);
        assertFalse(new File(dir, "BUF0.dmp").exists());

        File batchDir = folder.newFolder();
        // This buffer is never closed. With BUF0.dmp corrupted, the first batch is {3,4}, and
        // after deleteFirst the next batch is {5}.
        BatchBuffer batch = new BatchBuffer(batchDir.getPath(), 2);
        for (int i = 1; i <= 5; i++) {
            batch.add(Integer.valueOf(i));
        }
        corrupt(new File(batchDir, "BUF0.dmp"));
        assertEquals(range(3, 5), batch.getNextBatch());
        assertFalse(new File(batchDir, "BUF0.dmp").exists());
        batch.deleteFirst();
        assertEquals(range(5, 6), batch.getNextBatch());

        // A numbered file missing from the range is skipped as well.
        File gapDir = folder.newFolder();
        // Size 1 gives one item per batch. Once BUF0.dmp is deleted, the next batch is {2}.
        batch = new BatchBuffer(gapDir.getPath(), 1);
        for (int i = 1; i <= 3; i++) {
            batch.add(Integer.valueOf(i));
        }
        assertTrue(new File(gapDir, "BUF0.dmp").delete());
        assertEquals(range(2, 3), batch.getNextBatch());
    }
}
