/*
 * Bundles the station data list and the user that updateDone passes to the presenter's showData.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.legacy.base.models.user.User;

import java.util.List;

public class WeatherMapInteractorData {

    public WeatherMapInteractorData(List<PublicDataMap> pdl, User user) {
        this.publicDataList = pdl;
        this.user = user;
    }

    public List<PublicDataMap> publicDataList;
    public User user;

}
