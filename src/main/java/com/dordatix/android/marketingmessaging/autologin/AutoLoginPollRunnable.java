/*
 * A Runnable whose priority picks one of three unrelated jobs, each casting target to the type it
 * needs. 0 ends the auto-login presenter's minimum wait, 1 dispatches home requests once a session
 * token is valid, and any other value filters and shows the home list. A target of the wrong type
 * for the chosen priority fails with a ClassCastException.
 */
package com.dordatix.android.marketingmessaging.autologin;

import com.google.common.collect.ImmutableList;

import app.home.action.GetHomeStatusAction;
import app.home.action.HomeOptionsAction;

import app.home.model.HomeData;

import homeselection.HomeSelectionPresenter;
import app.home4.HomeSelectionView;

import app.routing.RoutingReadyHandler;

import app.sync.SyncState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Runnable shared by several tasks; {@code priority} selects which one runs.
 */
public final class AutoLoginPollRunnable implements Runnable {
    public final int priority;
    public final Object target;

    public AutoLoginPollRunnable(Object target, int priority) {
        this.priority = priority;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (priority) {
            case 0:
                AutoLoginPresenter presenter = (AutoLoginPresenter) target;
                // Marking the wait as over and re-posting openUrlTask lets the link open now if
                // the URL has already arrived. Removing the task first keeps at most one copy in
                // the queue.
                presenter.timedOut = true;
                presenter.mainHandler.removeCallbacks(presenter.openUrlTask);
                presenter.mainHandler.post(presenter.openUrlTask);
                return;
            case 1:
                RoutingReadyHandler readyHandler = (RoutingReadyHandler) target;
                String token = readyHandler.session.getValidText();
                ImmutableList.Builder actions = new ImmutableList.Builder<>();
                // With no valid token, nothing is dispatched. Otherwise both actions go out
                // together in one dispatchAll call, with null as its second argument.
                if (null != token) {
                    actions.add(new HomeOptionsAction(token));
                    actions.add(new GetHomeStatusAction(token));
                    actions.addAll(Collections.emptyList());
                    readyHandler.dispatcher.dispatchAll(actions.build(), null);
                }
                return;
            default:
                HomeSelectionPresenter homesPresenter = (HomeSelectionPresenter) target;
                final ArrayList<HomeData> filteredHomeList = new ArrayList<>();
                Collection<HomeData> homeDataList = homesPresenter.homeList.getCurrentModel();
                if (null != homeDataList) {
                    // Keeps titled homes that have no module with an excluded priority.
                    nextHome :
                    for (HomeData homeData : homeDataList) {
                        String homeData_title = homeData.getTitle();
                        // Example: with excludedPriorities {2}, a home titled Home with module
                        // priorities 1 and 2 is dropped, an untitled home is dropped, and a home
                        // titled Flat with a null module list is kept.
                        if ((null != homeData_title) && !homeData_title.isEmpty()) {
                            List<SyncState> syncStateList = homeData.getModules();
                            if (null != syncStateList) {
                                for (SyncState syncState : syncStateList) {
                                    if (homesPresenter.excludedPriorities.contains(syncState.priority())) {
                                        continue nextHome;
                                    }
                                }
                            }
                            filteredHomeList.add(homeData);
                        }
                    }
                }
                // A null home model still reaches this point and shows an empty list.
                HomeSelectionView view = (HomeSelectionView) homesPresenter.view;
                view.showHomes(filteredHomeList);
                return;
        }
    }
}
