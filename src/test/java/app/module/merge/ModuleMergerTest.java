/*
 * Merges an update that lists two child modules into a module that holds only the first, and
 * checks that the new child is kept after the existing one.
 */
package app.module.merge;

import static org.junit.Assert.assertEquals;

import app.sync.ManageModuleIntent;
import app.sync.SyncState;

import com.google.common.collect.ImmutableList;

import org.junit.Test;

/** A module's update is merged with the module the app already holds, child modules included. */
public class ModuleMergerTest {

    /**
     * Builds a module state with the given id and children; leaves pass null as their children.
     */
    private static SyncState module(String id, ImmutableList<SyncState> children) {
        return new ManageModuleIntent.Builder().deviceId(id).children(children).build();
    }

    @Test
    public void newChildMissingFromOldModuleIsKept() {
        SyncState original = module("70:ee:50:00:00:01", ImmutableList.of(module("70:ee:50:00:00:01#1", null)));
        SyncState update = module("70:ee:50:00:00:01", ImmutableList.of(
                module("70:ee:50:00:00:01#1", null), module("70:ee:50:00:00:01#2", null)));

        // The update's second child is absent from the original, so the merge must keep it rather
        // than keep only matched children.
        ImmutableList<SyncState> children = ModuleMerger.mergeDevice(original, update).children();

        assertEquals(2, children.size());
        assertEquals("70:ee:50:00:00:01#1", children.get(0).id());
        assertEquals("70:ee:50:00:00:01#2", children.get(1).id());
    }
}
