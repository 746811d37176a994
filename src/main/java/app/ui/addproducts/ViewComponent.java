package app.ui.addproducts;

import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView;

/** The view component as the product chooser's view casts it: injects the view's interactor. */
public interface ViewComponent {
    void inject(AddProductInstallerView view);
}
