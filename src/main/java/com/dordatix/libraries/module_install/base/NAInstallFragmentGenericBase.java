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
        // A page that builds its own content (onCreateContentView) shows it as its root view.
        View content = onCreateContentView(inflater, container, savedInstanceState);
        if (content != null) {
            rootView = content;
            ButterKnife.bind(this, rootView);
            initView(rootView, getArguments());
            return getRootView();
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before initView, so bound fields are ready when initView runs.
        ButterKnife.bind(this, rootView);
        initView(rootView, getArguments());
        return getRootView();
    }

    /**
     * The layout of the page (each legacy page gives its own).
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The pager's position of this fragment, kept as its fragmentId.
     */
    @Override
    public void setPosition2(int position) {
        fragmentType.fragmentId = position;
    }

    /**
     * Sets up the fragment's views once inflated and bound, with the fragment's arguments.
     */
    protected void initView(View rootView, Bundle arguments) {
    }

    // The legacy Bluetooth installer's page API (nslibrary ViewBTInstallPagerBase drives its
    // pages through it; each page overrides the hooks it reacts to).

    /** The install step this page shows (InstallFragmentTypes value), set when the pager is built. */
    public final Info fragmentInfo = new Info();

    /** The page's settings (layout, drawable, bottom text, spinner colour keys) as its arguments. */
    public void setupArguments(Bundle arguments) {
        setArguments(arguments);
    }

    /** The page's own content view; null: the page has none of its own. */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** A message of the pager (what, data): handed on as a sub-state of the page. */
    public void handleMessage(int what, Object data) {
        onSubStateChanged(what, data);
    }

    /** The page's view changes to this sub-state (with its data). */
    public void onSubStateChanged(int subState, Object data) {
    }

    /** A step of the installation state machine the page shows (spinner, bottom text, module kind). */
    public void updateFsmState(int state, Object param) {
    }

    /** A task of the pager for this page: the installation state machine's step of that number. */
    public void executeTask(int task, Object data) {
        updateFsmState(task, data);
    }

    /** The page's model changed. */
    public void onModelUpdate(com.dordatix.libraries.module_install.adapters.ModelBase model) {
    }

    /** The pager tells the page shown that it is the current one. */
    public void onPagerNotified() {
    }

    /** The page stops what it runs (animations, tasks) when the pager leaves it. */
    public void w() {
    }

    public static class Info {
        public Integer type;
    }

    public static class Type {
        public Integer fragmentId;
        public Type() {
        }
    }
}
