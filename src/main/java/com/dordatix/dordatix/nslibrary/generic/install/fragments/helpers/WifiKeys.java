package com.dordatix.dordatix.nslibrary.generic.install.fragments.helpers;

/**
 * The Wi-Fi keys of the password page: the security choice's code and the key as the station takes
 * it.
 */
public class WifiKeys
{
	/** The product's security code of a choice of the page (labels padded): None 0, WEP 1, WPA 2. */
	public static Integer getSecurityMode(String label)
	{
		String name = label.trim();
		if ("None".equals(name))
			return 0;
		if ("WEP".equals(name))
			return 1;
		return 2;
	}

	/**
	 * A WEP key typed as text (5 or 13 characters) is sent as its hexadecimal digits, as a typed
	 * hexadecimal key (10 or 26 digits) is; other keys go unchanged.
	 */
	public static String formatKey(boolean wep, String key)
	{
		if (!wep || key == null || (key.length() != 5 && key.length() != 13))
			return key;
		StringBuilder hex = new StringBuilder();
		for (byte b : key.getBytes(java.nio.charset.StandardCharsets.US_ASCII))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}
}
