/*
 * Builds the set of enabled scopes by merging the scopes of the kit modules into an EnumSet, where
 * duplicate scopes collapse to one entry. An empty merge yields an empty set, not null.
 */
package app.di3;

import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import auth.Scope;
import app.dashboard.KitModule;
import app.dashboard.RouteHandler;
import app.di.StateUtils;
import app.inject.Provider;

public final class FeatureModule implements Provider {

    public static EnumSet provideFeatures(RouteHandler controller1, StateUtils stateUtils, List<KitModule> modules) {
        stateUtils.getClass();
        ArrayList<Scope> platformFeatures = new ArrayList<>();

        controller1.getClass();

        EnumSet<Scope> enumSet;
        ImmutableSet<Scope> presetFeatures = ImmutableSet.of();

        if(!presetFeatures.isEmpty()){
            enumSet = EnumSet.copyOf(presetFeatures);
        }else {

            // collect each and add inside the platform feature ...
            for (KitModule kitModule : modules) {
                platformFeatures.addAll(kitModule.scopes());
            }

            // EnumSet.copyOf throws IllegalArgumentException on an empty plain collection, so the
            // empty case needs noneOf. For example, two modules with no scopes give an empty set
            // here.
            if(platformFeatures.isEmpty()){
                enumSet = EnumSet.noneOf(Scope.class);
            }else{
                enumSet = EnumSet.copyOf(platformFeatures);
            }
        }

        Preconditions.checkNotNullFromProvides(enumSet);
        return enumSet;
    }
}
