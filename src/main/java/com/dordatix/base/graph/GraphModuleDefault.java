/*
 * Default GraphModule that builds a new GraphApiImpl on every call, passing the six collaborators
 * straight through in the order received. It holds no state, so one instance can back any number
 * of factory calls.
 */
package com.dordatix.base.graph;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.graph.api.impl.GraphApiImpl;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

public class GraphModuleDefault implements GraphModule {

    @Override
    public GraphApi graphApi(final UrlBuilder urlBuilder, final GraphUrlBuilder graphUrlBuilder,
                             final AuthManager authManager, final HttpClient httpClient,
                             final Mapper mapper, final ApplicationParameters appParams) {
        return new GraphApiImpl(urlBuilder, graphUrlBuilder, authManager, httpClient, mapper, appParams);
    }
}
