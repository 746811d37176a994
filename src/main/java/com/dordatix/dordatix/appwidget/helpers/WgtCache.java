package com.dordatix.dordatix.appwidget.helpers;

/**
 * A widget cache.
 */
public class WgtCache {

    /**
     * Boxed, so it can hold null.
     */
    public Integer widgetId;

    public WgtCache(Integer widgetId) {
        this.widgetId = widgetId;
    }

}
