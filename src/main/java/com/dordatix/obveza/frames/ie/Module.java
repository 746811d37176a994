package com.dordatix.obveza.frames.ie;

/**
 * A module paired with the station, as read from its IE 12 payload (IeFactory.parseModuleInfo):
 * its id (the module's MAC address), its type and its radio address.
 */
public final class Module {
    private final String id;
    private final Type type;
    private final String address;

    public Module(String id, Type type, String address) {
        this.id = id;
        this.type = type;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The module's device code, as the app's module types (app.location.ModuleInfo.ModuleType,
     * com.dordatix.installer.data.Module.Type) read it.
     */
    public enum Type {
        ADDITIONAL(1), EXTERIOR(2), CYVILOR(3), RENMEREN(6), EXTERIOR_V2(11), UNKNOWN(-1);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }
}
