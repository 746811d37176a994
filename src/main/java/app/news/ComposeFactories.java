/*
 * Static provider methods that first call getClass() on their first argument, which throws
 * NullPointerException on null, and then build or look up one object. The install holder and the
 * location action are created new on each call. The messaging Stage is read from runtime config
 * and must not be null. collectItems checks both input collections element by element and returns
 * a list that ends with the cold-start handler.
 */
package app.news;

import androidx.compose.foundation.lazy.layout.x_2;
import dagger.internal.Preconditions;

import app.dashboard.KitFeature;
import app.dashboard.KitModule;

import app.marketing.MarketingModule;
import app.marketing.MarketingSettings;

// The marketing messaging setting (MarketingSettings.MARKETING_MESSAGING) is the backend Stage.
import app.marketing2.Stage;

import app.config3.RuntimeConfigVisitor;

import app.di.StateUtils;

import app.events2.LocationAction;

import app.home.query.RatingSink;

import app.inject.Provider;

import app.install.software.InstallStateHolder;

import notification.ColdStartNotificationHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ComposeFactories implements Provider {
    public static InstallStateHolder createLazyLayoutState(x_2 module) {
        module.getClass();
        return new InstallStateHolder();
    }

    /**
     * Each set element must be a non-null KitFeature and each list element a non-null KitModule,
     * or a ClassCastException or NullPointerException is thrown. Every addAll adds an empty list,
     * so the result holds only coldStartNotificationHandler. For example, two features and three
     * modules still give a one-element list.
     */
    public static ArrayList collectItems(StateUtils stateUtils, List list, Set set, ColdStartNotificationHandler coldStartNotificationHandler) {
        stateUtils.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            KitFeature feature = (KitFeature) it.next();
            feature.getClass();
            arrayList.addAll(new ArrayList());
        }
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            KitModule kitModule = (KitModule) it2.next();
            kitModule.getClass();
            arrayList.addAll(new ArrayList());
        }
        arrayList.add(coldStartNotificationHandler);
        return arrayList;
    }

    public static Stage resolveSession(MarketingModule module, RuntimeConfigVisitor runtimeConfigVisitor) {
        module.getClass();
        Stage config = runtimeConfigVisitor.readValue(MarketingSettings.MARKETING_MESSAGING);
        // Throws NullPointerException when readValue yields null, so a null Stage is never
        // returned.
        Preconditions.checkNotNullFromProvides(config);
        return config;
    }

    public static LocationAction createStateHolder(RatingSink ratingSink) {
        ratingSink.getClass();
        return new LocationAction();
    }
}
