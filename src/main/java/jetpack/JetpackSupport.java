package jetpack;

import android.content.Context;
import android.os.Build;

import java.security.Security;

/** Whether the Jetpack security library (EncryptedSharedPreferences) can work on this device. */
public final class JetpackSupport {
    public final Context context;
    public final Detector detector;

    public JetpackSupport(Context context) {
        this.context = context;
        this.detector = new Detector();
    }

    public static final class Detector {
        /** Jetpack security needs API 23 and the Android key store for its master key. */
        public boolean isSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Security.getProvider("AndroidKeyStore") != null;
        }
    }
}
