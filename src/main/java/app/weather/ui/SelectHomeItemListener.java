/*
 * Acts as both the select-home item listener and a single-choice item listener, and keeps the
 * RecyclerView adapter given at construction. It overrides no method of either interface.
 */
package app.weather.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeItemView;
import com.dordatix.android.netatui.ui.dialog.SingleChoiceItemView;

public final class SelectHomeItemListener implements SelectHomeItemView.Listener, SingleChoiceItemView.ChoiceItemListener {
    public final RecyclerView.Adapter<?> adapter;

    public SelectHomeItemListener(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
