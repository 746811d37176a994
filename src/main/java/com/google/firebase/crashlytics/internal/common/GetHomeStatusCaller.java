package com.google.firebase.crashlytics.internal.common;

import com.dordatix.base.homeapi.HomeApi;

import java.util.Collection;

import app.api.callback.ResultCallback;
import app.jobs.QuadAction;

/**
 * The app's own class (not a library class): the queued getHomeStatus action of
 * QueuedHomeApi. It runs the wrapped HomeApi's getHomeStatus with the array QueuedHomeApi packs:
 * homeId, module types, removed modules, callback.
 */
public final class GetHomeStatusCaller implements QuadAction {
    public final Object api;

    public GetHomeStatusCaller(Object api) {
        this.api = api;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object homeId, Object moduleTypes, Object removedModules, Object callback) {
        ((HomeApi) this.api).getHomeStatus((String) homeId, (Collection) moduleTypes, (Collection) removedModules, (ResultCallback) callback);
    }
}
