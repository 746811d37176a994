/*
 * Step that shows the network list view, attaches a listener whose only active event is refresh,
 * and completes straight away.
 */
package app.wifi.setup;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import app.location.WifiNetwork;
import activation.ActivationStep;
import app.threading.MainThreadExecutorHolder;

public final class NetworkListPresenter extends ActivationStep<NetworkListView> {

    @Override
    public Class<NetworkListView> getViewClass() {
        return NetworkListView.class;
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        // The view is updated on the main thread, here with a null list.
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                view.showNetworks(null);
            }
        });
        this.view.setNetworkListListener(new NetworkListListener() {
            @Override
            public void onNetworkFound(WifiNetwork wifiNetwork) {
            }

            @Override
            public void onNetworkSelected(String str) {
            }

            @Override
            public void onNetworkListCancel() {
            }

            @Override
            public void onRefresh() {
                // Calls restart on this step; the other three events do nothing.
                restart();
            }
        });
        // done2 is called right after setup, so the step does not wait for any view event.
        done2();
    }
}
