/*
 * Injection entry point the generated component is cast to, filling a legal web-view activity's
 * fields.
 */
package legals.web;

import com.dordatix.legals.LegalsWebViewActivity;

public interface LegalsActivityInjector {

    void inject(LegalsWebViewActivity activity);
}
