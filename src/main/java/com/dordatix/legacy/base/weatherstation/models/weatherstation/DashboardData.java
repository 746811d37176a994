/*
 * Shared type for every dashboard record, each exposing a nullable timestamp.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

public interface DashboardData {
    Long timestamp();
}
