/*
 * Adds no methods to WebServiceMsgListenerBase; it only gives its listeners a distinct type.
 */
package com.dordatix.library.oauth.interfaces;

public interface GraphWebServiceMsgListener extends WebServiceMsgListenerBase {}
