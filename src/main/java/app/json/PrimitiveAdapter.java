/*
 * Gathers one adapter per primitive JSON type as constants, so callers can name
 * PrimitiveAdapter.STRING and so on.
 */
package app.json;

/** Adapters of the JSON primitive types. */
public final class PrimitiveAdapter {
    public static final StringAdapter STRING = StringAdapter.INSTANCE;
    public static final IntegerAdapter INTEGER = IntegerAdapter.INSTANCE;
    public static final LongAdapter LONG = LongAdapter.INSTANCE;
    public static final DoubleAdapter DOUBLE = DoubleAdapter.INSTANCE;
    public static final BooleanAdapter BOOLEAN = BooleanAdapter.INSTANCE;

    /**
     * Private, because only the constants are used and the class is never instantiated.
     */
    private PrimitiveAdapter() {}
}
