/*
 * Keeps a FIFO queue of objects and hands them out a whole batch at a time, moving overflow to
 * disk. add fills an in-memory Vector, and once it holds qSize items the Vector is serialized to a
 * numbered file BUF<n>.dmp before the new object goes in. getNextBatch returns the oldest file's
 * contents first and then the in-memory Vector, so batches come out in arrival order. The file
 * range [dataFilesStartCount, dataFilesEndCount) is rebuilt from the directory at construction,
 * which lets files left by close be read after a restart. A batch read from a file stays on disk
 * until deleteFirst is called.
 */
package com.adventnet.nms.extranet.utils.server.buffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class BatchBuffer extends Buffer {
   
    /**
     * Batch size; a full in-memory queue is written out as one file.
     */
    private int qSize;
    /**
     * Index of the oldest pending file; files run from this index up to, but not including,
     * dataFilesEndCount.
     */
    private int dataFilesStartCount = 0;
    private int dataFilesEndCount = 0;
    /**
     * Number of pending files, kept alongside the two indices and returned by transferData.
     */
    private int fileCount = 0;
    private String fileName;
    private File directory;
    private Vector inMemoryQ;
    /**
     * Set by close; afterwards add returns false, and getNextBatch and execute return nothing.
     */
    private boolean freezeQ = false;

    public BatchBuffer(String directoryName, int sizeOfBuffer) {
        if (sizeOfBuffer > 0) {
            qSize = sizeOfBuffer;
        }
        else {
            // A size of zero or less falls back to 50.
            qSize = 50;
        }
        inMemoryQ = new Vector(qSize);
        directory = new File(directoryName);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        if (!directory.exists()) {
            throw new IllegalArgumentException("Buffer Directory does not exist " + directoryName );
        }
        fileName = "BUF";
        resetFileCounts();
    }

    public synchronized boolean add(Object object) {
        if (freezeQ) {
            return false;
        }
        // The queue is spilled only when it is already full, so the new object always starts or
        // joins an in-memory queue. For example, with qSize 3 the fourth add writes items 1 to 3
        // to a file and leaves item 4 in memory.
        if (inMemoryQ.size() > 0) {
            if (inMemoryQ.size() >= qSize) {
                // try up to 10 times to write the full queue to disk
                int count = 0;
                // Each attempt calls getNextWriteFile, so every retry writes to a fresh index.
                while (count < 10 && !saveToFile(inMemoryQ, getNextWriteFile())) {
                    count++;
                }
                if (count == 10) {
                    // After ten failed writes the object is not queued and the in-memory queue
                    // stays full.
                    return false;
                }
                inMemoryQ.removeAllElements();
            }
        }
        inMemoryQ.add(object);
        return true;
    }

    public Object get() {
        //not supported for this buffer
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    /**
     * Forces the in-memory queue to disk without waiting for it to fill; it is cleared only if the
     * write succeeds.
     */
    public synchronized int transferData() {
        if (inMemoryQ.size() > 0) {
            if (saveToFile(inMemoryQ, getNextWriteFile())) {
                inMemoryQ.removeAllElements();
            }
        }
        return fileCount;
    }

    public synchronized Vector getNextBatch() {
        if (freezeQ) return null;
        Vector fileValues = null;

        // Files hold older data than memory, so they are read first.
        if (dataFilesEndCount > dataFilesStartCount) {
            fileValues = loadFromFile(getNextReadFile());
            // A failed load calls deleteFirst, which moves the start index on, so this loop ends
            // once every pending file has been tried.
            while (fileValues == null && dataFilesEndCount > dataFilesStartCount) {
                fileValues = loadFromFile(getNextReadFile());
            }

            if (fileValues == null) {
                // If no file could be read, the in-memory queue is handed out and replaced with a
                // new one.
                fileValues = inMemoryQ;
                inMemoryQ = new Vector(qSize);
                if (fileValues.size() == 0) {
                    return null;
                }
            }
        }
        else {
            // With no files pending, the in-memory queue becomes the batch; null means the buffer
            // has nothing to give.
            if (inMemoryQ.size() == 0) {
                return null;
            }
            fileValues = inMemoryQ;
            inMemoryQ = new Vector(qSize);
        }
        return fileValues;
    }


    public synchronized int execute(BufferExecution bufferExecution) {
        if (isEmpty() || freezeQ) {
            return 0;
        }

        // Passes each element of one batch, in order, to bufferExecute and returns how many were
        // passed.
        Vector fileValues = getNextBatch();
        if(fileValues == null){
            return 0;
        }

        int i = 0;
        int size = fileValues.size();
        for (i = 0; i < size; i++) {
            bufferExecution.bufferExecute(fileValues.elementAt(i));
        }
        return i;
    }

    public synchronized int execute(BufferExecution bufferExecution,int recordCount) {
        //not supported for this buffer
        throw new UnsupportedOperationException("Allowed only for Buffers of type NORMAL");
    }

    public synchronized void close() {
        freezeQ = true;
        if(inMemoryQ.size()>0){
             // Remaining items are written to a new file so resetFileCounts finds them on the next
             // start.
             saveToFile(inMemoryQ, getNextWriteFile());
        }
        inMemoryQ.removeAllElements();
    }

    public synchronized boolean isEmpty() {
        return (dataFilesEndCount == dataFilesStartCount && inMemoryQ.size() == 0);
    }

    /**
     * Takes the current end index as the file name and then advances it, so names run BUF0.dmp,
     * BUF1.dmp and so on.
     */
    private synchronized File getNextWriteFile() {
        File file = new File(directory, fileName + dataFilesEndCount + ".dmp");
        dataFilesEndCount++;
        fileCount++;
        return file;
    }

    /**
     * Names the oldest pending file without advancing the start index; only deleteFirst moves it.
     */
    private File getNextReadFile() {
        File file = new File(directory, fileName + dataFilesStartCount + ".dmp");
        return file;
    }

    private synchronized boolean saveToFile(Vector bufferVector, File outputFile) {
        boolean valueSaved = true;
        FileOutputStream fstream = null;
        ObjectOutputStream p = null;
        try {
            fstream = new FileOutputStream(outputFile);
            p = new ObjectOutputStream(fstream);
            // The whole Vector is written as a single serialized object and read back the same way
            // by loadFromFile.
            p.writeObject(bufferVector);
            p.flush();
        }
        catch (Exception e) {
            valueSaved = false;
            System.err.println("Unable to save state " + outputFile.getName());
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
     * Returns null on any read or cast failure, after deleting the oldest pending file through
     * deleteFirst. The file passed in is always that oldest file, so the unreadable file is the
     * one removed.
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
            e.printStackTrace();
            System.err.println("State File corrupted " + inputFile.getName());
            deleteFirst();
        }
        finally {
            try {
                if (p != null) {
                    p.close();
                }
                if (fstream != null) {
                    fstream.close();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            p = null;
            fstream = null;
        }

        return vector;
    }

    /**
     * Call this after consuming a batch read from file. It does nothing when no file is pending; a
     * missing file in the range is skipped.
     */
    public synchronized void deleteFirst() {
        if (dataFilesEndCount > dataFilesStartCount)  {
            deleteFile(getNextReadFile());
            dataFilesStartCount++;
            fileCount--;
        }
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
                // Drops the "BUF" prefix and the four-character ".dmp" suffix to get the index.
                // For example, BUF3.dmp and BUF5.dmp give start 3, end 6 and fileCount 3; the
                // missing BUF4 fails to load later and is skipped.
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
        fileCount = (dataFilesEndCount - dataFilesStartCount);
    }
}
