/*
 * Marker type with no members, passed to onDetailsRequested to name the requested details.
 */
package com.dordatix.android.marketingmessaging.message.details;

public interface MessageDetailsOption { }
