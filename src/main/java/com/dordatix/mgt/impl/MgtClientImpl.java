/*
 * Sends the account-creation request to the management service. The full addUser collects the
 * sign-up fields into a form, adds the management key, app version and optional user prefix from
 * the injected configuration, and posts the form to the URL from the URL builder. The deprecated
 * overload forwards to it. sendRequest turns the base client's listener into calls on the caller's
 * MgtResponse.
 */
package com.dordatix.mgt.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.BaseClient;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.http.HttpClient;
import com.dordatix.mapper.Mapper;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class MgtClientImpl extends BaseClient implements MgtClient {

  protected AuthConfiguration authConfiguration;
  protected ApplicationParameters applicationParameters;
  protected MgtUrlBuilder urlBuilder;

  public MgtClientImpl(final HttpClient httpClient,
                       final AuthConfiguration authConfiguration,
                       final ApplicationParameters applicationParameters,
                       final MgtUrlBuilder urlBuilder) {
    super(httpClient);
    this.authConfiguration = authConfiguration;

    this.applicationParameters = applicationParameters;
    this.urlBuilder = urlBuilder;
  }

  /**
   * Uses the registration locale as country.
   */
  @Deprecated
  @Override public final void addUser(final String mail, final String password, final String lang,
                                      final String regLocale, final Boolean acceptAdvertisement,
                                      final Boolean useApplicationTelemetry,
                                      final MgtResponse<Void> response) {
      // regLocale fills both reg_locale and country, so a caller passing "fr_FR" sends that same
      // string as the country.
      addUser(mail, password, lang, regLocale, regLocale, acceptAdvertisement, useApplicationTelemetry,
              response);
  }

  @Override public final void addUser(final String mail, final String password, final String lang,
                                      final String regLocale, final String country,
                                      final Boolean acceptAdvertisement,
                                      final Boolean useApplicationTelemetry,
                                      final MgtResponse<Void> response) {

    final Map<String, String> parameters = new HashMap<String, String>();

    parameters.put("mail", mail);
    parameters.put("password", password);
    parameters.put("lang", lang);
    parameters.put("reg_locale", regLocale);
    parameters.put("country", country);
    // A null acceptAdvertisement is sent as "false"; otherwise Boolean.toString gives "true" or
    // "false".
    final String acceptAdvertisementParam = (acceptAdvertisement == null ? "false" :
        acceptAdvertisement.toString());
    if(acceptAdvertisementParam != null) {
      parameters.put("accept_advertisement", acceptAdvertisementParam);
    }
    // String.valueOf on a null Boolean yields the text "null", so a null telemetry choice is sent
    // as that word rather than "false".
    parameters.put("app_telemetry", String.valueOf(useApplicationTelemetry));
    parameters.put("mgtkey", authConfiguration.getMgtKey());
    parameters.put("app_version", applicationParameters.appVersionName());
    // Only user_prefix is conditional; every other key is put even when its argument is null,
    // since HashMap accepts null values.
    if (authConfiguration.getUserPrefix() != null) {
      parameters.put("user_prefix", authConfiguration.getUserPrefix());
    }
    // The mapper is typed for Void, matching the MgtResponse<Void> callback, so success carries no
    // data.
    sendRequest(urlBuilder.buildAddUserUrl(), parameters, VoidMapper.get(), response);
  }

  private <T> void sendRequest(final String url, final Map<String, String> params,
                               final Mapper<T> mapper,
                               final MgtResponse<T> callback) {
    // postForm comes from BaseClient; this listener passes only the response body on to
    // onMgtSuccess.
    postForm(url, params, mapper, new GenericListener<GenericResponse<T>>() {
      @Override public void onSuccess(GenericResponse<T> response) {
        if (callback != null) {
          callback.onMgtSuccess(response.body());
        }
      }

      @Override public boolean onFailure(RequestError requestError, boolean fromCache) {
        if (callback != null) {
          // The callback's return value tells the base client whether the error was handled; with
          // no callback it is reported as unhandled.
          return callback.onMgtFailure(requestError, fromCache);
        }
        return false;
      }
    });
  }
}
