/*
 * JSON keys with their value adapters for three payload properties: timestamp read by LongAdapter,
 * and correlation id and type read as strings by ListAdapter.INSTANCE.
 */
package app.tortarix;

import app.json.JsonKey;
import app.json.ListAdapter;
import app.json.LongAdapter;

public final class PayloadKeys {
    public static final JsonKey<Long> timestampKey = new JsonKey<Long>("timestamp", LongAdapter.INSTANCE);
    public static final JsonKey<String> correlationIdKey = new JsonKey<String>("correlation_id", ListAdapter.INSTANCE);
    public static final JsonKey<String> typeKey = new JsonKey<String>("type", ListAdapter.INSTANCE);
}
