/*
 * Reads one Java-serialized String from the file field. It returns null when the file is absent or
 * reading fails, and it logs IOException and ClassNotFoundException rather than throwing them.
 */
package keychain;

import com.dordatix.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class FileStringReader {
    protected File file;

    String readString() {
        String toBeReturned = null;

        if(file.exists()) {
            try {
                FileInputStream fileIn = new FileInputStream(file);
                ObjectInputStream in;
                // If the stream header can't be read, no ObjectInputStream owns the file stream
                // yet, so it is closed here. The original IOException is rethrown with any close
                // failure attached.
                try {
                    in = new ObjectInputStream(fileIn);
                } catch (IOException e) {
                    try {
                        fileIn.close();
                    } catch (IOException suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Throwable primary = null;

                // Only IOException and ClassNotFoundException are caught below, so other failures,
                // such as a ClassCastException when the object is not a String, leave the method.
                try {
                    toBeReturned = (String) in.readObject();
                } catch (Throwable e) {
                    primary = e;
                    throw e;
                } finally {
                    // After a failure, a close error is kept as suppressed on the first exception.
                    // After a success, a close error goes to the outer catch as an IOException.
                    if(primary != null) {
                        try {
                            in.close();
                        } catch (Throwable suppressed) {
                            primary.addSuppressed(suppressed);
                        }
                    } else {
                        in.close();
                    }

                }

            } catch (IOException | ClassNotFoundException e) {
                Logger.logException(e);
            }
        }

        return toBeReturned;
    }
}
