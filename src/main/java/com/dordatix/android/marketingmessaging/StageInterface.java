package com.dordatix.android.marketingmessaging;

import java.net.URL;

/**
 * StageInterface
 *
 * <p>
 *     Description of all requirements when building new stages
 * </p>
 */
interface StageInterface {

    /**
     * Base URL of the specific stage
     *
     * @return URL
     */
    URL getBaseURL();

}
