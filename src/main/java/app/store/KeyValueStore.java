/*
 * Holds values under typed keys and can produce an independent copy. copy visits every entry:
 * values under keys marked serializable are deep copied by writing them to a byte array with Java
 * serialization and reading them back, while all other values are shared by reference with the
 * copy.
 */
package app.store;

import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class KeyValueStore implements FrameSource {
    public final HashMap<Key2<?>, Object> entries = new HashMap();

    public final <T> void put(Key2<T> key, T value) {
        this.entries.put(key, value);
    }

    public final <T> T get(Key2<T> key) {
        // Returns null both for a missing key and for a stored null, so callers cannot tell the
        // two apart.
        return (T) this.entries.get(key);
    }

    public final KeyValueStore copy() {
        KeyValueStore keyValueStore = new KeyValueStore();
        for (Key2 key : this.entries.keySet()) {
            Object value = this.entries.get(key);
            if (key.isSerializable()) {
                // Deep copy through a serialization round trip
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    // Everything the value reaches is written too, so each object in its graph
                    // must be serializable or the write fails.
                    objectOutputStream.writeObject(value);
                    objectOutputStream.flush();
                    objectOutputStream.close();
                    value = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
                } catch (IOException e) {
                    Logger.logException(e);
                    value = null;
                } catch (ClassNotFoundException e2) {
                    Logger.logException(e2);
                    value = null;
                }
            }
            keyValueStore.put(key, value);
        }
        return keyValueStore;
    }
}
