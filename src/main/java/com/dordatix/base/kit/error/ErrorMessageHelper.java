/*
 * Loads localized error strings by resource id and caches them in a SparseArray, so each id is
 * read from Resources only once and can optionally be given a closing period. The connection
 * helpers choose between a connection-issue string and a generic one by checking whether the
 * error's cause chain is a no-connection case.
 */
package com.dordatix.base.kit.error;

import android.content.res.Resources;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.R;

final class ErrorMessageHelper
{
    /**
     * Keyed by string resource id. The stored value already includes any added period, so the
     * dotToEnd flag of the first call for an id decides the result of every later call for that
     * id.
     */
    private final SparseArray<String>  messageCache;
    private final Resources            resources;

    ErrorMessageHelper(@NonNull Resources r)
    {
        resources = r;
        messageCache = new SparseArray<>();
    }

    final String getErrorMessage()
    {
        return ErrorMessageHelper.this.getMessage(R.string.KIT__ERROR, false);
    }

    final String getUnknownErrorMessage()
    {
        return this.getMessage(R.string.KIT__ERROR_UNKNOWN, false);
    }

    final String getFbErrorMessage()
    {
        return ErrorMessageHelper.this.getMessage(R.string.KIT__MY_FB_ERROR, true);
    }

    final String getMessage(@StringRes int messageResId, boolean dotToEnd)
    {
        String message = this.messageCache.get(messageResId);

        if (message == null)
        {
            message = this.resources.getString(messageResId);
            // For example "Try again" becomes "Try again.", while text that already ends in a dot
            // is kept as it is.
            if (dotToEnd && !message.endsWith("."))
            {
                message = message.concat(".");
            }

            this.messageCache.put(messageResId, message);
        }

        return message;
    }

    final String getConnectionErrorMessage(@NonNull Error error)
    {
        if (RequestError.checkIsNoConnectionCaseExceptionsRecoursive(error.getCause()))
        {
            return ErrorMessageHelper.this.getMessage(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE, true);
        }
        else
        {
            return ErrorMessageHelper.this.getErrorMessage();
        }
    }

    final String getServerUnreachableMessage(@NonNull Error error)
    {
        if (RequestError.checkIsNoConnectionCaseExceptionsRecoursive(error.getCause()))
        {
            return ErrorMessageHelper.this.getMessage(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_NOT_REACHABLE, true);
        }
        else
        {
            return ErrorMessageHelper.this.getFbErrorMessage();
        }
    }
}
