/*
 * Runnable that sets the given fragment's title to the time elapsed since its lastUpdateTime, read
 * as epoch seconds; lastUpdateTime must be non-null when it runs.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.text.format.DateUtils;

public class UpdateTimeRunnable implements Runnable {
    final WSDashboardFragment fragment;

    public UpdateTimeRunnable(WSDashboardFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void run() {
        this.fragment.titleCtrl.setTitleText(DateUtils.getRelativeTimeSpanString(this.fragment.lastUpdateTime.longValue() * 1000L, System.currentTimeMillis(), 1000L).toString());
    }
}
