/*
 * Declares the single entry point for injecting the home management activity.
 */
package app.home5;

import com.dordatix.homemanagement.home.HomeManagementActivity;

public interface HomeActivityComponent {
    void inject(HomeManagementActivity homeManagementActivity);
}
