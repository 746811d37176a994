/*
 * Pairs a display label with a station id; both fields are public and may be reassigned.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

public class WSGraphStationListItem {

  public String label;

  public String stationId;

  public WSGraphStationListItem(String label, String stationId) {
    this.label = label;
    this.stationId = stationId;
  }
}
