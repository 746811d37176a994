/*
 * Static helpers for SSID quoting, security detection from scan capabilities, and building legacy
 * WifiConfiguration objects for open, WEP and PSK networks.
 */
package wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import com.dordatix.logger.Logger;

import java.util.BitSet;

/**
 * Tools methods to handle wifi configurations
 */

public final class WifiConfigUtils {
    /**
     * Unquote a string. If the first and last characters are '"', it removes them. Otherwise, it
     * works like the identity function.
     *
     */
    public static String unquote(final String quoted) {
        if (quoted == null) {
            // Null becomes the empty string, so callers can compare without a null check.
            return "";
        }

        // For example, Home in quotes gives Home, and an unquoted Home comes back unchanged.
        return quoted.length() > 0
            && quoted.charAt(0) == '"'
            && quoted.charAt(quoted.length() - 1) == '"' ? quoted.substring(1, quoted.length() - 1) : quoted;
    }

    /**
     * Return whether the network represented by this scan result could be secured or not.
     *
     */
    public static boolean isSecured(final ScanResult result) {
        // Plain substring checks on the capabilities text. For example, [WPA2-PSK-CCMP][ESS]
        // contains PSK and counts as secured, while [ESS] alone does not.
        return result.capabilities.contains("PSK")
               || result.capabilities.contains("WEP")
               || result.capabilities.contains("EAP");
    }

    /**
     * Returns a disabled configuration with the SSID wrapped in quotes, or null when the security
     * type is not handled.
     */
    public static WifiConfiguration buildConfiguration(final String ssid,
                                                       final String security,
                                                       final String password) {
        final WifiConfiguration config = new WifiConfiguration();
        config.SSID = '"' + ssid + '"';
        config.status = WifiConfiguration.Status.DISABLED;


        // isEmpty treats null as empty. Any empty password gives an open network whatever the
        // security string says.
        if (TextUtils.isEmpty(password)) {
            WifiConfigUtils.setBit(config.allowedAuthAlgorithms, WifiConfiguration.AuthAlgorithm.OPEN);
            WifiConfigUtils.setBit(config.allowedKeyManagement, WifiConfiguration.KeyMgmt.NONE);
            WifiConfigUtils.setBit(config.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.NONE);
        } else if (security.contains("WEP")) {
            Logger.info("WEP wifi configuration created.");
            // The key is wrapped in quotes, the form WifiConfiguration uses for ASCII keys, and it
            // goes in slot 0 as the transmit key.
            config.wepKeys = new String[]{'"' + password + '"'};
            config.wepTxKeyIndex = 0;
            WifiConfigUtils.setBit(config.allowedKeyManagement, WifiConfiguration.KeyMgmt.NONE);
            WifiConfigUtils.setBit(config.allowedGroupCiphers, WifiConfiguration.GroupCipher.WEP40);
            WifiConfigUtils.setBit(config.allowedGroupCiphers, WifiConfiguration.GroupCipher.WEP104);
        } else if (security.contains("PSK")) {
            Logger.info("PSK wifi configuration created.");
            // The passphrase is quoted like the SSID. Both TKIP and CCMP with WPA and RSN are
            // allowed, so either WPA generation can match.
            config.preSharedKey = '"' + password + '"';
            WifiConfigUtils.setBit(config.allowedGroupCiphers, WifiConfiguration.GroupCipher.TKIP);
            WifiConfigUtils.setBit(config.allowedGroupCiphers, WifiConfiguration.GroupCipher.CCMP);
            WifiConfigUtils.setBit(config.allowedKeyManagement, WifiConfiguration.KeyMgmt.WPA_PSK);
            WifiConfigUtils.setBit(config.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.TKIP);
            WifiConfigUtils.setBit(config.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.CCMP);
            WifiConfigUtils.setBit(config.allowedProtocols, WifiConfiguration.Protocol.RSN);
            WifiConfigUtils.setBit(config.allowedProtocols, WifiConfiguration.Protocol.WPA);
        } else {
            // Any other non-empty security text with a password, such as one containing only EAP,
            // gets no configuration.
            Logger.error("Security level not handled: %s ", security);
            return null;
        }

        return config;
    }

    public static void setBit(final BitSet set, final int index) {
        // A null set is skipped instead of throwing.
        if (set != null) {
            set.set(index);
        }
    }
}
