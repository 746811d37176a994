package com.dordatix.mgt;

import com.dordatix.api.error.RequestError;

/**
 * Management calls whose results arrive through MgtResponse.
 */
public interface MgtClient extends com.dordatix.base.request.mgt.MgtClient {

  /**
   * The older request layer's sign-up call, served by the account creation of this client.
   */
  @Override
  default void addUser(String mail, String password, String lang, String regLocale, Boolean acceptAdvertisement,
      final com.dordatix.base.request.mgt.MgtClient.MgtResponse<Void> response) {
    addUser(mail, password, lang, regLocale, acceptAdvertisement, null, new MgtResponse<Void>() {
      @Override
      public void onMgtSuccess(Void result) {
        response.onSuccess();
      }

      @Override
      public boolean onMgtFailure(RequestError error, boolean wasCached) {
        return response.onFailure(new com.dordatix.base.request.error.RequestError(error.getMessage(), error), wasCached);
      }
    });
  }

  /**
   * Response callback for {@link MgtClient} requests
   */
  interface MgtResponse<T> {

    /**
     * Triggered when request success
     *
     * @param response the response
     */
    void onMgtSuccess(T response);

    /**
     * Triggered when request failed
     *
     * @param error request error
     * @param wasCached flag passed along with the failure
     * @return true if error is handled
     */
    boolean onMgtFailure(RequestError error, boolean wasCached);
  }

  /**
   * Superseded by the overload that takes an explicit country.
   */
  @Deprecated
  void addUser(final String mail, final String password, final String lang, final String
      regLocale, Boolean acceptAdvertisement, Boolean useApplicationTelemetry, final
      MgtResponse<Void>
      response);

  void addUser(final String mail, final String password, final String lang, final String
      regLocale, final String country, Boolean acceptAdvertisement, Boolean
      useApplicationTelemetry, final MgtResponse<Void>
      response);
}
