/*
 * Holds the map's station data and id lists, all starting empty so callers can add to them without
 * null checks. clear resets only the public and added data and leaves the station, cached and
 * saved lists intact.
 */
package com.dordatix.dordatix.v2.wmap.background;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WeatherMapDataListManager {


    public List<PublicDataMap> dataList;
    public List<PublicDataMap> userDataList;
    public List<PublicDataMap> stationList;
    public List<String> stationIds;
    public List<PublicDataMap> cachedList;
    /** Ids of cachedList's stations, in the same order (WeatherMapView.showData fills both). */
    public List<String> cachedIdList = new LinkedList<String>();
    /** The controls' saved lists, emptied when the measure type changes to force a new update and copy. */
    public List<PublicDataMap> savedList = new ArrayList<PublicDataMap>();
    public List<PublicDataMap> savedCopyList = new ArrayList<PublicDataMap>();


    public WeatherMapDataListManager() {


        this.dataList  = new ArrayList<PublicDataMap>();
        this.userDataList  = new ArrayList<PublicDataMap>();
        this.stationList  = new ArrayList<PublicDataMap>();
        this.stationIds  = new LinkedList<String>();
        this.cachedList = new LinkedList<PublicDataMap>();

    }


    public final void clear(){
        this.dataList.clear();
        this.userDataList.clear();
    }



    public final void addData(PublicDataMap pdm ){
        userDataList.add(pdm);
    }

    public final boolean isPublicStationInUserList(PublicDataMap pdm) {
        new StringBuilder("isPublicStationInUserList  pdm.id:").append(pdm.id);
    boolean foundEntry = false;

        // Matches by substring, not equality: an entry "ab12" matches pdm.id "12". A null pdm.id
        // makes contains throw.
        for(String id : this.stationIds)
        {
            if(id.contains(pdm.id))
            {
                foundEntry = true;
                break;
            }
    }

        // Returns false when stationIds is empty.
        return foundEntry;

    }



}
