/*
 * Formats log records and appends them to one of two rotating files, named fileName_0.log and
 * fileName_1.log, inside a folder, away from the caller's thread. relay formats each record with
 * the Formatter, drops null results, and queues the write on one background thread that all
 * instances share, so writes run one at a time in submission order. Each write picks a file
 * through getLogFile, appends while the file is under maxFileSize, and otherwise empties it and
 * starts over. File modification times record which file was written last.
 */
package com.dordatix.logger.android;

import android.content.Context;

import com.dordatix.logger.DefaultFormatter;
import com.dordatix.logger.Operator;
import com.dordatix.logger.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * FileOperator is used to output logs into a file
 */
public final class FileOperator extends Operator {

    /**
     * Static, so stop() on any instance shuts down writing for every FileOperator; relay calls
     * after that are rejected by the executor.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final long maxFileSize;
    public final String folder;
    public final String fileName;
    public final Formatter formatter;

    private void clearLog(PrintWriter truncateWriter, File logFile) {
        Utils.checkNotNull(truncateWriter);
        Utils.checkNotNull(logFile);

        truncateWriter.println("");
        // Marks this file as the newest, so the next choice between two full files falls on the
        // other one.
        logFile.setLastModified(System.currentTimeMillis());
    }

    private File getLogFile(String folder, String fileName) {
        Utils.checkNotNull(folder);
        Utils.checkNotNull(fileName);

        // Create folder if not exists
        File dir = new File(folder);
        // Creating the folder here lets later writes succeed after the folder is deleted; a mkdirs
        // failure is not checked and surfaces as an IOException when the file is opened.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File firstFile = new File(dir, String.format("%s_%s.log", fileName, "0"));
        File secondFile = new File(dir, String.format("%s_%s.log", fileName, "1"));

        // A missing file has length 0, so the first write goes to fileName_0.log. Example with
        // maxFileSize 51200: file 0 at 51200 bytes and file 1 at 20000 bytes returns file 1.
        if (firstFile.length() < maxFileSize) {
            return firstFile;
        } else if (secondFile.length() < maxFileSize) {
            return secondFile;
        } else if (isLatestModified(firstFile, secondFile)) {
            return firstFile;
        } else {
            return secondFile;
        }
    }

    private boolean isLatestModified(File fileA, File fileB) {
        // True when fileA was modified no later than fileB; a tie selects fileA.
        return fileA.lastModified() - fileB.lastModified() <= 0;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private void writeLog(PrintWriter writer, String msg, File logFile) {
        Utils.checkNotNull(writer);
        Utils.checkNotNull(msg);
        Utils.checkNotNull(logFile);

        writer.println(msg);
        logFile.setLastModified(System.currentTimeMillis());
    }

    /**
     * writeLogMessage outputs log into an existing file,
     * it also checks the file size, in case of the size of the file exceed the limit,
     * it truncates it.
     * @see #getLogFile(String, String)
     */
    private void writeLogMessage(String msg) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        PrintWriter coreit = null;

        PrintWriter truncateWriter = null;
        File logFile = getLogFile(folder, fileName);
        try {
            fileWriter = new FileWriter(logFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            coreit = new PrintWriter(bufferedWriter);

            // getLogFile returns a full file only when both files are full, which sends that write
            // to the truncating branch.
            if (logFile.length() < maxFileSize) {
                writeLog(coreit, msg, logFile);
            } else {
                // Truncate the file, then write the message
                truncateWriter = new PrintWriter(logFile);
                clearLog(truncateWriter, logFile);
                writeLog(truncateWriter, msg, logFile);
            }
        } catch (IOException | IllegalArgumentException e) {
            // A failed write is only printed, so the message is lost and later writes still run.
            e.printStackTrace();
        } finally {
            try {
                if (coreit != null) {
                    coreit.close();
                }
                if (truncateWriter != null) {
                    truncateWriter.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

    }

    @Override
    public void relay(final int priority, String tag, String message, Throwable t) {
        // Formatting runs on the caller's thread, so only the finished string passes to the
        // background task.
        final String formattedMsg = formatter.formattedLog(priority, tag, message, t);
        if (null == formattedMsg) {
            return;
        }

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                writeLogMessage(formattedMsg);
            }
        });
    }

    public void stop() {
        EXECUTOR.shutdown();
    }

    private FileOperator(long maxFileSize, String folder, String fileName, Formatter formatter) {
        this.maxFileSize = maxFileSize;
        this.folder = Utils.checkNotNull(folder);
        this.fileName = Utils.checkNotNull(fileName);
        this.formatter = Utils.checkNotNull(formatter);
    }

    public static final class Builder {
        public static final int MAX_FILE_SIE = 50 * 1024;
        public static final String DEFAULT_FILE_NAME = "logs";

        public String folder;
        public String fileName;
        public long maxFileSize;
        public Formatter formatter;
        public Context context;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Default value is the internal cache folder of the application
         */
        public Builder folder(String dir) {
            folder = dir;
            return this;
        }

        /**
         * Default value is {@link #DEFAULT_FILE_NAME}
         */
        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Default value is 50 kb
         */
        public Builder maxFileSize(long fileSize) {
            this.maxFileSize = fileSize;
            return this;
        }

        /**
         * Default value is {@link DefaultFormatter}
         * @see DefaultFormatter
         */
        public Builder formatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public FileOperator build() {
            if (folder == null) {
                // context is needed only here, when no folder was set.
                folder = context.getApplicationContext().getCacheDir().getAbsolutePath();
            }

            if (fileName == null) {
                fileName = DEFAULT_FILE_NAME;
            }

            // Zero or a negative size falls back to 51200 bytes.
            if (maxFileSize <= 0) {
                maxFileSize = MAX_FILE_SIE;
            }

            if (formatter == null) {
                formatter = new DefaultFormatter();
            }

            return new FileOperator(maxFileSize, folder, fileName, formatter);
        }
    }
}
