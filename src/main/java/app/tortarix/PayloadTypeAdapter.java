/*
 * Parses a push object by filling a fresh EmbeddedJsonPushPayload.Builder and finishing it with
 * build, which tags action errors with the home id.
 */
package app.tortarix;

import app.json.ObjectAdapter;

public final class PayloadTypeAdapter extends ObjectAdapter {
    public PayloadTypeAdapter(Class type) {
        super(type);
    }

    @Override
    public Object onEndParse(Object builder) {
        return ((PushPayload.AbstractBuilder) builder).build();
    }

    @Override
    public Object onBeginParse() {
        return new EmbeddedJsonPushPayload.Builder();
    }
}
