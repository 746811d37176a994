/*
 * Fragment that inflates the layout given by getLayoutId in onCreateView, stores it as rootView
 * and passes it with the arguments to the subclass's onViewInflated.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class NAGFragment extends DordatixGenericFragment {
    public NAGFragment(String tag) {
        super(tag);
    }

    public abstract int getLayoutId();

    @Override
    public void setPosition2(int position) {
    }

    @Override
    public abstract void onViewInflated(View view, Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate XMl
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Runs before the view is returned; the bundle is null when no arguments were set.
        onViewInflated(rootView, getArguments());

        return getRootView();
    }
}
