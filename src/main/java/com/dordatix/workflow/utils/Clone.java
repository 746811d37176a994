/*
 * Deep-copies an object by writing it with Java serialization into a byte array and reading it
 * back. The object and everything it references must be Serializable. A null input comes back as
 * null.
 */
package com.dordatix.workflow.utils;

import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class Clone {
    public static Object deepCopy(Object object) {

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
            oos.close();

            byte[] byteData = bos.toByteArray();

            ByteArrayInputStream bais = new ByteArrayInputStream(byteData);
            return new ObjectInputStream(bais).readObject();
        } catch (IOException e) {
            Logger.exceptionLogger.logException(e);
        } catch (ClassNotFoundException e) {
            Logger.exceptionLogger.logException(e);
        }

        // Reached only after an IOException or ClassNotFoundException, which are logged; the
        // caller receives null rather than an exception.
        return null;
    }
}
