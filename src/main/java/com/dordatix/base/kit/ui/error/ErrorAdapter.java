/*
 * Turns a list of formatted errors into RecyclerView rows. Each row is an ErrorItemView with an
 * optional titled icon, an optional description and one themed button per action. setErrors
 * replaces the list and decides whether titles show. onCreateViewHolder builds bare item views,
 * and onBindViewHolder fills them and wires each row to one shared item listener. A button press
 * reaches dispatchAction through that item listener and is passed on to the adapter's own
 * listener, if one is set.
 */
package com.dordatix.base.kit.ui.error;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ErrorAdapter
        extends RecyclerView.Adapter {

    /**
     * Receives the actions chosen in any row; while it is null, button presses are dropped.
     */
    @Nullable
    Listener listener = null;

    /**
     * One item listener shared by every bound row, bridging row clicks to dispatchAction.
     */
    private final ErrorItemView.Listener itemListener;

    private List<FormattedError> errors = new ArrayList<>();
    /**
     * False only when exactly one error is shown; setErrors recomputes it.
     */
    private boolean showTitles = false;

    ErrorAdapter() {
        itemListener = this::dispatchAction;
    }

    private void dispatchAction(final FormattedErrorAction action) {
        if (listener != null) {
            listener.onActionSelected(action);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, so onBindViewHolder only ever takes its case 0 branch.
        return 0;
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switch (getItemViewType(position)) {
            case 0: {
                ErrorItemView view = viewHolder.errorItemView;
                FormattedError error = errors.get(position);
                Context context = view.getContext();
                // The icon is drawn only as the title's left compound drawable, so it is hidden
                // whenever titles are hidden.
                Drawable icon = ContextCompat.getDrawable(context, error.getIconResId());
                CharSequence description = error.getDescription();
                List<FormattedErrorAction> actions = error.getActions();
                view.error = error;
                if (icon != null) {
                    // mutate gives this drawable its own state, so the tint below does not spread
                    // to other uses of the same resource.
                    icon = icon.mutate();
                    icon.setColorFilter(ContextCompat.getColor(context, R.color.kui_error_icon), PorterDuff.Mode.SRC_IN);
                }
                if (showTitles) {
                    view.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    view.titleView.setText(error.getTitle());
                    view.titleView.setVisibility(View.VISIBLE);
                } else {
                    view.titleView.setVisibility(View.GONE);
                }
                // A null or empty description hides the view instead of leaving a blank gap.
                if (TextUtils.isEmpty(description)) {
                    view.descriptionView.setVisibility(View.GONE);
                } else {
                    view.descriptionView.setText(error.getDescription());
                    view.descriptionView.setVisibility(View.VISIBLE);
                }
                // Rows are recycled, so buttons from an earlier binding are cleared before the new
                // ones are added.
                view.actionsContainer.removeAllViews();
                // Sorts the list returned by getActions in place with the view's comparator, which
                // fixes the button order.
                Collections.sort(actions, view.actionComparator);
                for (FormattedErrorAction action : actions) {
                    // The button style depends on the action level
                    Button button;
                    // Level 1 gets the primary theme, level 2 the secondary theme, and any other
                    // level the default theme. The theme wrapper alone styles the button, because
                    // no style attribute is passed.
                    switch (action.getActionLevel()) {
                        case 1:
                            button = new Button(new ContextThemeWrapper(context, view.primaryActionTheme), null, 0);
                            break;
                        case 2:
                            button = new Button(new ContextThemeWrapper(context, view.secondaryActionTheme), null, 0);
                            break;
                        default:
                            button = new Button(new ContextThemeWrapper(context, view.defaultActionTheme), null, 0);
                            break;
                    }
                    button.setText(action.getActionLabel());
                    button.setOnClickListener(view.actionClickListener);
                    view.actionsContainer.addView(button);
                }
                break;
            }
            default:
                throw new IllegalStateException(
                        "No view type to assign for the position: " + position);
        }

        // Set on every bind, so a recycled view always reports to this adapter.
        viewHolder.errorItemView.listener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        ErrorItemView v = new ErrorItemView(parent.getContext());
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    final void setErrors(@NonNull final List<FormattedError> errors) {
        this.errors.clear();
        this.errors.addAll(errors);
        // A single error shows without a title, while zero, two or more errors show titles. For
        // example, a list of 3 gives true and a list of 1 gives false.
        showTitles = errors.size() != 1;
        // Rebinds every row, because the title rule may have changed for all of them.
        notifyDataSetChanged();
    }

    interface Listener {
        void onActionSelected(final FormattedErrorAction errorAction);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final ErrorItemView errorItemView;

        ViewHolder(final ErrorItemView view) {
            super(view);
            this.errorItemView = view;
        }
    }

}
