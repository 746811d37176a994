package obveza.tags;

import app.store.NamedKey;

public final class ObvezaLogTags {
    /**
     * The Boolean keys all default to false.
     */
    public static final NamedKey<Boolean> obvezaManagerTag = new NamedKey<Boolean>("Obveza_ObvezaManager", false);
    public static final NamedKey<Boolean> installObvezaKitsTag = new NamedKey<Boolean>("InstallObvezaKits", false);
    public static final NamedKey<Boolean> obvezaServiceTag = new NamedKey<Boolean>("Obveza_ObvezaService", false);
    public static final NamedKey<Boolean> obvezaDevicesTag = new NamedKey<Boolean>("Obveza_ObvezaDevices", false);
    public static final NamedKey<Boolean> securePinCodeTag = new NamedKey<Boolean>("ObvezaSecurePinCode", false);
    /**
     * This key is created without a default value.
     */
    public static final NamedKey<String> productImageTag = new NamedKey("PRODUCT_IMAGE");
}
