/*
 * Request metadata that adds a squash type and the rule for merging two parameter arrays.
 */
package com.dordatix.base.request.queue;

public interface SquashRequestInfo extends RequestInfo {

    String getSquashType();

    Object[] squashParams(Object[] firstParams, Object[] secondParams);

}
