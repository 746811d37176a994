/*
 * Hosts the write-settings screen as a block view. The block first sets itself as the callback.
 * inflateView then builds a full-size WriteSettingsView, gives it a listener that leads back to
 * this fragment, and pushes the block's explanation into the view through the block's own view
 * reference.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

public final class WriteSettingsFragment extends BaseBlockView implements WriteSettingsContract {

    public final WriteSettingsFragmentListener listener = new WriteSettingsFragmentListener();
    public WriteSettingsView view;
    public WriteSettingsCallback callback;

    @Override
    public final void setCallback(WriteSettingsCallback writeSettingsCallback) {
        callback = writeSettingsCallback;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Takes the context from the container, so a non-null container is required here.
        view = new WriteSettingsView(container.getContext(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.listener = listener;
        WriteSettingsBlock block = (WriteSettingsBlock) callback;
        // This ends up in setExplanation, which writes to the view field, so it can run only after
        // that field has been assigned above.
        block.view.setExplanation(block.explanation);
        return view;
    }

    @Override
    public final void setExplanation(String word) {
        view.explanationText.setText(word);
    }

    // gives the click listeners of the view access back to this fragment
    final class WriteSettingsFragmentListener implements WriteSettingsView.WriteSettingsViewListener {

        WriteSettingsFragment getFragment() {
            return WriteSettingsFragment.this;
        }
    }
}
