/*
 * Writes formatted log lines to two files on disk that take turns. performLog formats the message
 * on the caller's thread, then queues the write on one shared single-thread executor, so writes
 * from all instances happen one at a time in submission order. Each write picks prefix_0.log or
 * prefix_1.log by size and modification time, appends when the chosen file is under the limit, and
 * otherwise empties it first.
 */
package logging;

import com.dordatix.base.kit.intent.sign.ImageViewUtils;
import com.dordatix.logger.LogEncoder;
import com.dordatix.logger.LogTree;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLogger extends LogTree {

    /**
     * Static, so every FileLogger instance shares this one writer thread and its queue.
     */
    public static final ExecutorService writerExecutor = Executors.newSingleThreadExecutor();
    /**
     * Per-file limit in bytes, checked with File.length() before each write; a file can end up
     * past it by the last line appended.
     */
    public final long maxFileSize;
    public final String dirPath;
    public final String fileNamePrefix;
    public final LogTree.Formatter formatter;

    /**
     * Always false after construction, so LogEncoder.encode is not applied in performLog.
     */
    public final boolean encodeMessages;

    /**
     * Checks run in parameter order, so the first null among dirPath, fileNamePrefix and formatter
     * raises the NullPointerException; maxFileSize has no check.
     */
    public FileLogger(long maxFileSize, String dirPath, String fileNamePrefix,
               LogTree.Formatter formatter) {

        this.maxFileSize = maxFileSize;
        if (dirPath == null) {
            throw new NullPointerException("Input object is null");
        }
        this.dirPath = dirPath;
        if (fileNamePrefix == null) {
            throw new NullPointerException("Input object is null");
        }
        this.fileNamePrefix = fileNamePrefix;
        if (formatter == null) {
            throw new NullPointerException("Input object is null");
        }
        this.formatter = formatter;
        this.encodeMessages = false;
    }

    /**
     * Writes an empty line and stamps the file's modification time, which the file choice in
     * performLog compares.
     */
    public static void writeBlankLine(PrintWriter writer, File currentFile) {
        writer.println("");
        currentFile.setLastModified(System.currentTimeMillis());
    }

    public static void writeLine(PrintWriter writer, String line, File currentFile) {
        ImageViewUtils.requireNonNull(line);
        writer.println(line);
        // Marks this file as the most recently written, which decides which file is reused once
        // both are full.
        currentFile.setLastModified(System.currentTimeMillis());
    }

    @Override
    public final void performLog(int priority, String tag, String message, Throwable throwable) {
        // Encoding and formatting happen on the calling thread; only the disk work is deferred.
        String receivedMessage = encodeMessages ? LogEncoder.encode(message) : message;
        final String formattedMessage = formatter.formattedLog(priority, tag, receivedMessage, throwable);
        // A null from the formatter drops the message without queuing any work.
        if (formattedMessage != null) {
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    String line = formattedMessage;
                    String dir = dirPath;
                    ImageViewUtils.requireNonNull(dir);
                    String prefix = fileNamePrefix;
                    ImageViewUtils.requireNonNull(prefix);

                    File file = new File(dir);
                    if (!file.exists()) {
                        // If the directory cannot be created, opening the writer below fails and
                        // the IOException is caught there.
                        file.mkdirs();
                    }

                    // Two log files alternate; once the current one is full, the older one is reused
                    File file1 = new File(file, String.format("%s_%s.log", prefix, "0"));
                    // Switches from prefix_0 to prefix_1 only when prefix_0 is full and either
                    // prefix_1 has room or prefix_0 was modified later. Example with a 100-byte
                    // limit: prefix_0 at 120 bytes and prefix_1 at 40 writes to prefix_1; with
                    // both full, the file modified less recently is chosen (prefix_0 on a tie) and
                    // is then emptied below.
                    File file2 = new File(file, String.format("%s_%s.log", prefix, "1"));
                    long maxSize = maxFileSize;
                    if (file1.length() >= maxSize
                            && (file2.length() < maxSize || file1.lastModified() - file2.lastModified() > 0L)) {
                        file1 = file2;
                    }

                    FileWriter fw = null;
                    BufferedWriter bw = null;
                    PrintWriter out = null;
                    PrintWriter paramWriter = null;
                    try {
                        // Append mode; this also creates a missing file, so its length below is 0.
                        fw = new FileWriter(file1, true);
                        bw = new BufferedWriter(fw);
                        out = new PrintWriter(bw);

                        // The size is read again here; the chosen file is still full when both
                        // files were full.
                        if (file1.length() < maxSize) {
                            writeLine(out, line, file1);
                        } else {
                            // A full file is truncated to a blank line followed by the current line
                            paramWriter = new PrintWriter(file1);
                            writeBlankLine(paramWriter, file1);
                            writeLine(paramWriter, line, file1);
                        }
                    } catch (IOException | IllegalArgumentException ex) {
                        // A failed write is only printed; the line is lost and the executor thread
                        // keeps serving later tasks.
                        ex.printStackTrace();
                    } finally {
                        try {
                            // Closing out also closes bw and fw beneath it, so their own closes
                            // afterwards have no further effect.
                            if (out != null) {
                                out.close();
                            }
                            if (paramWriter != null) {
                                paramWriter.close();
                            }
                            if (bw != null) {
                                bw.close();
                            }
                            if (fw != null) {
                                fw.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            };
            // Tasks run one at a time on the shared thread, so lines from all loggers reach the
            // files in the order they were queued.
            writerExecutor.execute(task);
        }
    }

}
