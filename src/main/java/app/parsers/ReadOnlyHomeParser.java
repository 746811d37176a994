/*
 * Parses the account-level JSON into an AccountSource. registerHomeParser and registerUserParser
 * register the "homes" and "user" keys, handing them to MeasureParser and MeasureResponseParser.
 * Each parse keeps a Config builder and a list of read-only home ids. onEndParse attaches the
 * Config and, when that list is not empty, appends one extra home with the fixed id
 * "read_only_home_id" that carries those ids.
 */
package app.parsers;

import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.graph.units.User;
import app.json.Accessor;
import app.json.FieldGetter;
import app.json.ImmutableListAdapter;
import app.json.JsonKey;
import app.json.ObjectAdapter;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class ReadOnlyHomeParser extends ObjectAdapter {
    /**
     * Both fields are reset in onBeginParse, and onEndParse reads them for the parse that just
     * finished.
     */
    public Config.ConfigBuilder homeBuilder;
    public ArrayList readOnlyHomeIds;

    public ReadOnlyHomeParser() {
        super(AccountSource.class);
    }

    /**
     * Links the homes parser (AppComponent does it when it builds the parser singletons, as the kit's
     * GetHomesDataMapper had "homes" registered): each entry of "homes" becomes a home of the account.
     */
    public final void registerHomeParser(MeasureParser homeParser) {
        // homeParser parses each element through ImmutableListAdapter, and the resulting list
        // becomes the account's sources.
        register("homes", new ImmutableListAdapter(homeParser),
                (Accessor) (builder, homes) -> ((AccountSource.Builder) builder).setSources((ImmutableList) homes),
                (FieldGetter) account -> ((AccountSource) account).getHomes());
    }

    /** Links the user parser: "user" becomes the account's user. */
    public final void registerUserParser(MeasureResponseParser userParser) {
        // The nested object goes to userParser as a whole, and its result is set as the account's
        // user.
        register("user", userParser,
                (Accessor) (builder, user) -> ((AccountSource.Builder) builder).setUser((User) user),
                (FieldGetter) account -> ((AccountSource) account).getUser());
    }

    @Override
    public final Object onBeginParse() {
        this.homeBuilder = Config.builder();
        this.readOnlyHomeIds = new ArrayList<>();
        return new AppState.Builder();
    }

    @Override
    public final Object onEndParse(Object o) {
        AccountSource.Builder builder = (AccountSource.Builder) o;
        builder.setConfig(this.homeBuilder.build());
        // With no read-only ids, the sources stay as parsed and no extra home is added.
        if (this.readOnlyHomeIds.size() > 0) {
            ImmutableList.Builder builder2 = ImmutableList.builder();
            // The account is built once here only to copy its current sources, so the extra home
            // comes after the parsed homes. For example, two parsed homes plus some ids give three
            // sources.
            builder2.addAll(builder.build().sources);
            JsonKey<Boolean> flagKey = HomeData.FLAG_KEY;
            HomeDraft.Builder homeDraftBuilder = new HomeDraft.HomeDraftBuilder();
            // All read-only ids share this one home with a fixed id, rather than getting a home
            // each.
            homeDraftBuilder.setId("read_only_home_id");
            homeDraftBuilder.readOnlyHomeIds = ImmutableList.copyOf(this.readOnlyHomeIds);
            builder2.add(homeDraftBuilder.build());
            // This replaces the sources on the builder, which is built again below for the final
            // result.
            builder.setSources(builder2.build());
        }
        return builder.build();
    }
}
