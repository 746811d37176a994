package android.databinding;

/**
 * The app's data binding component for the old android.databinding runtime, generated for each app
 * by the data binding compiler. The bindings use no instance binding adapters, so it has no
 * members; WsDashForecastItemBinding and DataBinderMapper only pass it on. DataBinderMapper hands it
 * to the androidx bindings as well, so it is also the androidx component.
 */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
