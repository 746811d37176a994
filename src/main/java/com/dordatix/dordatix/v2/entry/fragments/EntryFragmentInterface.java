package com.dordatix.dordatix.v2.entry.fragments;

/**
 * Interface used to check EntryFragment views status.
 */
public interface EntryFragmentInterface {
    /**
     * Each entry fragment answers from its bound view, so the answer is false whenever that view
     * is not bound.
     */
    boolean isFormValid();
}
