package com.dordatix.base.request.gcm.api;

import com.dordatix.base.request.GenericResponse;

/** Response of the push registration endpoints: a status, or an error. */
public class GCMPushNotificationResponse extends GenericResponse<Void> {
}
