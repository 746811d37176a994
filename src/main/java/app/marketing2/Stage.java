package app.marketing2;

import config.Environment;

/**
 * Marketing news backend stage, chosen in the runtime settings (MarketingSettings.MARKETING_MESSAGING).
 * NewsModule maps the ordinal to the news API base URL: 0 local, 1 integration, 2 beta, 3 production.
 */
public enum Stage implements Environment {
    LOCAL,
    INTE,
    BETA,
    PROD;

    @Override
    public String getDescription() {
        return name();
    }
}
