package picker;

import com.dordatix.wacmanager.ui.ProductPickerDialog;
import com.dordatix.wacmanager.ui.ProductPickerView;

/**
 * Listener of the picker view, holding its dialog; a tapped product row reaches the dialog through
 * it (DialogButtonClickDispatcher).
 */
public final class PickerSelectionListener implements ProductPickerView.PickerListener {
    public final ProductPickerDialog picker;

    public PickerSelectionListener(ProductPickerDialog picker) {
        this.picker = picker;
    }
}
