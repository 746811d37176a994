/*
 * Collects dialog options in public mutable fields that subclasses and click listeners read when
 * they build or drive a dialog of type T. The setters that take resource ids resolve strings
 * through the stored context at call time. applyDialogSize caps the window width on medium and
 * expanded window sizes.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.dordatix.dordatix.R;

import theme.WindowSizeClass;
import window.WindowSizeCalculator;

/**
 * Holds the options used to build a dialog.
 */
public abstract class AlertDialogBuilder<T extends Dialog> {
    public final Context context;
    public final int themeResId;

    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public View customView;
    public int checkedItem = -1;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;

    public int layoutResId;
    public DialogInterface.OnClickListener cancelButtonListener;
    public DialogInterface.OnClickListener dismissButtonListener;
    public String cancelButtonKey;
    public String dismissButtonKey;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        this.themeResId = 0;
    }

    // Limits the dialog width on medium and expanded window sizes
    public final void applyDialogSize(final T dialog) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps every other window setting when the
        // params are written back.
        params.copyFrom(dialog.getWindow().getAttributes());
        WindowSizeClass size = WindowSizeCalculator.calculate(context);

        // For any other size class nothing is written back, so the window keeps its own size.
        if (size == WindowSizeClass.Medium ||
                size == WindowSizeClass.Expanded) {
            // getDimension returns a float in pixels and the cast drops the fraction, so 480.75
            // becomes 480; the height wraps the content, so only the width is capped.
            params.width = (int) context.getResources().getDimension(R.dimen.nui_dialog_max_width);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    public final void setMessage(@StringRes int messageId) {
        // The string is resolved here, so a later configuration change does not update a message
        // already stored.
        this.message = context.getString(messageId);
    }

    public final void setPositiveButton(@StringRes int text, DialogInterface.OnClickListener onPositiveListener) {
        this.positiveButtonText = context.getString(text);
        this.positiveButtonListener = onPositiveListener;
    }

    public final void setNegativeButton(@StringRes int text, DialogInterface.OnClickListener onNeutralListener) {
        this.negativeButtonText = context.getString(text);
        this.negativeButtonListener = onNeutralListener;
    }

    public final void setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        if (items != null) {
            // The array is cloned so later edits to the caller's array do not change the dialog; a
            // null argument keeps any items set before instead of clearing them.
            this.items = items.clone();
        }
        this.checkedItem = checkedItem;
        this.itemsListener = listener;
    }

    public final void setTitle(@StringRes int titleId) {
        this.title = context.getString(titleId);
    }
}
