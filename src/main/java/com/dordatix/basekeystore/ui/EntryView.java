/*
 * The shared contract between the digits and pattern entry views and the screens that host them.
 */
package com.dordatix.basekeystore.ui;

import android.view.View;

import androidx.annotation.NonNull;

public interface EntryView
{
    interface EntryListener
    {
        void onSuccess();
        void onChange();
    }

    void setListener(@NonNull EntryListener listener);

    View getView();
}
