package picker;

/**
 * The presenter behind a ProductPickerDialog: ScanController, which feeds the dialog the products
 * it finds.
 */
public interface PickerPresenter {
}
