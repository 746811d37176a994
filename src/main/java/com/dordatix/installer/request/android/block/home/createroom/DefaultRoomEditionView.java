/*
 * Shows a list of room types, a name input and a create button in one ConstraintLayout. The input
 * and the button start hidden. Tapping a row goes from RoomTypeClickListener to the adapter's
 * RoomTypeAdapterListener and back to this view. That path reveals both and, while nameEdited is
 * false, fills the input with the chosen type's name. The adapter, input and flag are public
 * because those helpers use them directly.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.kit.roomedit.RoomNameInputListener;

import com.dordatix.android.feedbackcenter.ActionClickListener;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

public class DefaultRoomEditionView extends ConstraintLayout
{
    public final HomeKitNameTextInputView nameInput;
    public final LoadingButton            createButton;
    public final RoomTypeAdapter          roomTypeAdapter;

    /**
     * RoomTypeClickListener reads this flag. While it is false, each room-type pick overwrites the
     * name input.
     */
    public       boolean                  nameEdited;

    public DefaultRoomEditionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultRoomEditionView(final Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lir_view_room_edition, this);
        // LayoutTransition animates the later change of the input and button from GONE to VISIBLE.
        this.setLayoutTransition(new LayoutTransition());
        this.nameInput = (HomeKitNameTextInputView) this.findViewById(R.id.room_edition_textinput);
        this.createButton = (LoadingButton) this.findViewById(R.id.room_edition_create_button);

        // GONE rather than INVISIBLE, so the list takes their space until a type is picked.
        this.nameInput.setVisibility(View.GONE);
        this.createButton.setVisibility(View.GONE);

        this.roomTypeAdapter = new RoomTypeAdapter();
        final RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.room_edition_recyclerview);
        // A vertical list that is not reversed, so the header sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.roomTypeAdapter);
        // The line after this turns off change animations, so the notifyItemChanged calls on each
        // pick redraw the rows in place without a crossfade.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.createButton.setOnClickListener(new ActionClickListener(3, this));
        // Reacts to text edits in the name field.
        this.nameInput.setTextEditorListener(new RoomNameInputListener(this));

        // RoomTypeClickListener casts this listener to RoomTypeAdapterListener, so it must be of
        // that type.
        this.roomTypeAdapter.listener = new RoomTypeAdapterListener(this);
        // Starts false, so the first pick always fills in a name.
        this.nameEdited = false;
    }


    /**
     * Receives the create button's press (ActionClickListener kind 3): it creates the room under
     * the name it reads.
     */
    public Listener roomEditor;

    /**
     * Replaces any earlier listener; there is only one roomEditor at a time.
     */
    public void setListener(final Listener listener) { this.roomEditor = listener; }

    public interface Listener
    {
        void confirm();

        String getName();
    }

}
