/*
 * A marker interface with no methods. The presenter holds its link handler as this type.
 */
package com.dordatix.android.marketingmessaging.autologin;

public interface AutoLoginTarget {
}
