/*
 * BlockController subclass that passes the activity, content container, toolbar and back-button
 * icon to its parent and adds no behaviour.
 */
package app.addproduct;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.blocks.BlockController;

public final class ToolbarNavigation extends BlockController {

    public ToolbarNavigation(Activity activity, ViewGroup content, Toolbar toolbar, Drawable backNavButtonIcon) {
        super(activity, content, toolbar, backNavButtonIcon);
    }

}
