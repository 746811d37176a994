package com.dordatix.base.request.gcm.api;

import com.dordatix.base.request.GenericResponse;

/** Generic error body of the API (status and error, no payload): the push client's fallback reading of a failure. */
public class ErrorResponse extends GenericResponse<Void> {
}
