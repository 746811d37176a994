/*
 * Orders homes by ascending home id using String.compareTo; a null id throws NullPointerException.
 */
package app.home8;

import app.home.model.HomeData;

import java.util.Comparator;

public final class HomeNameComparator implements Comparator<HomeData> {

    @Override
    public int compare(HomeData homeData, HomeData homeData2) {
        return homeData.getHomeId().compareTo(homeData2.getHomeId());
    }
}
