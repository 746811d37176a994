/*
 * A vertical RecyclerView that builds its own SelectRoomAdapter and padding. It wires the adapter
 * back to itself through a RoomAdapterListenerImpl. A parent attaches a RoomListener through
 * setListener.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.dordatix.R;

import com.dordatix.android.feedbackcenter.SpacingItemDecoration;

public class DefaultSelectRoomView extends RecyclerView {

    public interface RoomListener {
    }

    public RoomListener listener;

    public DefaultSelectRoomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectRoomView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final int paddingDefault = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        final int paddingHalf = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half);

        // The adapter is not kept in a field; after setup it can only be reached through
        // getAdapter.
        final SelectRoomAdapter adapter = new SelectRoomAdapter();
        adapter.adapterListener = new RoomAdapterListenerImpl(this);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Half padding on the top and sides and full padding at the bottom leave extra room under
        // the create button.
        setPadding(paddingHalf, paddingHalf, paddingHalf, paddingDefault);
        // With clipping off, rows scroll through the padding instead of being cut at its edge.
        setClipToPadding(false);
        // Rows are spaced by the same half padding used on the sides.
        addItemDecoration(new SpacingItemDecoration(paddingHalf));
    }

    public void setListener(final RoomListener listener) {
        this.listener = listener;
    }
}
