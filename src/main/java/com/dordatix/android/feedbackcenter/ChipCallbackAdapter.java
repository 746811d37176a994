/*
 * Implements the empty chip listener interface only to carry a ChoiceAdapter reference that chips
 * can reach.
 */
package com.dordatix.android.feedbackcenter;

public final class ChipCallbackAdapter implements ChipView.ChipViewListener {

    public final ChoiceAdapter adapter;

    public ChipCallbackAdapter(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
