package app.welcome.injection;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * Declares no members of its own beyond zzeg's.
 */
public final class WelcomeScanOptions implements zzeg {

}
