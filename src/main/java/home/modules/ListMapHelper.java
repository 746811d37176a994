/*
 * Stores previousList under the boxed int key in map, replacing any existing entry, and returns a
 * new list of the given capacity holding only item.
 */
package home.modules;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapHelper {

    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList previousList, int initialCapacity, String item) {
        map.put(key, previousList);
        ArrayList newList = new ArrayList(initialCapacity);
        newList.add(item);
        return newList;
    }
}
