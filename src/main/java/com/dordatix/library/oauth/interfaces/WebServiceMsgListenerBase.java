package com.dordatix.library.oauth.interfaces;

/**
 * Base of the listeners of web service messages; WebServiceCtrl dispatches on the sub-interface.
 */
public interface WebServiceMsgListenerBase {}
