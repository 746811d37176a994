/*
 * Holds a fixed name plus an optional, mutable alias that replaces the name for display.
 */
package app.graph3;

public final class NameWithAlias {
    public final String name;
    public String alias;

    public NameWithAlias(String paramString) {
        name = paramString;
    }

    /**
     * Falls back to the name only when alias is null, so an empty alias is still returned.
     */
    public final String getDisplayName() {
        String localObject = alias;
        if (localObject == null) {
            localObject = name;
        }
        return localObject;
    }

    public NameWithAlias(String paramString1, String paramString2) {
        this(paramString1);
        alias = paramString2;
    }
}
