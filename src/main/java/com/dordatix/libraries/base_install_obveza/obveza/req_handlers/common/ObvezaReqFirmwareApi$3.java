/*
 * Connects the SingleObvezaBridgeListenerHelper callback to the ObvezaDefaultResponseListener
 * interface from ObvezaReqCommonApi. The firmware API and the listener are stored in final fields
 * at construction and stay fixed afterwards.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.obveza.helpers.SingleObvezaBridgeListenerHelper;
import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

/**
 * Passes the raw reply through unchanged as a ObvezaGenericResponse. No fields are read.
 */
public class ObvezaReqFirmwareApi$3 extends SingleObvezaBridgeListenerHelper {
   final ObvezaReqFirmwareApi api;
   final ObvezaReqCommonApi.ObvezaDefaultResponseListener listener;

   public ObvezaReqFirmwareApi$3(ObvezaReqFirmwareApi api, ObvezaReqCommonApi.ObvezaDefaultResponseListener listener) {
      this.api = api;
      this.listener = listener;
   }

   @Override
   public final void onResponse(ObvezaGenericResponseData data) {
      // A separate wrapper is made on each call, so no reply state survives between calls.
      this.listener.onResponse(new ObvezaGenericResponse(data));
   }
}
