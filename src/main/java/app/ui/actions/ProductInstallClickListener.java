package app.ui.actions;

import android.view.View;

import app.install.ProductInstallPresenter;

/**
 * Click on a product install view; kind 0 is the action button shown with an install error: the
 * presenter takes it as the user leaving the failed step.
 */
public final class ProductInstallClickListener implements View.OnClickListener {
    public final ProductInstallView view;
    public final int kind;

    public ProductInstallClickListener(ProductInstallView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            // No listener or no presenter yet: the click does nothing.
            if (view.listener != null) {
                ProductInstallPresenter presenter = ((InstallActionListener) view.listener).fragment.presenter;
                if (presenter != null) {
                    presenter.onBackPressed();
                }
            }
        }
    }
}
