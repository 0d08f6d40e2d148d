/*
 * Keeps a FIFO queue of objects handed out one at a time, moving overflow to disk. New objects go
 * into inQ; a full inQ is serialized to a numbered file BUF<n>.dmp, and get draws from outQ,
 * refilling it from the oldest file and then from inQ. A file is deleted as soon as it is loaded,
 * so its contents then live only in outQ. close writes inQ to a new data file and outQ to
 * MEMORY.dmp, and the constructor reloads MEMORY.dmp ahead of the data files, so the original
 * order survives a restart.
 */
package com.adventnet.nms.extranet.utils.server.buffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class NormalBuffer extends Buffer {
   
    /**
     * Receives new objects; holds the newest items.
     */
    private Vector inQ;
    /**
     * Items being handed out by get; always older than anything in the data files or inQ.
     */
    private Vector outQ;
    private int qSize;
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    private String fileName;
    private File directory;
    /**
     * Set by close; afterwards add returns false, get returns null and isEmpty returns true.
     */
    private boolean freezeQ = false;

    protected NormalBuffer(String directoryName, int sizeOfBuffer) {
        if (sizeOfBuffer > 0) {
            qSize = sizeOfBuffer;
        }
        else {
            qSize = 50;
        }
        inQ = new Vector(qSize);
        directory = new File(directoryName);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        if (!directory.exists()) {
            throw new IllegalArgumentException("Buffer Directory does not exist " + directoryName );
        }
        fileName = "BUF";
        // MEMORY.dmp does not start with "BUF", so it is left out of the index range.
        resetFileCounts();
        File memFile = getMemFile();
        if (memFile.exists()) {
            // outQ saved by close is older than every data file, so it is restored first.
            outQ = loadFromFile(memFile);
        }
        // Each load advances the start index, so unreadable files are skipped until one loads or
        // none remain.
        while (outQ == null && dataFilesEndCount > dataFilesStartCount) {
            outQ = loadFromFile(getNextReadFile());
        }
        if (outQ == null) {
            outQ = new Vector(qSize);
        }
    }

    public synchronized boolean add(Object object) {
        if (freezeQ) return false;

        // With qSize 3, the fourth add writes items 1 to 3 to a file and starts a new inQ with
        // item 4.
        if (inQ.size() >= qSize) {
            // try up to 10 times to write the full queue to disk
            int count = 0;
            // Each attempt takes a fresh file index from getNextWriteFile.
            while (count < 10 && !saveToFile(inQ, getNextWriteFile())) {
                count++;
            }
            if (count == 10) {
                // After ten failed writes the object is not queued and inQ stays full.
                return false;
            }
            inQ.removeAllElements();
        }
        inQ.add(object);
        return true;
    }

    public synchronized Object get() {
        if (freezeQ) return null;

        // An empty outQ is refilled from the oldest file, or else from inQ, before an item is
        // taken.
        if (outQ.size() == 0) {
            if (dataFilesEndCount > dataFilesStartCount) {
                outQ = loadFromFile(getNextReadFile());

                while (outQ == null && dataFilesEndCount > dataFilesStartCount) {
                    outQ = loadFromFile(getNextReadFile());
                }
                if (outQ == null) {
                    // No file loaded, so inQ is moved into outQ and a new inQ is started.
                    outQ = inQ;
                    inQ = new Vector(qSize);
                    if (outQ.size() == 0) {
                        return null;
                    }
                }
            }
            else {
                outQ = inQ;
                inQ = new Vector(qSize);
                if (outQ.size() == 0) {
                    return null;
                }
            }
        }
        return outQ.remove(0);
    }

    public Vector getNextBatch() {
        /** not supported for this buffer */
        throw new UnsupportedOperationException("Allowed only for Buffers of type BATCH");
    }

    public synchronized int execute(BufferExecution bufferExecution) {
        // Hands out at most one batch's worth of items.
        return execute(bufferExecution, qSize);
    }

    public synchronized int execute(BufferExecution bufferExecution,int recordCount) {
        int i = 0;
        // Stops after recordCount items, on close, or when nothing is left, and returns how many
        // items were passed to bufferExecute.
        while (i < recordCount && !freezeQ && !isEmpty()) {
            bufferExecution.bufferExecute(get());
            i++;
        }
        return i;
    }

    public synchronized void close() {
        freezeQ = true;
        if (inQ.size() > 0) {
            saveToFile(inQ, getNextWriteFile());
        }

        if (outQ.size() > 0) {
            // Saved apart from the data files so the constructor can put these items back at the
            // front of the queue.
            saveToFile(outQ, getMemFile());
        }
        inQ.removeAllElements();
        outQ.removeAllElements();
    }

    public synchronized boolean isEmpty() {
        if (freezeQ) return true;
        return (inQ.size() <= 0 && outQ.size() <= 0 && dataFilesEndCount <= dataFilesStartCount);
    }

    private synchronized File getNextWriteFile() {
        File file = new File(directory, fileName + dataFilesEndCount + ".dmp");
        dataFilesEndCount++;
        return file;
    }

    /**
     * Advances the start index before the file is read, so the range shrinks even when the load
     * fails.
     */
    private File getNextReadFile() {
        File file = new File(directory, fileName + dataFilesStartCount + ".dmp");
        dataFilesStartCount++;
        return file;
    }

    private File getMemFile() {
        return new File(directory, "MEMORY.dmp");
    }

    private synchronized boolean saveToFile(Vector bufferVector, File outputFile) {
        boolean valueSaved = true;
        FileOutputStream fstream = null;
        ObjectOutputStream p = null;
        try {
            fstream = new FileOutputStream(outputFile);
            p = new ObjectOutputStream(fstream);
            p.writeObject(bufferVector);
            p.flush();
        }
        catch (Exception e) {
            valueSaved = false;
            System.out.println("Unable to save state " + outputFile.getName());
        }
        finally {
            try {
                if (fstream != null) {
                    fstream.close();
                }
                if (p != null) {
                    p.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            fstream = null;
            p = null;
        }

        return valueSaved;
    }

    /**
     * Returns null when the file cannot be read or is not a Vector. The file is deleted in either
     * case.
     */
    private Vector loadFromFile(File inputFile) {
        FileInputStream fstream = null;
        ObjectInputStream p = null;
        Vector vector = null;
        try {
            fstream = new FileInputStream(inputFile);
            p = new ObjectInputStream(fstream);
            vector = (Vector) p.readObject();
        }
        catch (Exception e) {
            System.out.println("State File corrupted " + inputFile.getName());
        }
        finally {
            try {
                if (p != null) {
                    p.close();
                }
                if (fstream != null) {
                    fstream.close();
                }
                deleteFile(inputFile);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            p = null;
            fstream = null;
        }

        return vector;
    }

    public synchronized void deleteFile(File file) {
        if (file.exists())  {
          file.delete();
        }
    }

    private void resetFileCounts() {
        int min = -1;
        int max = -1;
        File[] dataFiles = directory.listFiles();
        for (int i = 0; i < dataFiles.length; i++) {
            String fileName = dataFiles[i].getName();
            if (fileName.startsWith(this.fileName)) {
                // Drops the "BUF" prefix and the ".dmp" suffix; for example, BUF2.dmp and BUF4.dmp
                // give start 2 and end 5.
                int currValue = Integer.parseInt(fileName.substring(this.fileName.length(), fileName.length() - 4));
                if (currValue <= min || min == -1) {
                    min = currValue;
                }
                if (currValue >= max || max == -1) {
                    // max holds one past the highest index seen, which is the next index to write.
                    max = currValue + 1;
                }
            }
        }
        if (min != -1) {
            dataFilesStartCount = min;
        }
        if (max != -1) {
            dataFilesEndCount = max;
        }
    }
}
