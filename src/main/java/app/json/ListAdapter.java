package app.json;

/** The string adapter, under the name the response parsers use for it. */
public final class ListAdapter extends StringAdapter {
    public static final ListAdapter INSTANCE = new ListAdapter();
    public static final ListAdapter instance = INSTANCE;
    public static final ListAdapter defaultInstance = INSTANCE;

    public static ListAdapter get() {
        return INSTANCE;
    }
}
