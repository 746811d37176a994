/*
 * Declares an interactor typed on WSDashFavoriteStarData; its add and remove calls are both keyed
 * by country code and install id, and each reports a string GenericResponse to the GenericListener
 * it is given.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashFavoriteStarData;

public interface WSDashFavoriteStarInteractor extends BaseInteractor<WSDashFavoriteStarData> {
    void addFavorite(String countryCode, String installId, GenericListener<GenericResponse<String>> listener);

    void removeFavorite(String countryCode, String installId, GenericListener<GenericResponse<String>> listener);

    /**
     * Unlike the add and remove calls, this takes no country code and no listener.
     */
    void requestStar(String installId);
}
