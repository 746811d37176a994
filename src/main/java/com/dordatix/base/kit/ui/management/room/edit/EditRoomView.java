/*
 * Form view for a room's name and type. It inflates its own layout and sets up a vertical, divided
 * list of room types. It hooks the confirm button, the type adapter and the name input to handler
 * objects built around this view. Saving is reported through listener, which the activity sets
 * after the view is inflated.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.home.model.HomeData;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

import app.room.RoomType;

@Deprecated
class EditRoomView extends FrameLayout {

    public interface EditRoomViewListener {
        void onSave(String roomName, RoomType roomType);
    }

    // Recycler view
    public final RoomTypeAdapter adapter;

    // Views
    public final LoadingButton confirmButton;
    public final HomeKitNameTextInputView nameInput;

    /**
     * Null until the activity sets it in onCreate.
     */
    public EditRoomViewListener listener;
    /**
     * Starts false in the constructor.
     */
    public boolean dirty;

    public HomeData room;
    public String roomType;
    public RoomType roomTypeModel;

    public EditRoomView(Context context, AttributeSet attrs) {
        // Uses 0 as the default style attribute.
        this(context, attrs, 0);
    }

    public EditRoomView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to the FrameLayout, so the
        // findViewById calls below find its children.
        inflater.inflate(R.layout.kui_view_room_edit, this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.edit_room_recycler);
        this.nameInput = (HomeKitNameTextInputView) findViewById(R.id.edit_room_name);
        this.confirmButton = (LoadingButton) findViewById(R.id.edit_room_confirm);

        this.adapter = new RoomTypeAdapter();
        this.room = null;
        this.roomType = null;
        this.roomTypeModel = null;
        this.dirty = false;

        // The name input starts hidden.
        this.nameInput.setVisibility(GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // LayoutTransition animates changes among the direct children, such as the name input
        // appearing.
        this.setLayoutTransition(new LayoutTransition());

        // Handlers
        this.confirmButton.setOnClickListener(new RoomEditClickListener(this));
        // The adapter's listener is set after setAdapter, and before any room types are loaded
        // into the adapter by this view.
        this.adapter.listener = new EditRoomCallback(this);
        this.nameInput.setTextEditorListener(new RoomNameInputListener(this));
    }
}
