package homeselect;

import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultHomeItemView;
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.SelectHomeAdapter;

/**
 * The listener SelectHomeAdapter gives each home card: it leads a card's click back to the adapter.
 */
public final class GraphViewBase implements DefaultHomeItemView.HomeItemListener {
    public final SelectHomeAdapter adapter;

    public GraphViewBase(SelectHomeAdapter adapter) {
        this.adapter = adapter;
    }
}
