/*
 * Adds no methods to JSONWebServiceMsgListener; it only gives its listeners a distinct type.
 */
package com.dordatix.library.oauth.interfaces;

public interface WebServiceMsgWithFailCodeListener extends JSONWebServiceMsgListener {}
