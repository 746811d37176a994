package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler generates it for each app with a
 * getter per instance binding adapter; the app's bindings use no instance adapters, so it has no
 * members. The generated bindings only pass it on to ViewDataBinding.
 */
public interface DataBindingComponent {
}
