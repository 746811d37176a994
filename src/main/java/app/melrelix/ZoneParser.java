/*
 * Builds an object adapter that fills a ZonesHolder from a JSON response. status, time_server and
 * error each get a fixed adapter and accessors, and body is registered only when a payload parser
 * is supplied. Each parse starts from a fresh holder, and onEndParse returns that same holder.
 */
package app.melrelix;

import api.error.ErrorResponseParser;

import app.adapters.TimeServerAdapter;
import app.common.StatusAdapter;
import app.json.ListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import app.json.TypeAdapter;

public final class ZoneParser<T> extends ObjectAdapter {
    public ZoneParser(TypeAdapter<T> paramParser) {
        super(ZonesHolder.class);
        register("status", ListAdapter.INSTANCE,
                new StatusAdapter(1), new ZoneFieldAccessor(0));
        register("time_server", LongAdapter.INSTANCE,
                new ZoneValueAccessor(0), new TimeServerAdapter(2));
        register("error", new ErrorResponseParser(),
                new ZonesConfigAdapter(0), new ZoneIdAccessor());
        if (paramParser != null) {
            register("body", paramParser, new ZoneBodyAccessor());
        }
    }

    @Override
    public final Object onBeginParse() {
        return new ZonesHolder<>();
    }

    @Override
    public final Object onEndParse(Object o) {
        return (ZonesHolder) o;
    }
}
