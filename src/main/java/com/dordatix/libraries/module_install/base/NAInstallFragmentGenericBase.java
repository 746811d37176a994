package com.dordatix.libraries.module_install.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dordatix.libraries.base_gui.interfaces.IFragmentItemCtrl;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericFragment;
import com.dordatix.library.utils.log.Log;

public abstract class NAInstallFragmentGenericBase <InModel, OutModel> extends DordatixGenericFragment implements IFragmentItemCtrl {


    /**
     * The holder is final, but its fragmentId can change and starts as null.
     */
    public final Type fragmentType = new Type();

    public NAInstallFragmentGenericBase() {
        super(Log.getLogger());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(0, container, false);
        // Views are bound before initView, so bound fields are ready when initView runs.
        ButterKnife.bind(this, rootView);
        initView(rootView, getArguments());
        return getRootView();
    }

    public static class Type {
        public Integer fragmentId;
        public Type() {
        }
    }
}
