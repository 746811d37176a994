package picker;

import com.dordatix.wacmanager.ui.ProductAdapter;
import com.dordatix.wacmanager.ui.ProductView;

/**
 * Click listener shared by the product rows, holding their adapter; a tapped row reaches the
 * adapter's selection listener through it (DialogButtonClickDispatcher).
 */
public final class AdapterClickHandler implements ProductView.ProductClickListener {
    public final ProductAdapter adapter;

    public AdapterClickHandler(ProductAdapter adapter) {
        this.adapter = adapter;
    }
}
