package com.dordatix.dordatix.appwidget;

/**
 * Configures the small renmeren widget, matching the type and provider used by
 * RenmerenSmallWidgetProvider.
 */
public class RenmerenSmallWidgetConfActivity
    extends ConfigureWidgetActivity
{
    @Override
    protected final WidgetProvider.WidgetType getWidgetType()
    {
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN_SMALL;
    }

    @Override
    protected final Class getProviderClass()
    {
        return RenmerenSmallWidgetProvider.class;
    }
}
