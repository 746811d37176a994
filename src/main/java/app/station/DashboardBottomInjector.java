/*
 * Contract that injects dependencies into a DashboardBottomView; DashboardBottomLayout's
 * constructor calls it.
 */
package app.station;

import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView;

public interface DashboardBottomInjector {

	public void inject(DashboardBottomView fragment);
}
