package obveza.tags;

import app.store.NamedKey;

import com.dordatix.obveza.ObvezaConnection;

public final class ObvezaLogTags {
    /**
     * The second argument false marks a key whose value is not serializable (the Obveza manager or
     * factory, the kits, the open connection, the devices found), so store copies share it.
     */
    public static final NamedKey obvezaManagerTag = new NamedKey("Obveza_ObvezaManager", false);
    public static final NamedKey installObvezaKitsTag = new NamedKey("InstallObvezaKits", false);
    public static final NamedKey<ObvezaConnection> obvezaServiceTag = new NamedKey<ObvezaConnection>("Obveza_ObvezaService", false);
    /** The install steps' name for the open Obveza connection: the same key, so the same entry. */
    public static final NamedKey<ObvezaConnection> serviceTag = obvezaServiceTag;
    public static final NamedKey obvezaDevicesTag = new NamedKey("Obveza_ObvezaDevices", false);
    public static final NamedKey<Boolean> securePinCodeTag = new NamedKey<Boolean>("ObvezaSecurePinCode", false);
    /**
     * This key is created without a default value.
     */
    public static final NamedKey<Integer> productImageTag = new NamedKey("PRODUCT_IMAGE");
}
