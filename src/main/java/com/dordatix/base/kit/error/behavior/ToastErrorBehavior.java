/*
 * Shows the action's label as a short toast, using the context stored at construction.
 */
package com.dordatix.base.kit.error.behavior;

import android.content.Context;
import android.widget.Toast;

import com.dordatix.base.kit.error.action.ToastErrorAction;
import com.dordatix.base.model.error.FormattedErrorActionListener;
import com.dordatix.base.model.error.FormattedErrorBehavior;

public class ToastErrorBehavior extends FormattedErrorBehavior<ToastErrorAction>
{
    private Context context;

    public ToastErrorBehavior(Context context)
    {
        this.context = context;
    }

    @Override
    public void execute(ToastErrorAction action, FormattedErrorActionListener<ToastErrorAction> callback)
    {
        Toast.makeText(context, action.getActionLabel(), Toast.LENGTH_SHORT)
             .show();
        // The listener is notified synchronously with false, right after show() returns and not
        // when the toast disappears.
        notifyListener(action, callback, false);
    }
}
