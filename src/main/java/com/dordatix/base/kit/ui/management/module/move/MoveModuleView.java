package com.dordatix.base.kit.ui.management.module.move;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.dordatix.R;

/**
 * Select room to move one or more modules in.
 *
 * Provide room selection callbacks and create room action.
 */
class MoveModuleView extends FrameLayout {

    /*
     * Listener used to communicate view events.
     */
    public interface MoveModuleViewListener {}


    /*
     * Widgets.
     */
    public final RecyclerView recyclerView;
    public final LoadingButton confirmButton;
    public final Animation wiggleAnimation;

    /*
     * Adapter of the room list.
     */
    public final RoomListAdapter adapter;
    /**
     * Stays null until set from outside.
     */
    public String homeId;

    /*
     * Attached listener, used to communicate with the app layer.
     */
    public MoveModuleViewListener listener;


    public MoveModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are looked up only after inflating. The adapter exists before the recycler and the
     * listeners are wired to it.
     */
    public MoveModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate layout.
        LayoutInflater.from(context).inflate(R.layout.kui_view_module_move, this);
        // Animates children being added to or removed from this layout.
        setLayoutTransition(new LayoutTransition());

        // Setup widgets.
        recyclerView = findViewById(R.id.module_move_recycler);
        confirmButton = findViewById(R.id.module_move_confirm);

        // Load animation resources.
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kui_wiggle);

        // Create recycler adapter.
        adapter = new RoomListAdapter();

        // Create internal state.
        homeId = null;


        // Setup recycler.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Change animations are then turned off, so a selection update rebinds the row without a
        // cross-fade.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Wire adapter events.
        adapter.listener = new MoveModuleViewCallback(this);

        // Setup listeners.
        confirmButton.setOnClickListener(new MoveModuleClickListener(this));
    }
}
