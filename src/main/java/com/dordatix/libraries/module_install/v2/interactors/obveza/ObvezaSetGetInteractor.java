/*
 * Chains two request APIs. When a default response arrives through the common-API listener, this
 * object asks the storage API to open a session and passes itself as the listener for that reply.
 */
package com.dordatix.libraries.module_install.v2.interactors.obveza;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetOpenSessionResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimpleInteractor;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimplePresenter;

public class ObvezaSetGetInteractor
        extends SimpleInteractor<SimplePresenter>
        implements ObvezaReqCommonApi.ObvezaDefaultResponseListener,
                   ObvezaReqStorageApi.ObvezaOpenSessionListenerResponseListener
{

    /**
     * Package-private, unlike commonApi, and used only to open a session after a default response.
     */
    ObvezaReqStorageApi    storageApi;
    public  ObvezaReqCommonApi     commonApi;

    public ObvezaSetGetInteractor(ObvezaReqStorageApi storageApi, ObvezaReqCommonApi commonApi) {
        this.storageApi = storageApi;
        this.commonApi  = commonApi;
    }

    @Override
    public final void onResponse(ObvezaGenericResponse response) {
        new StringBuilder("response:").append(response);
        // Every default response, whatever its content, starts a new openSession request. The
        // reply comes back through the GetOpenSessionResponse overload below.
        storageApi.openSession(this);
    }

    @Override
    public final void onResponse(GetOpenSessionResponse response) {
    }
}
