package com.dordatix.android.marketingmessaging;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stage
 *
 * <p>
 *     Enumeration of available stages, each with its news base URL
 * </p>
 */
public enum Stage implements StageInterface {

    /**
     * The Android emulator's alias for the host machine, so this stage reaches a local server only
     * from an emulator.
     */
    DEBUG("http://10.0.2.2:7071/api/news"),
    PROD("https://news-api.example/news"),
    PRE_PROD("https://news-preprod.example/news");

    private URL baseURL;

    Stage(String baseURL) {
        try {
            this.baseURL = new URL(baseURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final URL getBaseURL() {
        return baseURL;
    }
}
