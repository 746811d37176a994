/*
 * Parses a status JSON object into a HomeStatus that holds a home and a list of status errors.
 * StatusErrorAdapter parses "errors" element by element. "home" is parsed by a MeasureParser
 * linked through registerHomeParser. When both are present at the end, onEndParse rebuilds each
 * error with its detail set to the home's id.
 */
package app.parsers;

import app.home.model.HomeData;
import app.home.model2.Config;
import app.home.model2.HomeStatus;
import app.home.model2.StatusErrorsHolder;
import app.json.Accessor;
import app.json.FieldGetter;
import app.json.ImmutableListAdapter;
import app.json.ObjectAdapter;
import app.syncerror.StatusErrorAdapter;

import com.dordatix.base.model.syncerror.AutoValue_StatusError;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatusErrorsParser extends ObjectAdapter {
    /**
     * Reset on every parse and attached to the status in onEndParse.
     */
    public Config.ConfigBuilder builder;

    public StatusErrorsParser() {
        super(HomeStatus.class);
        // Both classes ignore kind here: the setter writes the errors list to HomeStatus.Builder,
        // and the getter reads a HomeStatus's errors.
        register("errors", new ImmutableListAdapter(new StatusErrorAdapter()), new MeasureResponseProperty(0), new ModuleListProperty(0));
    }

    /**
     * Links the home parser (AppComponent does it, as for the homes data's "homes"): "home" becomes the
     * status's home, its modules with their readings.
     */
    public final void registerHomeParser(MeasureParser homeParser) {
        register("home", homeParser,
                (Accessor) (builder, home) -> ((StatusErrorsHolder.Builder) builder).setHome((HomeData) home),
                (FieldGetter) status -> ((HomeStatus) status).getHome());
    }

    @Override
    public final Object onBeginParse() {
        this.builder = Config.builder();
        return new StatusErrorsHolder.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        // setConfig returns the StatusErrorsHolder.Builder, and its home and errors fields are
        // read directly below.
        StatusErrorsHolder.Builder config = ((HomeStatus.Builder) o).setConfig(this.builder.build());
        HomeData homeData = config.home;
        // Without a home, or without errors, nothing is rewritten and the status is built as
        // parsed.
        if (homeData != null) {
            ImmutableList<StatusError> errors = config.errors;
            if (errors != null) {
                // Tag every status error with the id of the home it belongs to
                String homeId = homeData.getHomeId();
                // Errors are rebuilt through toBuilder, not changed in place. For example, errors
                // [e1, e2] with home id h become [e1 with detail h, e2 with detail h], in the same
                // order.
                ArrayList arrayList = new ArrayList<>();
                Iterator it = errors.iterator();
                while (it.hasNext()) {
                    AutoValue_StatusError.AutoValueStatusErrorBuilder errorBuilder = ((StatusError) it.next()).toBuilder();
                    errorBuilder.detail = homeId;
                    arrayList.add(errorBuilder.build());
                }
                config.errors = ImmutableList.copyOf(arrayList);
            }
        }
        return config.build();
    }
}
