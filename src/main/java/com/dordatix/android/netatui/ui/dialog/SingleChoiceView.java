/*
 * Shows choices in a vertical RecyclerView backed by a SingleChoiceAdapter that is given this
 * view's items list. The adapter's listener is a SingleChoiceSelectionListener built around this
 * view, and selectionListener is the public hook of type ChoiceSelectionListener for picked rows.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.dordatix.R;

import java.util.ArrayList;

public class SingleChoiceView extends LinearLayout {

    public final RecyclerView recyclerView;
    public final SingleChoiceAdapter adapter;
    public ChoiceSelectionListener selectionListener;
    /**
     * The field initializer runs before the constructor body, so the list exists when the adapter
     * is created below.
     */
    public final ArrayList items = new ArrayList();

    public SingleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.nui_view_single_choice, this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half));

        this.adapter = new SingleChoiceAdapter(items);
        adapter.listener = new SingleChoiceSelectionListener(this);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.single_choice_recyclerview);
        // The recycler needs a layout manager before it can lay out any rows; this one is vertical
        // and not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        this.recyclerView.setAdapter(adapter);
    }

    public interface ChoiceSelectionListener {
        void onItemSelected(int index);
    }
}
