/*
 * Block view that shows installer instructions and, for each permission request, swaps in a
 * matching illustration, title, details and button text. inflateView builds the
 * InstallerInstructionView and wires its action button to InstallerInstructionListener, which
 * calls back through the presenter given to setCallback. Permission requests are posted to the
 * main looper and drawn by PermissionRunnable. inflateView must run before any prompt is shown,
 * because prompts write into instructionView.
 */
package app.installer.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;
import app.permission.PermissionBlock;
import app.permission.PermissionRequestView;
import app.permission.Spake2PlusResponse;
import drawable.DrawableLoader;

public final class InstallerFragment extends BaseBlockView implements PermissionRequestView {
    public InstallerInstructionView instructionView;
    /**
     * Main-looper handler, so showPermissionRequest can be called from any thread while view
     * updates happen on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setCallback runs; the instruction listener and isReady both check for null before
     * using it.
     */
    public Spake2PlusResponse presenter;

    @Override
    public final String getTitle() {
        Context context = getActivity();
        if (context != null) {
            return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
        }
        Logger.warn("Activity is null.");
        return null;
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.instructionView = new InstallerInstructionView(viewGroup.getContext(), null);
        this.instructionView.setListener(new InstallerInstructionListener(this));
        return this.instructionView;
    }

    @Override
    public final void setCallback(PermissionBlock.ViewCallback callback) {
        this.presenter = callback;
    }

    @Override
    public final void showPermissionRequest(PermissionRequest permissionRequest) {
        // Posting defers the update, so the runnable reads the activity when it runs, not when it
        // is posted.
        this.mainHandler.post(new PermissionRunnable(this, permissionRequest));
    }

    public final void showLocationPrompt() {
        Context context = getActivity();
        if (context != null) {
            this.instructionView.setContent(DrawableLoader.load(context, R.drawable.nui_illu_full_large_enable_location), context.getString(R.string.LIA__COM_ENABLE_LOCATION), context.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS), context.getString(R.string.LWI__ENABLE));
        } else {
            Logger.warn("Context is null");
        }
    }

    @Override
    public final boolean isReady() {
        Spake2PlusResponse spake2PlusResponse = this.presenter;
        // Without a presenter this returns false and does nothing else; with one it forwards to
        // the owner's onBack and returns true.
        if (spake2PlusResponse == null) {
            return false;
        }
        ((PermissionBlock.ViewCallback) spake2PlusResponse).owner.onBack();
        return true;
    }
}
