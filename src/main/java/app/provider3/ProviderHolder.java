/*
 * Holds one Insets, created by InsetsFactory.create when the holder is constructed.
 */
package app.provider3;

import app.insets.Insets;
import app.insets.factory.InsetsFactory;

public final class ProviderHolder {
    public final Insets provider;

    public ProviderHolder() {
        provider = InsetsFactory.create();
    }
}
