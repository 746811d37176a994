/*
 * Injects dependencies into a dashboard top view.
 */
package app.dashboard.ui;

import com.dordatix.dordatix.dashboard.top.DashBoardTopView;

public interface DashBoardTopInjector {
    void inject(DashBoardTopView view);
}
