package com.adventnet.nms.extranet.utils.server.buffer;

import java.util.Vector;

/**
 * A disk-backed buffer on a directory. A NORMAL buffer gives single objects first in, first out;
 * a BATCH buffer gives whole batches. getBuffer creates either kind.
 */
public abstract class Buffer {

    public static final int NORMAL = 0;
    public static final int BATCH = 1;

    /**
     * Creates a buffer of the given type on the directory, with sizeOfBuffer objects held in memory
     * before they are written to a file.
     */
    public static Buffer getBuffer(int bufferType, String directoryName, int sizeOfBuffer) {
        if (bufferType == BATCH) {
            return new BatchBuffer(directoryName, sizeOfBuffer);
        }
        return new NormalBuffer(directoryName, sizeOfBuffer);
    }

    public abstract boolean add(Object object);

    public abstract Object get();

    public abstract Vector getNextBatch();

    public abstract int execute(BufferExecution bufferExecution);

    public abstract int execute(BufferExecution bufferExecution, int recordCount);

    public abstract void close();

    public abstract boolean isEmpty();
}
