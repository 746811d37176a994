/*
 * Declares the provider method that assembles a GraphApi from URL builders, authentication, an
 * HTTP client, a mapper and application parameters. GraphModuleDefault_GraphApiFactory calls it
 * and rejects a null result.
 */
package com.dordatix.base.graph;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

public interface GraphModule {
    GraphApi graphApi(final UrlBuilder urlBuilder, final GraphUrlBuilder graphUrlBuilder,
                      final AuthManager authManager, final HttpClient httpClient,
                      final Mapper mapper, final ApplicationParameters appParams);
}
