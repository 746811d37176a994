/*
 * Assigns the GraphApi dependency straight into DeviceMeasureApi's package-private graphApi field
 * during injection.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import com.dordatix.base.graph.api.GraphApi;

import dagger.MembersInjector;

public final class DeviceMeasureApi_MembersInjector {

  public static void injectGraphApi(DeviceMeasureApi deviceMeasureApi, GraphApi api) {
    deviceMeasureApi.graphApi = api;
  }
}
