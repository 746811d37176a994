/*
 * Assigns an interactor straight into a GraphView's package-visible field, filling its @Inject
 * dependency.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import dagger.MembersInjector;

public final class GraphView_MembersInjector {
    public static void injectInteractor(GraphView instance, WSGraphContract.Interactor interactor) {
        instance.interactor = interactor;
    }
}
