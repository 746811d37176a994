/*
 * Sends three form POSTs: a country-code translation, an IP lookup that yields a country code and
 * timezone, and a user sign-up. Each request starts from a fresh map and adds its own fields. It
 * then adds the common session and app fields (mgtkey, app_version, an optional user_prefix and
 * app_type). It takes its URL from the injected RouteInfo and posts through the inherited config.
 * A ResponseCallbackWrapper pairs a parser with a ParseCallbackAdapter around the caller's
 * listener. session, appInfo and urls are public fields that must be set before any call.
 */
package app.timezone;

import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableMap;

import app.api.callback.DeviceInfo;
import app.api.callback.ResponseCallbackWrapper;
import app.api.callback.ResponseParser;
import app.navigation.RouteInfo;
import app.navigation.ScreenRouter;
import app.melrelix.VoidSerializer;
import app.ui4.AuthConfig;
import app.validation.ExitListener;
import app.validation.NavigationListener;
import net.jalvovia.HttpClient;

import java.util.HashMap;
import java.util.Set;

public final class ObvezaTranslationService extends ResponseParser implements ScreenRouter {
    public AuthConfig session;
    public DeviceInfo appInfo;
    public RouteInfo urls;

    public ObvezaTranslationService(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public final void registerListener(String country, NavigationListener listener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mgtkey", this.session.getMgtKey());
        hashMap.put("app_version", this.appInfo.getName());
        hashMap.put("country", country);
        // user_prefix is left out entirely, rather than sent empty, when the session has none.
        if (this.session.getUserPrefix() != null) {
            hashMap.put("user_prefix", this.session.getUserPrefix());
        }
        hashMap.put("app_type", this.appInfo.getType().value);
        // With ObvezaUrlProvider, this resolves to the wificountrytranslation endpoint.
        String url = this.urls.getRouteName();
        // The reply is parsed by TranslateCountryCodeParser into a TranslateCountryCodeData that
        // carries the country.
        TranslateCountryCodeParser parser = new TranslateCountryCodeParser();
        ParseCallbackAdapter callback = new ParseCallbackAdapter(listener);
        Logger.trace();
        this.config.postForm(url, null, hashMap, new ResponseCallbackWrapper(this, parser, callback));
    }

    @Override
    public final void setExitListener(ExitListener listener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mgtkey", this.session.getMgtKey());
        hashMap.put("app_version", this.appInfo.getName());
        if (this.session.getUserPrefix() != null) {
            hashMap.put("user_prefix", this.session.getUserPrefix());
        }
        hashMap.put("app_type", this.appInfo.getType().value);
        // With ObvezaUrlProvider, this resolves to the getipinfo endpoint.
        String url = this.urls.getTitle();
        // TimezoneCountryCodeParser builds a TimezoneCountryCodeByIp holding country_code and
        // timezone.
        TimezoneCountryCodeParser parser = new TimezoneCountryCodeParser();
        ParseCallbackAdapter callback = new ParseCallbackAdapter(listener);
        Logger.trace();
        this.config.postForm(url, null, hashMap, new ResponseCallbackWrapper(this, parser, callback));
    }

    @Override
    public final void launch(String mail, String password, String lang, String regLocale, String country, ImmutableMap immutableMap, ScreenRouter.ResultListener signUpCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mail", mail);
        hashMap.put("password", password);
        hashMap.put("lang", lang);
        hashMap.put("reg_locale", regLocale);
        hashMap.put("country", country);
        // Each extra key is sent with its Boolean value as the string true or false. A value that
        // is not a Boolean fails the cast with ClassCastException, and a null value throws
        // NullPointerException.
        for (String key : (Set<String>) immutableMap.keySet()) {
            hashMap.put(key, ((Boolean) immutableMap.get(key)).toString());
        }
        // The common fields are put after the caller's flags, so a flag key such as mgtkey is
        // overwritten by the session value.
        hashMap.put("mgtkey", this.session.getMgtKey());
        hashMap.put("app_version", this.appInfo.getName());
        if (this.session.getUserPrefix() != null) {
            hashMap.put("user_prefix", this.session.getUserPrefix());
        }
        hashMap.put("app_type", this.appInfo.getType().value);
        // With ObvezaUrlProvider, this resolves to the adduser endpoint.
        String url = this.urls.getDescription();
        ParseCallbackAdapter callback = new ParseCallbackAdapter(signUpCallback);
        Logger.trace();
        // The sign-up reply is handled with VoidSerializer.instance rather than a data parser.
        this.config.postForm(url, null, hashMap, new ResponseCallbackWrapper(this, VoidSerializer.instance, callback));
    }
}
