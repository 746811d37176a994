package app.apicache;

import app.config3.ArrayOption;
import app.config3.OptionValue;

/**
 * The runtime option that turns CachingHttpClient's disk cache on or off (the name is the one
 * CachingHttpClient gives it). On unless the runtime configuration says otherwise.
 */
final class BaseGraphPresenter {

    enum ChannelSelectionListener implements OptionValue {
        TRUE,
        FALSE;

        @Override
        public String getDescription() {
            return name();
        }
    }

    static final ArrayOption<ChannelSelectionListener> cacheEnabledOption = new ArrayOption<>(
            "app.apicache.enabled", "API cache", "Answer repeated home requests from the disk cache",
            ChannelSelectionListener.values(), ChannelSelectionListener.TRUE);

    private BaseGraphPresenter() {
    }
}
