/*
 * Builds an AlertDialog with the Nui dialog theme overlay whose whole content is a DialogView
 * filled from the builder's stored fields. The body is chosen by priority: a custom view, then a
 * layout resource, then a single-choice list. Each button is added only when its text is non-empty
 * and its listener is non-null. Each button gets a small click-listener object holding this
 * builder and the dialog, so a tap calls the builder's listener with that dialog. show() builds,
 * shows, then sizes the dialog.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import actions.DialogActionClickListener;

import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class NuiDialogBuilder extends AlertDialogBuilder<AlertDialog> {
    public NuiDialogBuilder(Context context) {
        super(context);
    }

    public final AlertDialog build() {
        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Nui_ThemeOverlay_Dialog);
        DialogView dialogView = new DialogView(context, null);
        builder.setCancelable(this.cancelable);
        builder.setOnCancelListener(this.cancelListener);
        builder.setOnDismissListener(this.dismissListener);
        builder.setView(dialogView);
        // The dialog is created before the buttons and the list are wired, because their click
        // listeners need the dialog instance; the DialogView is already set as its view, so
        // filling it afterwards still shows.
        AlertDialog dialog = builder.create();
        dialogView.setStyle(this.themeResId);
        dialogView.setTitle(this.title);
        dialogView.setMessage(this.message);
        dialogView.setIcon(this.icon);
        View view = this.customView;
        // With customView set, layoutResId and items are ignored; for example, a builder with both
        // a layout and items shows only the layout.
        if (view != null) {
            dialogView.setView(view);
        } else {
            int layoutResId = this.layoutResId;
            if (layoutResId != 0) {
                dialogView.setView(layoutResId);
            } else if (this.items != null && this.itemsListener != null) {
                SingleChoiceView singleChoiceView = new SingleChoiceView(context, null);
                singleChoiceView.selectionListener = new ListItemClickListener(this, dialog);
                CharSequence[] items = this.items;
                int checkedItem = this.checkedItem;
                ArrayList<CharSequence> list = singleChoiceView.items;
                // The view's list is replaced rather than appended to, and checkedItem becomes the
                // selected index; -1 or any out-of-range value matches no row, so no radio starts
                // checked.
                list.clear();
                list.addAll(Arrays.asList(items));
                SingleChoiceAdapter singleChoiceAdapter = singleChoiceView.adapter;
                singleChoiceAdapter.selectedIndex = checkedItem;
                singleChoiceAdapter.notifyDataSetChanged();
                dialogView.setView(singleChoiceView);
            }
        }
        // Buttons are added in this order: neutral as a link, negative through addPositiveButton,
        // the cancel key, the dismiss key, then positive through addNegativeButton.
        if (!TextUtils.isEmpty(this.neutralButtonText) && this.neutralButtonListener != null) {
            dialogView.setLink(this.neutralButtonText, new NeutralClickListener(this, dialog));
        }
        if (!TextUtils.isEmpty(this.negativeButtonText) && this.negativeButtonListener != null) {
            dialogView.addPositiveButton(this.negativeButtonText, new NegativeClickListener(this, dialog));
        }
        if (!TextUtils.isEmpty(this.cancelButtonKey) && this.cancelButtonListener != null) {
            String cancelButtonText = this.cancelButtonKey;
            ActionButtonClickListener actionButtonClickListener = new ActionButtonClickListener(this, dialog);
            dialogView.addButton(cancelButtonText, dialogView.neutralButtonStyle, actionButtonClickListener);
        }
        if (!TextUtils.isEmpty(this.dismissButtonKey) && this.dismissButtonListener != null) {
            String dismissButtonText = this.dismissButtonKey;
            SecondaryButtonClickListener secondaryButtonClickListener = new SecondaryButtonClickListener(this, dialog);
            dialogView.addButton(dismissButtonText, dialogView.defaultButtonStyle, secondaryButtonClickListener);
        }
        if (!TextUtils.isEmpty(this.positiveButtonText) && this.positiveButtonListener != null) {
            dialogView.addNegativeButton(this.positiveButtonText, new DialogActionClickListener(1, this, dialog));
        }
        return dialog;
    }

    public final Dialog show() {
        AlertDialog dialog = build();
        dialog.show();
        // The size is applied to the dialog that is already showing; build() on its own returns an
        // unsized dialog.
        applyDialogSize(dialog);
        return dialog;
    }
}
