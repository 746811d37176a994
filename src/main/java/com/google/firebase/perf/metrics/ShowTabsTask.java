package com.google.firebase.perf.metrics;

import android.view.View;

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;

/**
 * The app's own runnable (not a Firebase class): it runs one job for the object it
 * holds. Kind 1 (app.productdetails.ProductTabsCallback) shows the product details tab row once
 * its tabs are added: the row is only there when there are two or more contents. Its only caller
 * names kind 1.
 */
public final class ShowTabsTask implements Runnable {
    public final Object a;
    public final int kind;

    public ShowTabsTask(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ProductDetailsActivity) a).tabLayout.setVisibility(View.VISIBLE);
                return;
            default:
                throw new IllegalStateException("ShowTabsTask kind " + kind + " has no job");
        }
    }
}
