/*
 * A final class with no members, so it holds no state or behaviour.
 */
package com.dordatix.android.marketingmessaging.autologin;

public final class AutoLoginHelper {
}
