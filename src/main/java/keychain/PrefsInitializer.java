package keychain;

import android.content.Context;
import java.nio.ByteBuffer;

public final class PrefsInitializer {
    public final PrefsHolder storage;

    public PrefsInitializer(PrefsHolder ps) {
        this.storage = ps;
        // Opens the preferences only once. Later initializers sharing this holder reuse them.
        if(storage.prefs == null) {
            storage.prefs = this.storage.context.getSharedPreferences("ks_shared_pref_1", Context.MODE_PRIVATE);
        }
    }

    static {
        ByteBuffer.allocate(4).putInt(42).array();
    }
}
