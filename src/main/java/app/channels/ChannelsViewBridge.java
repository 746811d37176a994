package app.channels;

/**
 * Module instance that the runtime-config cleaner provide method
 * (app.weather3.KitFactory.createWeatherKitModule) takes as its first argument. It holds no state.
 */
public final class ChannelsViewBridge {
}
