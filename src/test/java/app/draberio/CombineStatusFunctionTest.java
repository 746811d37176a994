package app.draberio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Install assistant: an entry whose check combines its own status with a fallback check
 * asks the user to act when either side still needs it, and takes the other side's answer where
 * one side does not apply.
 */
public class CombineStatusFunctionTest {

    private static EntryStatus combine(EntryStatus own, EntryStatus fallback) {
        BelsaBexEntry entry = new BelsaBexEntry("wifi", 1, 2, 3, homeId -> own, null, 0, true);
        return new CombineStatusFunction(entry, homeId -> fallback).invoke("home-1");
    }

    @Test
    public void unfulfilledOnEitherSideWins() {
        assertEquals(EntryStatus.UNFULFILLED, combine(EntryStatus.FULFILLED, EntryStatus.UNFULFILLED));
        assertEquals(EntryStatus.UNFULFILLED, combine(EntryStatus.UNFULFILLED, EntryStatus.FULFILLED));
    }

    @Test
    public void irrelevantSideTakesTheOther() {
        assertEquals(EntryStatus.FULFILLED, combine(EntryStatus.IRRELEVANT, EntryStatus.FULFILLED));
        assertEquals(EntryStatus.FULFILLED, combine(EntryStatus.FULFILLED, EntryStatus.IRRELEVANT));
    }
}
