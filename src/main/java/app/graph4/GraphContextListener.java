/*
 * Context-available listener that injects the graph activity once. On the first call it sets the
 * activity's injected flag, casts the activity's generated component to GraphInjector and passes
 * it the activity, cast to GraphActivity.
 */
package app.graph4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.graph.opengl.Hilt_GraphActivity;

public final class GraphContextListener implements OnContextAvailableListener {
    
    public final Hilt_GraphActivity activity;

    public GraphContextListener(Hilt_GraphActivity graphActivity) {
        this.activity = graphActivity;
    }
    
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_GraphActivity graphActivity = this.activity;
        
        // Later callbacks see the flag already set and skip injection entirely.
        if (!graphActivity.injected) {
            graphActivity.injected = true;
            ((GraphInjector) graphActivity.generatedComponent()).injectActivity((GraphActivity) graphActivity);
        }
    }
}
