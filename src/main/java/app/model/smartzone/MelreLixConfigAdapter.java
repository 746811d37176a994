/*
 * Object adapter that parses into a MelreLixConfig. It starts from a fresh generated builder and
 * builds it when parsing ends. The class to parse is supplied by the caller.
 */
package app.model.smartzone;

import app.json.ObjectAdapter;

import com.dordatix.base.model.camera.AutoValue_MelreLixConfig;
import com.dordatix.base.model.camera.MelreLixConfig;

public final class MelreLixConfigAdapter extends ObjectAdapter {

    public MelreLixConfigAdapter(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object onBeginParse() {
        return new AutoValue_MelreLixConfig.Builder();
    }

    @Override
    public final Object onEndParse(Object builderObject) {
        return ((MelreLixConfig.Builder) builderObject).build();
    }
}
