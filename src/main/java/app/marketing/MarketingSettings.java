/*
 * Declares four runtime configuration options under one section title: the messaging environment
 * stage, the API library placement, a news filter flag and the app package sent to the API. Each
 * ArrayOption offers every value of its enum as a choice, with the defaults PROD, defaultPlacement
 * and CURRENT_APP. The filter flag is built with Boolean.TRUE and false.
 */
package app.marketing;

import app.config3.ArrayOption;
import app.config3.BooleanConfigValue;
import app.config3.RuntimeConfig;
import app.marketing2.CampaignService;
import app.marketing2.Stage;
import app.target.TargetApp;

public final class MarketingSettings extends RuntimeConfig {
    public static final ArrayOption<Stage> MARKETING_MESSAGING =
            new ArrayOption<>("com.dordatix.android.marketingmessaging", "Marketing Messaging", "Dordatix News environment", Stage.values(), Stage.PROD);
    public static final ArrayOption<CampaignService.CampaignPlacement> LIB_VERSION =
            new ArrayOption<>("com.dordatix.android.marketingmessaging.lib-version", "Marketing Messaging", "Dordatix API Lib/Version", CampaignService.CampaignPlacement.values(), CampaignService.CampaignPlacement.defaultPlacement);
    public static final BooleanConfigValue FILTER_NEWS =
            new BooleanConfigValue("com.dordatix.android.marketingmessaging.filter-news", "Marketing Messaging", "Filter Inbox (date and hidden)", Boolean.TRUE, false);
    public static final ArrayOption<TargetApp> APP_PACKAGE =
            new ArrayOption<>("com.dordatix.android.marketingmessaging.app-package", "Marketing Messaging", "App package sent to API", TargetApp.values(), TargetApp.CURRENT_APP);
}
