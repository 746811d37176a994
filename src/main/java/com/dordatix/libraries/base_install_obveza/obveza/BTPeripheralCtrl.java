/*
 * Keeps one pair of peripheral streams and turns the input side into a queue of byte chunks. After
 * attachStreams, startReading runs a background thread that repeatedly calls readBytes and
 * enqueues each chunk until reading stops or fails; callers take chunks with bytesAvailable and
 * pollBuffer and send with writeBytes. A fair single-permit semaphore guards the chunk queue
 * shared by the reader thread and callers. disconnect closes both streams, stops the reader, waits
 * for it and resets the flags so new streams can be attached. INSTANCE provides one shared
 * controller.
 */
package com.dordatix.libraries.base_install_obveza.obveza;

import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.log.Log;
import com.dordatix.utils.tools.NASingleton;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ClosedByInterruptException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;

public class BTPeripheralCtrl{
    public static final NASingleton<BTPeripheralCtrl> INSTANCE = new NASingleton<BTPeripheralCtrl>() {
        @Override
        public final BTPeripheralCtrl init() {
            return new BTPeripheralCtrl();
        }
    };

    /**
     * Return codes of bytesAvailable; UNAVAILABLE's -1 is also compared against InputStream.read's
     * end-of-stream result in readBytes.
     */
    public static int AVAILABLE = 1;
    public static int UNAVAILABLE = -1;


    /**
     * Fair binary semaphore used as a lock around intermediateBufferQueue, a plain LinkedList
     * shared by the reader thread and callers.
     */
    protected final Semaphore queueLock = new Semaphore(1, true);
    protected boolean ready = false;
    /**
     * Loop flag of the reader thread; disconnect clears it to ask the thread to stop.
     */
    protected boolean readerRunning = false;
    protected boolean peripheralConnected = false;

    /**
     * False after each successful attach, so the next readBytes first performs one read whose
     * chunk is discarded.
     */
    protected boolean readInitialized = false;

    protected Thread backgroundThread;
    Queue<byte[]> intermediateBufferQueue = new LinkedList<>();
    InputStream inputStream = null;
    OutputStream outputStream = null;

    /**
     * True while no reader thread runs; startReading only starts a thread when it is true, and
     * disconnect waits for it to become true.
     */
    public boolean threadStopped = true;


    /**
     * Returns true when streams are usable. If already connected, the new streams are ignored and
     * true is returned. Otherwise both are stored even when one is null, but the connection is
     * only marked when both are non-null; e.g. a present input with a null output stores both and
     * returns false.
     */
    public final boolean attachStreams(InputStream in, OutputStream out) {
            boolean wasConnected = peripheralConnected;
            boolean ecode = false;

            if (!wasConnected) {
                try {
                    this.inputStream = in;
                    this.outputStream = out;

                    if (in == null || out == null) {
                        StringBuilder sb = new StringBuilder("streams are broken, in,out:");
                        sb.append(in != null);
                        sb.append(",");
                        sb.append(out != null);
                    } else {
                        peripheralConnected = true;
                        readInitialized = false;
                        ecode = true;
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            } else {
                ecode = true;
            }

            StringBuilder sb = new StringBuilder("ecode:");
            sb.append(ecode);
            sb.append(" ,isPeripheralConnected:");
            sb.append(wasConnected);
            sb.append(" ---> ");
            sb.append(peripheralConnected);

            return ecode;

    }
    public final boolean isPeripheralConnected() {
        StringBuilder sb = new StringBuilder(" isPeripheralConnected:");
        sb.append(peripheralConnected);

        return peripheralConnected;
    }


    /**
     * Streams are closed and nulled before the reader is asked to stop, then this caller sleeps in
     * 50 ms steps until the reader sets threadStopped, with no time limit. Afterwards
     * attachStreams accepts new streams.
     */
    public final void disconnect() {

            StringBuilder sb;

            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                inputStream = null;
            } catch (IOException e) {
                Log.logException(e);
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                outputStream = null;
            } catch (IOException e) {
                Log.logException(e);
            }
            sb = new StringBuilder("isThreadWasStoped:");
            sb.append(threadStopped);
            sb.append(" ,isbackgroundThreadRuns:");
            sb.append(readerRunning);
            clearBuffers();
            // When no reader runs, the wait is skipped.
            if (readerRunning) {
                readerRunning = false;

                // wait for the reader thread to finish
                while (!threadStopped) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        Log.logException(e);
                    }
                }
            }

            // Cleared a second time because the reader may enqueue a last chunk between the first
            // clear and its exit.
            clearBuffers();
            inputStream = null;
            outputStream = null;
            ready = false;
            peripheralConnected = false;

    }

    /**
     * Reports whether at least one chunk is queued, not how many bytes: one or more queued chunks
     * give AVAILABLE (1), none gives UNAVAILABLE (-1).
     */
    public final int bytesAvailable() {
        int ecode = UNAVAILABLE;

        try {
            queueLock.acquire();
        } catch (InterruptedException e) {
            Log.logException(e);
        }

        if (intermediateBufferQueue.size() > 0) {
            ecode = AVAILABLE;
        }

        queueLock.release();
        return ecode;
    }

    /**
     * Called from the reader thread; the finally block releases the permit even when add fails.
     */
    protected final void enqueueBuffer(byte[] data) {
        try {
            try {
                queueLock.acquire();
            } catch (Exception e) {
                Log.logException(e);
            }

            intermediateBufferQueue.add(data);
        } finally {
            queueLock.release();
        }

    }

    /**
     * Takes the oldest chunk; returns null when the queue is empty.
     */
    public final byte[] pollBuffer() {
            try {
                queueLock.acquire();
            } catch (InterruptedException e) {
                Log.logException(e);
            }

            byte[] data = intermediateBufferQueue.poll();
            queueLock.release();
            return data;
    }

    /**
     * Does nothing while a reader thread exists. threadStopped is set false here, before the
     * thread starts, so a second call cannot start another.
     */
    public final void startReading() {
        if (threadStopped) {
            readerRunning = false;
            threadStopped = false;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    byte[] tmpBuffer;

                    // readerRunning is set true by the thread itself. The loop ends when
                    // disconnect clears the flag or readBytes returns null (not connected, end of
                    // stream or read error); the thread then clears backgroundThread and sets
                    // threadStopped.
                    for (readerRunning = true; readerRunning && (((tmpBuffer = readBytes()) != null)); ) {
                        enqueueBuffer(tmpBuffer);
                    }
                    backgroundThread = null;
                    threadStopped = true;
                }
            };
            backgroundThread = new Thread(runnable);
            backgroundThread.start();
        }
    }

    public final void clearBuffers() {
        try {
            queueLock.acquire();
        } catch (InterruptedException e) {
            Log.logException(e);
        }

        StringBuilder sb = new StringBuilder(" before clear, lastIntermedierBufferQueue.size:");
        sb.append(intermediateBufferQueue.size());
        intermediateBufferQueue.clear();
        queueLock.release();
    }

    /**
     * Returns false without writing when not connected or without an output stream, and false on
     * an IOException; true only after write and flush both succeed. A null array throws
     * NullPointerException at bytes.length before any check.
     */
    public final boolean writeBytes(byte[] bytes) {

            StringBuilder sb = new StringBuilder(" bytes num:");
            sb.append(bytes.length);

            if (!peripheralConnected || outputStream == null)
                return false;

            boolean ecode = false;
            try {
                outputStream.write(bytes);
                outputStream.flush();
                String bytesStr = Utils.bytesToHexUpper(bytes);
                sb = new StringBuilder("write bytes:");
                sb.append(bytesStr);
                ecode = true;
            } catch (IOException e) {
                sb = new StringBuilder("IOException:");
                sb.append(e.getMessage());
            }
            return ecode;
    }

    /**
     * Returns one chunk of up to 1024 bytes, or null when not connected, at end of stream, or on
     * an IOException. Each call sleeps 30 ms before reading, and the read itself may block the
     * calling thread.
     */
    public final byte[] readBytes() {
            int nRead = UNAVAILABLE;
            byte[] buf = null;

            if (peripheralConnected) {
                try {
                    // The flag is set before recursing, so the nested call goes straight to a
                    // normal read and the recursion is one level deep; that first chunk after
                    // attaching is thrown away.
                    if (!readInitialized) {
                        readInitialized = true;
                        byte dummyBuff[] = readBytes();

                    }

                    byte[] buffer = new byte[1024];
                    try {
                        Thread.sleep(30L);
                    } catch (InterruptedException e) {
                        Log.logException(e);
                    }

                    // Local copy of the field, checked together with peripheralConnected, since
                    // disconnect can null the stream from another thread.
                    InputStream in = inputStream;
                    if (peripheralConnected && in != null) {
                        // Copies only the bytes read, e.g. 12 bytes read gives a 12-byte array; a
                        // 0-byte read gives an empty, non-null array, which keeps the reader loop
                        // going.
                        if ((nRead = in.read(buffer)) != UNAVAILABLE) {
                            buf = Arrays.copyOf(buffer, nRead);
                        }
                    }
                    String compStr = buf == null ? "null" : String.valueOf(buf.length);
                    StringBuilder sb = new StringBuilder(" ,nRead:");
                    sb.append(nRead);
                    sb.append(" ,bytes num:");
                    sb.append(compStr);
                    sb.append(" ,buf:");
                    sb.append(Utils.bytesToHexUpper(buf));

                } catch (ClosedByInterruptException e) {
                    // the reading thread was interrupted while blocked on the stream
                } catch (IOException e) {
                    // Any other IOException is logged and, as with an interrupt, leaves buf null,
                    // so the reader loop ends.
                    Log.logException(e);
                }
            }

            return buf;
        }
}
