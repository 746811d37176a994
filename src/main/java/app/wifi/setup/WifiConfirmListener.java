package app.wifi.setup;

/**
 * The keep-or-reset Wi-Fi page's callback: the Wi-Fi configuration presenter's confirm callback, which the page's button reaches by casting it.
 */
public interface WifiConfirmListener {
}
