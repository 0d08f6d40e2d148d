package com.adventnet.nms.extranet.utils.server.buffer;

/**
 * Takes each object that a buffer's execute hands out.
 */
public interface BufferExecution {

    public void bufferExecute(Object object);
}
