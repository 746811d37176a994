/*
 * Drives the product-install screen: inflateView builds and wires a ProductInstallView, and the
 * screen interfaces it implements turn setup, reset, error and progress callbacks into changes on
 * that view. Progress, error, update and refresh callbacks are posted to a main-looper Handler and
 * so run on the main thread. The stage-completion callbacks touch the view directly and must
 * themselves be called on the main thread. Every callback that reaches the view needs inflateView
 * to have run first, since view is only assigned there, and the presenter injected through
 * setPresenter is what isReady uses.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.ResetInstallViewTask;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;

import app.install.ProductInstallStep;

import app.install.ProductInstallScreen;

import app.install.ProductInstallPresenter;
import app.install.InstallErrorListener;
import app.install.InstallErrorView;
import app.install.StepListener;
import app.install.StepModel;
import app.install.InstallView;

import app.product.errors.ProductInstallError;

import setup.ModuleNameView;

import devicemodules.ModuleNamesView;

import app.device.reset.InstallCheckView;

import app.device.reset.DeviceResetView;

import app.task.DeviceSetupView;

import device.embeddedreset.ResetDurationView;

import device.embeddedreset.ResetDurationObserver;

import lambdas.UiRunnable;

import ui.countdown.CountdownView;

public final class ProductInstallFragment extends BaseBlockView
    implements ProductInstallScreen, StepModel, InstallErrorView, InstallView, ModuleNameView, ModuleNamesView, InstallCheckView, DeviceResetView, DeviceSetupView, ResetDurationView, ResetDurationObserver, CountdownView
{

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
     * thread the callback came from.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until setPresenter or setActionListener assigns it; isReady checks for null.
     */
    public ProductInstallPresenter presenter;
    public ProductInstallView view;
    /** The listeners of the Obveza step shown (StepModel). */
    public final java.util.List<StepListener> stepListeners = new java.util.ArrayList<>();

    public ProductInstallFragment()
    {
    }

    @Override
    public final View inflateView(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        Context context = viewgroup.getContext();
        // Built with null attributes and style 0, then used as the root the layout is inflated
        // into, so the lookups below must come after the inflate call.
        ProductInstallView productinstallview = new ProductInstallView(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.kw_block_product_install, productinstallview);
        productinstallview.logoImage = (ImageView)productinstallview.findViewById(R.id.product_install_image);
        productinstallview.wifiSuccessImage = (ImageView)productinstallview.findViewById(R.id.product_install_wifi_success_image);
        productinstallview.successImage = (ImageView)productinstallview.findViewById(R.id.product_install_success_image);
        productinstallview.errorImage = (ImageView)productinstallview.findViewById(R.id.product_install_error_image);
        productinstallview.spinner = productinstallview.findViewById(R.id.block_obveza_spinner);
        productinstallview.descriptionText = (TextView)productinstallview.findViewById(R.id.block_obveza_description);
        productinstallview.updateProgress = (LinearProgressIndicator)productinstallview.findViewById(R.id.block_obveza_update_progress);
        productinstallview.actionButton = (Button)productinstallview.findViewById(R.id.product_install_button);
        productinstallview.actionButton.setOnClickListener(new ProductInstallClickListener(productinstallview, 0));
        productinstallview.setOrientation(LinearLayout.VERTICAL);
        // Start state: the progress bar takes no space, while the button is INVISIBLE so it keeps
        // its layout space for when it is shown.
        productinstallview.updateProgress.setVisibility(View.GONE);
        productinstallview.actionButton.setVisibility(View.INVISIBLE);
        view = productinstallview;
        // The listener holds this fragment, giving the view a path back to it.
        view.listener = new InstallActionListener(this);
        return view;
    }

    @Override
    public final boolean isReady()
    {
        // Returns true only when a presenter is set, after passing the back-press to it; with no
        // presenter it returns false and does nothing.
        ProductInstallPresenter productinstallpresenter = presenter;
        if (productinstallpresenter != null)
        {
            productinstallpresenter.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onDeviceSetupDone()
    {
        // Same end state as onInstallCheckDone, onResetComplete, showFailure and showResetPrompt:
        // the view goes back to logo plus spinner with the configuring text.
        ProductInstallView productinstallview = view;
        productinstallview.resetView();
        productinstallview.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Override
    public final void onInstallCheckDone()
    {
        ProductInstallView productinstallview = view;
        productinstallview.resetView();
        productinstallview.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Override
    public final void onInstallCheckSkipped()
    {
    }

    @Override
    public final void onInstallError(final ProductInstallError error)
    {
        // Posted so the error is shown on the UI thread; UiRunnable gets the int 1, this fragment
        // and the error.
        handler.post(new UiRunnable(1, this, error));
    }

    @Override
    public final void onResetComplete()
    {
        ProductInstallView productinstallview = view;
        productinstallview.resetView();
        productinstallview.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Override
    public final void onUpdateProgress(int i)
    {
        // Update progress and reboot progress use separate Runnables that differ in the text
        // shown; a negative value only hides the bar.
        handler.post(new UpdateProgressUpdater(this, i));
    }

    @Override
    public final void refreshView()
    {
        handler.post(new ResetInstallViewTask(this, 1));
    }

    @Override
    public final void setPresenter(ProductInstallPresenter productinstallpresenter)
    {
        presenter = productinstallpresenter;
    }

    @Override
    public final void setProgress(int i)
    {
        handler.post(new RebootProgressUpdater(this, i));
    }

    @Override
    public final void showFailure()
    {
        ProductInstallView productinstallview = view;
        productinstallview.resetView();
        productinstallview.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Override
    public final void showResetPrompt()
    {
        ProductInstallView productinstallview = view;
        productinstallview.resetView();
        productinstallview.setDescription(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
    }

    @Override
    public final void showSuccess()
    {
    }

    @Override
    public final void showUpdate(final ProductInstallStep step)
    {
        Logger.info("showUpdate");
        // Logged on the calling thread, then the step is handed to the UI thread inside a
        // DispatchRunnable built with the int 0.
        handler.post(new DispatchRunnable(0, this, step));
    }

    /**
     * The firmware update's progress starts at 0.
     */
    @Override
    public final void showProgress()
    {
        onUpdateProgress(0);
    }

    @Override
    public final void prepare()
    {
        // Drops every registered step listener; addListener appends without checking for
        // duplicates, so a listener added twice stays twice until the next prepare.
        stepListeners.clear();
    }

    @Override
    public final void setStepDescriptor(ProductInstallStep step)
    {
        // Routes through showUpdate, so a step set here is logged and posted the same way.
        showUpdate(step);
    }

    @Override
    public final void addListener(StepListener listener)
    {
        stepListeners.add(listener);
    }

    @Override
    public final void showError(ProductInstallError error)
    {
        onInstallError(error);
    }

    /**
     * The action button shown with the error is the error screen's primary action.
     */
    @Override
    public final void setActionListener(final InstallErrorListener listener)
    {
        // The previous presenter is dropped: the lambda implements ProductInstallPresenter's
        // single abstract method by calling listener.onPrimaryClick.
        presenter = listener::onPrimaryClick;
    }

    @Override
    public final String getTitle()
    {
        // Returns null with a warning when the fragment has no activity, otherwise the title
        // string resolved through the activity.
        Object obj = getActivity();
        if (obj == null)
        {
            Logger.warn("Activity is null.");
            obj = null;
        } else
        {
            obj = ((Context) (obj)).getString(R.string.KW__INSTALLER_SETUP_TITLE);
        }
        return ((String) (obj));
    }
}
