/*
 * Toolbar block for the software install screen; it adds nothing to BlockController and passes the
 * activity, container, toolbar and drawable straight through.
 */
package app.install.software;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.blocks.BlockController;

public final class SoftwareInstallToolbar extends BlockController {
    public SoftwareInstallToolbar(Activity parent, ViewGroup viewGroup, Toolbar toolbar, Drawable drawable) {
        super(parent, viewGroup, toolbar, drawable);
    }
}
