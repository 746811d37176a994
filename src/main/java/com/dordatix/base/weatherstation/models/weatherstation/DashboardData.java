package com.dordatix.base.weatherstation.models.weatherstation;

/**
 * The latest measures of a station or module ("dashboard_data"); each device type has its own
 * kind, all stamped with the time of the measures.
 */
public interface DashboardData {

    /** Time of the measures, in seconds. */
    Long timestamp();
}
