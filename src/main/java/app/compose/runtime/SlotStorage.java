/*
 * Stores objects and looks up or creates slot entries keyed by a table.
 */
package app.compose.runtime;

public interface SlotStorage {
    void insertObject(Object obj);

    void removeEntry(SlotTable table);

    SlotEntry getOrCreateEntry(SlotTable frameMarker, Object frameBoundMap);
}
