/*
 * Interface the activity's generated component is cast to, to inject it.
 */
package app.graph4;

import com.dordatix.graph.opengl.GraphActivity;

public interface GraphInjector {
    
    void injectActivity(GraphActivity graphActivity);
}
