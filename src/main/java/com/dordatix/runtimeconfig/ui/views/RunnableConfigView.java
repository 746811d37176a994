/*
 * Config row that shows a title and runs an action when tapped. bindItem keeps the item and shows
 * its title, and the click listener set up in the constructors runs that item's runnable.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import config.RunnableConfigItem;

class RunnableConfigView extends ConfigView implements ItemView<RunnableConfigItem> {
    private RunnableConfigItem value;

    private TextView titleView;

    public RunnableConfigView(Context context) {
        super(context);
        initialize(context);
    }

    public RunnableConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RunnableConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public RunnableConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_runnable_view, this);
        titleView = findViewById(R.id.cfg_title);

        // Reads the bound item at click time, so a tap runs the runnable of whichever item is
        // bound then.
        setOnClickListener(v -> value.runnable.run());
    }

    @Override
    public void bindItem(RunnableConfigItem item) {
        value = item;
        titleView.setText(item.title);
    }

    @Override
    public void unbindItem() {
        // Clearing the item drops the row's hold on its runnable once the row is recycled.
        value = null;
    }
}
