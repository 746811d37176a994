/*
 * Binds the generic SimpleDispatcher to PreviewData, adding no members.
 */
package com.dordatix.dordatix.netflux.dispatcher;

import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

public class PreviewDataDispatcher extends SimpleDispatcher<PreviewData> {
}
