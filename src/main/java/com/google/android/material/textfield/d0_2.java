package com.google.android.material.textfield;

import api.error.OAuthErrorCode;
import app.animation.AnimationListener;
import app.graph.units.IdentityKeys;
import app.json.Accessor;
import app.json.FieldGetter;
import app.home.model2.BaseModel;
import app.observable.StateNotifier;
import auth.TokenResponse;
import com.dordatix.base.model.camera.MelreLixConfig;

import java.util.List;

/**
 * One of the project's multi-purpose accessors (its name is the one its callers use). kind 1 writes
 * a token response's error code, kind 2 the usages of an identity key builder; get reads the zone
 * count of a smart-zone config. As the line fade animation's listener there is nothing to do when
 * the fade ends. As a child notifier's reducer (kind 4, NetworkModule's account registry) it reduces
 * the global model to its account data.
 */
public final class d0_2 implements Accessor, FieldGetter, AnimationListener, StateNotifier.Reducer {
    public final int kind;

    public d0_2(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void set(Object instance, Object value) {
        if (kind == 1) {
            ((TokenResponse) instance).errorCode = (OAuthErrorCode) value;
        } else {
            ((IdentityKeys.Builder) instance).setUsages((List<String>) value);
        }
    }

    @Override
    public Object reduce(Object parentModel) {
        return ((BaseModel) parentModel).getBaseData();
    }

    @Override
    public Object get(Object instance) {
        return ((MelreLixConfig) instance).melreLix().size();
    }
}
