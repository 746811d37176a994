/*
 * Handles a tap on a word-cloud chip: flips its selected state, toggles its ChannelOption in the
 * owning WordCloudLayout's shared selection list, then passes that list down a chain of listener
 * bridges until it reaches a rating view's selectedChannels. If any listener in the chain is null,
 * the walk stops there, and later steps are skipped.
 */
package com.dordatix.android.feedbackcenter;

import android.view.View;

import java.util.ArrayList;

public final class ChipClickListener implements View.OnClickListener {

    public final WordCloudItemView chip;

    public ChipClickListener(WordCloudItemView chip) {
        this.chip = chip;
    }

    @Override
    public final void onClick(View view) {
        chip.setSelected(!chip.isSelected());
        WordCloudItemView.WordCloudItemListener listener = chip.listener;
        if (listener != null) {
            ChannelOption item = chip.option;
            // The listener is cast to WordCloudSelectionBridge, so any other implementation throws
            // ClassCastException here.
            WordCloudSelectionBridge bridge = (WordCloudSelectionBridge) listener;
            WordCloudLayout layout = bridge.layout;
            // Toggling by membership means a second tap removes what the first tap added.
            if (layout.selected.contains(item)) {
                layout.selected.remove(item);
            } else {
                layout.selected.add(item);
            }
            WordCloudLayout.WordCloudLayoutListener layoutListener = layout.listener;
            if (layoutListener != null) {
                // The list object itself is assigned, not a copy, so later taps change what the
                // rating view holds.
                ArrayList<ChannelOption> data = layout.selected;
                ChannelSelectionPresenter.ChannelSelectionListener selectionListener = ((ChannelSelectionBridge) layoutListener).presenter.listener;
                if (selectionListener != null) {
                    FeedbackChannelsView.FeedbackChannelsListener channelsListener = ((ChannelsViewBridge) selectionListener).view.listener;
                    if (channelsListener != null) {
                        ((SelectedChannelsSink) channelsListener).ratingView.selectedChannels = data;
                    }
                }
            }
        }
    }

}
