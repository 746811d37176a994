package app.installer.obveza;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.install.impl.ProductInstallStepImpl;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaFactory;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaProvider;
import com.dordatix.obveza.ObvezaState;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Connects to the station that the search found (the app.workflow twin of the kit's
 * ObvezaConnect): the found services (obvezaDevicesTag) are tried in order through the provider
 * that supports each (the providers the search registered on the ObvezaFactory); error -1 retries
 * the same station once, another error moves on to the next one. Once connected the connection is
 * stored under serviceTag for the steps that talk to the station. When none connects, request
 * error 8 is recorded and ObvezaInstallException raised.
 */
public final class ObvezaPairingStep extends ObvezaStep {

    /** Reconnections after error -1, over all the stations found. */
    public static final int MAX_RETRIES = 1;

    public ObvezaFactory factory;
    public LinkedList<ObvezaState> pending;
    public int retryCount;
    /** The connection being opened; dropped when the step runs again. */
    public ObvezaConnection connection;

    public ObvezaPairingStep() {
        addOutput(ObvezaLogTags.obvezaManagerTag);
        addOutput(ObvezaLogTags.obvezaDevicesTag);
        addInput(ObvezaLogTags.serviceTag);
    }

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return new ProductInstallStepImpl(2, "OBVEZA_CONNECT", "OBVEZA");
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        if (this.connection != null) {
            this.connection.disconnect();
        }
        this.retryCount = 0;
        this.factory = (ObvezaFactory) requireParameter(ObvezaLogTags.obvezaManagerTag);
        this.pending = new LinkedList<>((Collection<ObvezaState>) requireParameter(ObvezaLogTags.obvezaDevicesTag));
        connectTo(this.pending.poll());
    }

    /** The registered provider that can open a connection to the station found. */
    public final ObvezaProvider providerOf(ObvezaState station) {
        for (Object provider : this.factory.services) {
            if (((ObvezaProvider) provider).supports(station)) {
                return (ObvezaProvider) provider;
            }
        }
        return null;
    }

    public final void connectTo(final ObvezaState station) {
        ObvezaProvider provider = station == null ? null : providerOf(station);
        if (provider == null) {
            fail(-1);
            return;
        }
        Logger.debug("Try to connect Obveza to %s, index %d", station, this.retryCount);
        ObvezaOperation operation = provider.getOperation(station);
        this.connection = ObvezaFactory.connect(operation, new ObvezaConnection.ConnectionListener() {
            @Override
            public void onConnected() {
                Logger.debug("onConnect");
                setParameter(ObvezaLogTags.serviceTag, ObvezaPairingStep.this.connection);
                ObvezaPairingStep.this.done2();
            }

            @Override
            public void onDisconnected() {
                Logger.debug("onDisconnect");
            }

            @Override
            public void onClosed() {
                Logger.debug("onClosed");
            }

            @Override
            public void onError(int errorCode) {
                if (errorCode == -1 && ObvezaPairingStep.this.retryCount < MAX_RETRIES) {
                    ObvezaPairingStep.this.retryCount++;
                    connectTo(station);
                } else if (!ObvezaPairingStep.this.pending.isEmpty()) {
                    connectTo(ObvezaPairingStep.this.pending.poll());
                } else {
                    Logger.error("ObvezaConnect failed with errorCode %d", errorCode);
                    fail(errorCode);
                }
            }
        }, null);
        if (this.connection == null) {
            fail(-1);
        }
    }

    /** No station connected: the error goes to the error page and the flow's Obveza handler. */
    public final void fail(int errorCode) {
        AnalyticsEvent event = new AnalyticsEvent("OBVEZA_CONNECT", 1);
        event.putInt(errorCode, "code");
        EventTracker.track(event);
        setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(8, "ObvezaConnect Obveza error"));
        ((WorkflowController) this.context).handleException(new ObvezaInstallException());
    }
}
