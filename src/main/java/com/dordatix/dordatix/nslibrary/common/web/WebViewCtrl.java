/*
 * Drives a WebView whose pages talk back to the app through "js-frame:" urls. WebViewCtrlClient
 * routes those urls to changedUrl, which decodes each action and forwards it to the
 * WebViewCtrlListener. The setTitle action pushes the current url onto history, and goBack pops
 * entries back out to onNavigate. Every load goes through loadUrl, which posts to the handler and
 * adds language, referer and, for the pinned host only, a bearer token. On authentication errors,
 * refreshToken asks the OAuth user for a new token and reloads, within a retry budget that the
 * client restores after an error-free page.
 */
package com.dordatix.dordatix.nslibrary.common.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class WebViewCtrl {

	/**
	 * Ce listener permet d'avoir les informations primordiales utilisées par
	 * l'instance de webviewctrl.
	 * 
	 * Attention car ce listener ne permet pas de faire le lien avec les CB de
	 * la webview.
	 * 
	 */
	public static abstract class WebViewCtrlListener {
		/**
		 * Supplies the current url that changedUrl pushes onto history for each setTitle action.
		 */
		public final RequestsFromConsummerListener consumerListener;

		public WebViewCtrlListener(final RequestsFromConsummerListener consumerListener) {
			this.consumerListener = consumerListener;
		}

		public interface RequestsFromConsummerListener {
			String getCurrentUrl();
		}

		public abstract void onNavigate(final String menuTitle);

		public abstract void onJsCall(final String action, final String fuckingString);

		public abstract void onReceivedError(int errorCode, String description);

		public abstract void onPageStarted();

		public abstract void onPageFinished();

		public abstract void onMailto(final String urlToLoad);
	}

	// ###################
	// ### attibuttes ###
	// ###################
	public String accessToken;
	/**
	 * Set by a forceBack action; the next goBack jumps to the matching entry and then clears it,
	 * so it applies once.
	 */
	String forceBackUrl = null;
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call; it stands
	 * in for a page title of "Menu".
	 */
	public static String menuTitle = "";
	/** Title of the first page, the settings menu: the title the pages give it ("Menu", see changedUrl). */
	public static final String START_TITLE = "Menu";
	public WebView webView = null;
	/**
	 * Pushed for each setTitle action and popped by goBack; each popped value is passed to
	 * listener.onNavigate.
	 */
	public final Stack<String> history = new Stack<String>();
	public WebViewCtrlListener listener = null;
	/**
	 * Url of the latest load that actually ran on the handler; refreshToken reloads it without its
	 * query.
	 */
	protected String loadingUrl = null;
	/**
	 * Refresh budget: refreshToken decrements before checking, so starting from 3 only two
	 * refreshes run; WebViewCtrlClient resets it to 3 after a page finishes without error.
	 */
	protected int retriesLeft = 3;
	boolean loadingErrorOccurred = false;
	/**
	 * Created on the constructing thread's looper, so every posted load and callback runs on that
	 * thread.
	 */
	protected Handler handler = new Handler();
	String referer;
	/**
	 * Pinned by the first url with a host that is passed to isTokenHost; no other host gets the
	 * Authorization header.
	 */
	private String tokenHost = null;

	// #########################
	// ### public interfaces ###
	// #########################
	public WebViewCtrl(final String current_menu_title, final WebView webView, final WebViewCtrlListener cb,
			final String referer) {
		super();

		this.webView = webView;
		this.listener = cb;
		menuTitle = current_menu_title;
		this.referer = referer;

		// Below API 17 the view is drawn in software.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// From API 19, remote WebView debugging is turned on when the app's manifest marks it
		// debuggable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			final int debug_flag = ApplicationInfo.FLAG_DEBUGGABLE;
			final boolean is_debug = ((webView.getContext().getApplicationInfo().flags & debug_flag) != 0);
			if (is_debug) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
	}

	/**
	 * The parameter map is always empty, so the query part is "?" plus whatever encodeParams
	 * returns for no entries; a non-null hash is appended after it unchanged.
	 */
	public static String buildUrl(final String urlToLoad, final String hash) {

		final HashMap<String, String> map = new HashMap<String, String>();
		String str_prms = "";

		try {
			str_prms = "?" + UtilsWeb.encodeParams(map);
		} catch (final UnsupportedEncodingException e) {
			Log.e(e);
		}
		if (hash != null) {
			return urlToLoad + str_prms + hash;
		}

		return urlToLoad + str_prms;
	}

	@SuppressWarnings("boxing")
	public final void goBack() {
		// Nothing happens when the WebView has no back entry, and history is left as it is.
		if (webView.canGoBack()) {

			final WebBackForwardList myWebBackForwardList = webView.copyBackForwardList();
			if (forceBackUrl != null) {
				// i counts steps back from the newest entry. offset keeps the last match, which is
				// the oldest matching entry, and each non-matching entry seen before any match
				// pops one history value. Example: with entries A,B,C,D and forceBackUrl found in
				// B, D and C pop two values, B gives offset 2, A is skipped, and the view moves
				// with goBackOrForward(-2).
				Integer offset = null;

				// getCurrentIndex == index courant, getSize = taille de la
				// liste
				for (int i = 0; i < myWebBackForwardList.getSize(); i++) {
					// Get an item in the back/forward list
					final WebHistoryItem item = myWebBackForwardList.getItemAtIndex(myWebBackForwardList.getSize()
							- 1 - i);

					if (item.getUrl().contains(forceBackUrl)) {
						offset = i;
					} else if (history != null && offset == null && !history.isEmpty()) {
						final String title = history.pop();
						listener.onNavigate(title);
					}
				}

				if (offset != null) {
					webView.goBackOrForward(offset * -1);
				}
				forceBackUrl = null;
			} else {
				// Plain back: one history pop for each WebView step back.
				final String title = history.pop();
				listener.onNavigate(title);
				webView.goBack();
			}
		}
	}

	/** Dispatches the actions carried by a "js-frame:" url to the listener. */
	void changedUrl(final String url) {
		// substring(9) drops the 9-character "js-frame:" prefix, and the rest is split on ":".
		// Every token is compared with the action names, so one url can carry several actions.
		// Each action reads its URL-encoded payload two tokens later, at i + 2.
		final String[] prms = url.substring(9).split(":");
		new StringBuilder("prms :").append(prms);
		for (int i = 0; i < prms.length; i++) {
			final String action = prms[i];
			if (action.equals("setTitle")) {
				// Example: for tokens setTitle, t1, p, where p decodes to {"title":"Menu"}, the
				// current url is pushed and menuTitle is reported instead of "Menu".
				final int prmIndex = i + 2;
				try {
					String title = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "title");
					if (title != null) {
						if (title.equals("Menu")) {
							title = menuTitle;
						}
						final String current = listener.consumerListener.getCurrentUrl();
						history.push(current);
						listener.onNavigate(title);
					}
				} catch (final UnsupportedEncodingException e) {
					Log.e(e);
				}
			} else if (action.equals("forceBack")) {
				final int prmIndex = i + 2;
				try {
					// Only stored here; it takes effect at the next goBack.
					forceBackUrl = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "url");
				} catch (final UnsupportedEncodingException e) {
					Log.e(e);
				}
			} else if (action.equals("openInBrowser")) {
				final int prmIndex = i + 2;
				try {
					final JSONObject object = UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8"));
					final String browserUrl = UtilsJSON.getString(object, "url");
					final Boolean exit = UtilsJSON.getBoolean(object, "exit");
					// With exit true, shouldExit is posted 100 ms later, after the browser intent
					// below has been started.
					if (exit != null && exit) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								listener.onJsCall("shouldExit", null);
							}
						}, 100L);
					}
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
					webView.getContext().startActivity(intent);
				} catch (final UnsupportedEncodingException e) {
					Log.e(e);
				}
			} else if (action.equals("canShare")) {
				final int prmIndex = i + 2;
				try {
					final String text = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "text");
					listener.onJsCall(action, text);
				} catch (final UnsupportedEncodingException e) {
					Log.e(e);
				}
			} else if (action.equals("changeCurrentTitle")) {
				final int prmIndex = i + 2;
				try {
					final String title = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "title");
					listener.onJsCall(action, title);
				} catch (final UnsupportedEncodingException e) {
					Log.e(e);
				}
			} else if (action.equals("needsWifiChange")) {
				final int prmIndex = i + 2;
				try {
					// Unlike the JSON actions, the decoded payload string itself is passed on.
					final String value = URLDecoder.decode(prms[prmIndex], "UTF-8");
					listener.onJsCall(action, value);
				} catch (final Exception e) {
					Log.e(e);
				}
			} else if (action.equals("didUpdateUserData")) {
				final int prmIndex = i + 2;
				try {
					final String value = URLDecoder.decode(prms[prmIndex], "UTF-8");
					listener.onJsCall(action, value);
				} catch (final Exception e) {
					Log.e(e);
				}
			} else if (action.equals("download")) {
				final int prmIndex = i + 2;
				try {
					final String downloadUrl = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "url");
					listener.onJsCall(action, downloadUrl);
				} catch (final Exception e) {
					Log.e(e);
				}
			} else if (action.equals("update-firmware")) {
				final int prmIndex = i + 2;
				try {
					final String deviceId = UtilsJSON.getString(
							UtilsJSON.createJSONObject(URLDecoder.decode(prms[prmIndex], "UTF-8")), "device_id");
					listener.onJsCall(action, deviceId);
				} catch (final Exception e) {
					Log.e(e);
				}
			} else if (action.equals("needsNewInstall") || action.equals("needsNewModule") || action.equals("logout")
					|| action.equals("quizzDone") || action.equals("quizzStart")
					|| action.equals("quizzCloseSchedule") || action.equals("changeCurrentTitle")
					|| action.equals("shouldExit")) {
				// Actions without a payload reach the listener with a null value.
				listener.onJsCall(action, null);
			} else if (action.equals("shouldGoBack")) {
				// Lets the page trigger the same back handling as the app.
				goBack();
			}
		}
	}

	public final void loadUrl(final String urlToLoad) {

		// Posted so the load runs on the handler's thread; loadingUrl is set when the load runs,
		// not when loadUrl is called.
		handler.post(new Runnable() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void run() {
				loadingUrl = urlToLoad;
				final String language = Locale.getDefault().getLanguage();
				final Map<String, String> headers = new HashMap<String, String>();
				// Example: with a French default locale this header is "fr".
				headers.put("Accept-Language", language);
				headers.put("Referer", referer);
				if (accessToken != null && isTokenHost(urlToLoad)) {
					headers.put("Authorization", "Bearer " + accessToken);
				}
				new StringBuilder("headers: ").append(headers.toString());
				webView.loadUrl(urlToLoad, headers);
			}

		});
	}

	/** The access token is only sent to the host of the first page loaded. */
	private boolean isTokenHost(final String url) {
		// A url without a host, such as about:blank, returns false and does not pin tokenHost. The
		// first url with a host pins it, and later hosts must equal it, ignoring case.
		final String host = url == null ? null : Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		if (tokenHost == null) {
			tokenHost = host;
		}
		return tokenHost.equalsIgnoreCase(host);
	}

	public final void reset() {
		// Stops and clears the WebView and the history stack, then loads about:blank through
		// loadUrl, so the blank page is queued on the handler after these steps.
		webView.stopLoading();
		webView.clearHistory();
		history.clear();
		webView.clearCache(true);
		loadUrl("about:blank");
	}

	/**
	 * Refreshes the OAuth token and reloads the page being loaded; reports an
	 * error to the client when it fails or no tries are left.
	 */
	public final void refreshToken(final WebViewClient client, final String failing_url) {

		// Example: from 3, the first two calls leave 2 and 1 and refresh; the third reaches 0 and
		// reports the error instead.
		retriesLeft--;

		if (retriesLeft > 0) {

			final LogicCtrlBase to_notify = NABaseApp.getLogicCtrl();

			final JSONWebServiceMsgListener listener = new JSONWebServiceMsgListener() {

				@Override
				public final void onResult(final JSONObject result_obj, final int ecode) {
					{
						// Rebuilt from loadingUrl without its query, through buildUrl with an
						// empty hash.
						final String url_to_reload = buildUrl(UtilsWeb.stripQuery(loadingUrl), "");
						new StringBuilder("ecode:").append(ecode).append(" ,url_in_loading:").append(loadingUrl)
								.append(" ,urlWithNewToken:").append(url_to_reload);

						// ecode 0 with a known url only reloads. Any other result also reloads,
						// but then reports an error to the client with a null view, which
						// WebViewCtrlClient passes straight to the listener instead of refreshing
						// again.
						if (ecode == 0 && loadingUrl != null) {
							handler.post(new Runnable() {

								@Override
								@SuppressWarnings("synthetic-access")
								public void run() {
									loadUrl(url_to_reload);
								}
							});

						} else {

							handler.post(new Runnable() {

								@Override
								@SuppressWarnings("synthetic-access")
								public void run() {
									loadUrl(url_to_reload);
									client.onReceivedError(null, -2, " cant refresh token !!! ", failing_url);
								}
							});
						}
					}
				}
			};

			WebServiceCtrl.getInstance();
			final NAOAuth oauth = WebServiceCtrl.getUser();

			// message types the token listener is registered for
			final int[] msgtype_tokeninvalid = { 1, 6 };

			final LogicCtrlBase.GetAccessTokenListener tokenListener = new LogicCtrlBase.GetAccessTokenListener(
					to_notify, listener);

			String s = "";
			for (final int aMsgtype_tokeninvalid : msgtype_tokeninvalid) {
				s += aMsgtype_tokeninvalid + ", ";
			}

			// The scan and the add share the msgListeners lock, so two refreshes cannot both add;
			// a listener equal to tokenListener is not added again.
			synchronized (oauth.msgListeners) {
				boolean alreadyRegistered = false;
				final Iterator<NAOAuth.msgListenerStruct> iterator = oauth.msgListeners.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().listener.equals(tokenListener)) {
						alreadyRegistered = true;
						break;
					}
				}
				if (!alreadyRegistered) {
					oauth.msgListeners.add(oauth.new msgListenerStruct(tokenListener, msgtype_tokeninvalid));
				} else {
					new StringBuilder().append(oauth.logPrefix).append("listener is in list, logic error ?!");
				}
			}

			WebServiceCtrl.getInstance();
			// Starts the refresh once tokenListener is registered for the message types above.
			WebServiceCtrl.getUser().refreshAccessToken();
		} else {
			// No tries left: the error goes to the client without another refresh, and the null
			// view keeps WebViewCtrlClient from calling refreshToken again.
			client.onReceivedError(null, -2, " cant refresh token, NO MORE TRIES LEFT !!! ", failing_url);
		}
	}
}
