package keychain;

import java.nio.ByteBuffer;

public final class PrefsInitializer {
    public final PrefsHolder storage;

    public PrefsInitializer(PrefsHolder ps) {
        this.storage = ps;
        // Opens the preferences only once. Later initializers sharing this holder reuse them. Mode
        // 0 is MODE_PRIVATE.
        if(storage.prefs == null) {
            storage.prefs = this.storage.context.getSharedPreferences("ks_shared_pref_1", 0);
        }
    }

    static {
        ByteBuffer.allocate(4).putInt(42).array();
    }
}
