/*
 * Builds the API endpoints from the application config's server URL: the base URL and the
 * authentication URL both come from that one URL through j0_2.a, with "/api/" and "/" as the
 * second argument.
 */
package app.di2

import api.ApiEndpoints
import appbase.BaseComponent
import appconfig.BaseApplicationConfig
import q2.j0_2

object NetworkModule : iy.f_2 {
    @JvmStatic
    fun provideApiUrls(apiModule: ApiModule, application: BaseApplicationConfig<out BaseComponent>): ApiEndpoints {
        val urlString: String = application.getApiUrl()
        val endpoints = ApiEndpoints()
        endpoints.baseUrl = j0_2.a(urlString, "/api/")
        endpoints.authenticationUrl = j0_2.a(urlString, "/")
        return endpoints
    }
}
