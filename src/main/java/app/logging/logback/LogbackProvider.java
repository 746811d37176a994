/*
 * Sets up a logging provider around one logger context. initialize must run before
 * getLoggerFactory and getMarkerFactory, which otherwise return null. It auto-configures the
 * context, falls back to a default configuration when nothing was recorded, then starts the
 * context and creates the marker factory.
 */
package app.logging.logback;

import ch.qos.logback.core.joran.spi.JoranException;

import reporting.ErrorReporter;

import app.marketing.ConcurrentStore;

import java.util.ArrayList;

import logapi.LoggingServiceProvider;
import logapi.MarkerFactory;

import logconfig.ContextInitializer;
import logconfig.DefaultMarkerFactory;

import logcontext.LoggerContext;

import app.logging.LoggerFactory;

import logstatus.StatusManager;

import logutil.FallbackConfigurator;

public final class LogbackProvider implements LoggingServiceProvider {
    public LoggerContext loggerContext;
    public DefaultMarkerFactory markerFactory;

    @Override // logapi.LoggingServiceProvider
    public LoggerFactory getLoggerFactory() {
        return this.loggerContext;
    }

    @Override // logapi.LoggingServiceProvider
    public String getRequestedApiVersion() {
        // Returns a fixed API version string.
        return "2.0.7";
    }

    @Override // logapi.LoggingServiceProvider
    public void initialize() {
        boolean fallbackConfigurationRequired;
        // Creating and naming the context sits outside the try, so a failure there propagates to
        // the caller.
        LoggerContext context = new LoggerContext();
        this.loggerContext = context;
        context.setName("default");
        try {
            try {
                new ContextInitializer(this.loggerContext).autoConfigure();
            } catch (JoranException je) {
                ErrorReporter.report("Failed to auto configure default logger context", je);
            }
            StatusManager statusManager = this.loggerContext.statusManager;
            if (statusManager != null) {
                ArrayList statusList;
                synchronized (statusManager.lock) {
                    // Copies the list under the manager's lock, so the size is read from a
                    // snapshot that concurrent writers cannot change.
                    statusList = new ArrayList(statusManager.statusList);
                }
                // When the manager is null or holds no status entries, the fallback configurator
                // is applied.
                if (statusList.size() == 0) {
                    fallbackConfigurationRequired = true;
                } else {
                    fallbackConfigurationRequired = false;
                }
            } else {
                fallbackConfigurationRequired = true;
            }
            if (fallbackConfigurationRequired) {
                FallbackConfigurator.configure(this.loggerContext);
            }
        } catch (Exception t) {
            ErrorReporter.report("Failed to instantiate [" + LoggerContext.class.getName() + "]", t);
        }
        // The context is started even when configuration failed.
        this.loggerContext.start();
        new ConcurrentStore();
        this.markerFactory = new DefaultMarkerFactory();
    }

    @Override // logapi.LoggingServiceProvider
    public MarkerFactory getMarkerFactory() {
        return this.markerFactory;
    }
}
