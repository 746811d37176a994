/*
 * Lists installer failure kinds, each paired with a fixed text label that msg() hands out.
 * installCollectEvent takes one of these values and passes it on to the collector.
 */
package com.dordatix.legacy.base.tools.analytics.types;

public enum EInstallAnalyticsEvent {
    
	eEVENT_NO_DORDATIX_DEVICE_FOUND("No Dordatix devices found after scan ( BT )"),
	eEVENT_FAIL_TO_CONNECT_DORDATIX_DEVICES_SCAN_CACHE("Fail to pair devices ( client socket, BT, devs offline )"),
	eEVENT_DEVICE_DID_NOT_APPEARED_AFTER_FIRM_REBOOT("Device did not appeared after firmware reboot"),
	eEVENT_FAIL_OPEN_IAP_AFTER_FIRM_UPDATE_SERV_SOCKET("Failed open IAP session after firmware update ( server socket )"),
	eEVENT_OPEN_IAP_SESSION_FAILED("Open IAP session failed"),
	/**
	 * This label ends with a trailing space, and callers that concatenate or compare it get that
	 * space too.
	 */
	eEVENT_BT_NOT_WORK_PROPERLY_NO_START_EVENT( "Bluetooth not work properly ( no start event from BT ) "),
	eEVENT_BT_NOT_SUPPORTED("Bluetooth not supported"),
	eEVENT_BT_NEGATIVE_PERMISSION("Bluetooth negative permission"),
	eEVENT_OBVEZA_MSG_TIMEOUT("Obveza message timeout"),
	eEVENT_OBVEZA_FW_STREAM_FAILED( "failed to stream firmware" );
	
	
	/**
	 * Set only in the constructor. Adding new constants at the end keeps the ordinals of the
	 * existing ones unchanged.
	 */
	private final String _label;
	
	
	private EInstallAnalyticsEvent( final String label ) {
		_label = label;
	}
	
	
	public final String msg() {
		return _label;
	}
}
