package app.parsers;

import app.json.ListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import forecast.json.ForecastDayDescriptionAccessor;
import forecast.json.ForecastDayMaxTempSetter;
import forecast.json.SymbolDayAccessor;
import forecast.json.SymbolNightAccessor;
import records.TimestampedText;

/**
 * Maps one element of the "attachments_linked" list onto TimestampedText; "id" goes through
 * ListAdapter and "setup_date" is read as a long.
 */
public final class AttachmentMapper extends ObjectAdapter {

    public AttachmentMapper() {
        super(TimestampedText.class);
        ListAdapter listAdapter = ListAdapter.INSTANCE;
        register("id", listAdapter, new ForecastDayMaxTempSetter(1), new ForecastDayDescriptionAccessor(1));
        register("setup_date", LongAdapter.INSTANCE, new SymbolDayAccessor(1), new SymbolNightAccessor(1));
    }

    @Override
    public final Object onBeginParse() {
        return new TimestampedText.Builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        // The cast requires onBeginParse to return a TimestampedText.Builder.
        return ((TimestampedText.Builder) obj).build();
    }
}
