package config;

/**
 * Where the app keeps the log files that support asks for (WeatherFileConfiguration gives the
 * directory and the log setting). The log e-mail and the send-logs screen take it as it is; its
 * readers use the implementation's own values, so this type declares none.
 */
public interface FileConfiguration {
}
