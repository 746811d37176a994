/*
 * Base for painting a model provider into the rectangle given by left, top, right and bottom;
 * drawDefault calls draw with speed 1.0.
 */
package painting;

import app.provider3.ProviderHolder;
import chart.scale.ModelProvider;

public abstract class Painter {
    public final ProviderHolder buffer = new ProviderHolder();

    public abstract void draw(ModelProvider provider, float left, float top, float right, float bottom, float speed);

    public static void drawDefault(Painter painter, ModelProvider provider, float left, float top, float right, float bottom) {
        painter.draw(provider, left, top, right, bottom, 1.0F);
    }
}
