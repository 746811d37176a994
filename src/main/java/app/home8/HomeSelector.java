package app.home8;

import app.home.model.HomeData;

import com.google.common.collect.ImmutableList;

/**
 * Interface to retrieve home ID.
 */
public interface HomeSelector {

    /**
     * Select the target home to display.
     *
     * @param homes the user homes list.
     * @return home id or null
     */
    String selectHomeId(ImmutableList<HomeData> homes);
}
