/*
 * Runs a Bluetooth install wizard shown as a view pager of fragments, and reacts to the Bluetooth
 * listener's events. Every page switch goes through queuePageChange, which posts the switch to the
 * handler, prepares the page through the adapter, calls the subclass's onFragmentChanged and then
 * runs an optional follow-up task. Scan, timeout and connection events either restart the scan,
 * open an IAP session, or go through runAfterBluetoothReset, which tears down the link and then
 * shows the IAP-failed page. The events share the pager, the progress dialog, the single alert
 * field, the retry counter and the Bluetooth listener. initView must run before any page or
 * message call; subclasses supply the fragment list, titles, messages and the back and skip rules.
 */
package com.dordatix.dordatix.nslibrary.generic.install;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.helpers.AlertCtrl;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install_obveza.FirmwareMgr;
import com.dordatix.libraries.module_install.adapters.InstallPagerAdapter;
import com.dordatix.libraries.module_install.adapters.DordatixViewPager;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.install.IVewBTInstallPager;
import com.dordatix.libraries.module_install.install.pager.BTInstallPagerTimerCtrl;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.libraries.module_install.v2.interfaces.InstallGlobalToolbarListener;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.R;
import com.dordatix.dordatix.nslibrary.common.dialogs.DialogCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallPairingFragmentBase;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

/**
 * The type View bt install pager base.
 */
public abstract class ViewBTInstallPagerBase implements IVewBTInstallPager, InstallGlobalToolbarListener, BluetoothListenerCtrl.BluetoothActionListener {
    /**
     * Limit on scan restarts after a scan fails. With 1, retryScan restarts the scan once; the
     * next failure shows the IAP-failed page.
     */
    private final int maxScanRetries = 1;
    /**
     * Held weakly, so getActivity returns null once the activity is gone; showMessage and the
     * progress-dialog checks test for that.
     */
    protected WeakReference<InstallActivityBase> activityRef;
    /**
     * Read only by reinitBluetoothListener; while it is null, the listener is not rebuilt.
     */
    protected InstallConfiguration installConfiguration;
    protected boolean isInstall;
    protected InstallPagerAdapter pagerAdapter;
    protected CirclePageIndicator pageIndicator;
    /**
     * Starts true, and is set true again after each page switch, by markReady and by
     * onInputRejected; isPagerReady returns it.
     */
    protected boolean isReady = true;
    public DordatixViewPager viewPager;
    /**
     * The Handler.
     */
    public Handler handler = new Handler();
    /**
     * The single IAP-failure alert. onScanStopped creates one only while this is null; onOk,
     * onTimeout and onDeviceConnected clear it, so at most one such alert is open at a time.
     */
    Alert alert;
    /**
     * Serial queue, so the delayed teardown tasks of runAfterBluetoothReset and btConnectReset run
     * one at a time in the order they were submitted.
     */
    DispatchQueue dispatchQueue = new DispatchQueue(ViewBTInstallPagerBase.class.getSimpleName(), DispatchQueueType.Serial);
    /**
     * Created only while null, by onStartFailed. Every dismiss path sets it back to null so a
     * later failure can show a new dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced by reinitBluetoothListener and set to null by the delayed teardown;
     * startServerSocket reads its configuration.
     */
    BluetoothListenerCtrl bluetoothListener;
    /**
     * Scan restarts still allowed. retryScan decrements it on each restart and resets it to
     * maxScanRetries when it gives up; onRetryPending sets it to 1.
     */
    private int scanRetriesLeft = maxScanRetries;
    /**
     * The Timer ctrl.
     */
    private BTInstallPagerTimerCtrl timerCtrl;

    /**
     * Instantiates a new View bt install pager base.
     *
     * @param activity the activity
     */
    public ViewBTInstallPagerBase(final InstallActivityBase activity) {
        // Only the activity and the timer controller exist at this point; the views, adapter and
        // indicator are set later by initView.
        activityRef = new WeakReference<>(activity);
        this.timerCtrl = new BTInstallPagerTimerCtrl();
    }

    /**
     * Gets activity.
     *
     * @return the activity
     */
    @Override
    public final boolean isPagerReady() {
        // Reports the flag that page switches, markReady and onInputRejected set back to true.
        return isReady;
    }

    @Override
    public final void goToPage(int page) {
        // Same as changePage: the switch is queued and has no follow-up task.
        changePage(page);
    }

    /** Dismisses the progress dialog, if one shows, on the UI thread. */
    @Override
    public final void hideProgress() {
        // Because the dismissal is posted, it runs after work posted earlier on this handler; the
        // field is cleared even when the dialog was not showing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    @Override
    public final void showFragment(int fragmentId) {
        // Queues the switch with no follow-up, as changePage does.
        changePage(fragmentId);
    }

    @Override
    public final void showFragment(int fragmentId, Runnable then) {
        // then runs on the handler's thread, after onFragmentChanged has been called for the new
        // page.
        queuePageChange(fragmentId, then);
    }

    /** Shows the page of that install step, then moves it to that sub-state (with its data). */
    public final void showFragment(int fragmentId, final int subState, final Object data) {
        // The sub-state goes to whichever page is current once the switch has run. If the pager
        // has no fragment for fragmentId, the page does not change and the previous page receives
        // it.
        queuePageChange(fragmentId, new Runnable() {
            @Override
            public void run() {
                sendSubState(subState, data);
            }
        });
    }

    /**
     * Identical to showFragment(int, Runnable).
     */
    @Override
    public final void showFragmentThen(int fragmentId, Runnable then) {
        queuePageChange(fragmentId, then);
    }

    /**
     * Identical to showFragment(int, Runnable).
     */
    @Override
    public final void goToFragment(int fragmentId, Runnable then) {
        queuePageChange(fragmentId, then);
    }

    @Override
    public final void sendMessage(int what, Object data) {
        // Delivered at once on the caller's thread, not queued. A message sent right after a page
        // request therefore reaches the page shown before the switch.
        sendToCurrentFragment(what, data);
    }

    @Override
    public final void sendMessage(int fragmentId, int what, Object data) {
        // Goes to the page with that id, whether or not it is the one shown.
        sendToFragment(fragmentId, what, data);
    }

    @Override
    public final void sendTask(int task, Object data) {
        // Assumes a page is shown; the task goes to that page's executeTask.
        getCurrentFragment().executeTask(task, data);
    }

    /** Resets the Bluetooth link, then shows the pairing page again and scans for the station. */
    public final void restartPairing() {
        // The reset runs first, so the new scan starts with a rebuilt listener and a cleared
        // device list.
        runAfterBluetoothReset(new Runnable() {
            @Override
            public void run() {
                changePage(InstallFragmentTypes.FRAGMENT_SEARCH_PAIR.value.intValue());
                DordatixBluetoothCtrl.getInstance().startScan();
            }
        });
    }

    /** Shows the page after the one shown, in the pager's order. */
    public final void goToNextStep() {
        // Positions follow the adapter's order. On the last page the next position is out of
        // range, and goToStepAt does nothing.
        goToStepAt(viewPager.getCurrentItem() + 1);
    }

    /** Shows the page before the one shown, in the pager's order. */
    public final void goToPreviousStep() {
        // On the first page the position becomes -1, which goToStepAt ignores.
        goToStepAt(viewPager.getCurrentItem() - 1);
    }

    /**
     * Converts a pager position into the page's fragment type id, because changePage takes a type
     * id, not a position. Example: on position 0, going back asks for -1, which fails the range
     * check, so nothing happens. A page whose type is null is also skipped.
     */
    private void goToStepAt(int position) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            Integer type = ((NAInstallFragmentGenericBase) pagerAdapter.getItem(position)).fragmentInfo.type;
            if (type != null) {
                changePage(type);
            }
        }
    }

    /** Shows or hides the installer's bottom bar (the page dots). */
    public final void setBottomBarVisible(final boolean visible) {
        // The indicator is null until initView runs; the call is then ignored.
        if (pageIndicator != null) {
            pageIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void sendSubState(int subState, Object data) {
        // The sub-state number is sent as the message code to the current page, right away, on the
        // caller's thread.
        sendToCurrentFragment(subState, data);
    }

    @Override
    public final void showMessage(final String message) {
        // The toast is posted to the handler and skipped if the activity is gone by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    android.widget.Toast.makeText(getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void refresh() {
        // Same as notifyCurrentFragment.
        notifyCurrentFragment();
    }

    /**
     * Next (the install toolbar's action): the pager's next of the page shown (canSkipFragment,
     * which has the station name page submit with its state 2); nothing while Next is disabled.
     */
    @Override
    public final void onToolbarAction() {
        // The null checks also make a press before initView, or with no page shown, do nothing.
        if (nextEnabled && viewPager != null && getCurrentFragment() != null) {
            canSkipFragment(getCurrentFragId());
        }
    }

    /** Whether Next may submit the page shown (the pages turn it off while their input is empty). */
    boolean nextEnabled = true;

    @Override
    public final void setNextEnabled(boolean enabled) {
        // Only onToolbarAction reads this flag; back() goes to canSkipFragment whatever its value.
        this.nextEnabled = enabled;
    }

    /** The page keeps the user and shows its own errors; the pager takes the next input. */
    @Override
    public final void onInputRejected() {
        isReady = true;
    }

    public final InstallActivityBase getActivity() {
        // Null once the activity has been collected; most methods here call through the result, so
        // they need a live activity.
        return activityRef.get();
    }

    @Override
    public final void notifyCurrentFragment() {
        // The page is notified directly on the caller's thread, not through the handler.
        log.info().print();
        viewPager.getCurrentFragment().onPagerNotified();
    }

    private void setRetryCount(int retryCount) {
        // Logs the old and the new count, then stores the new count.
        log.debug().add(this.scanRetriesLeft)
                .text(" --> ")
                .add(retryCount)
                .print();
        this.scanRetriesLeft = retryCount;
    }

    /**
     * Gets the error message.
     *
     * @return the error message
     */
    public String getErrorMessage() {
        // Default text of the alert shown by handleEvent for event 6; subclasses may override it.
        return null;
    }

    /**
     * Called from initView to build the pager adapter; the list order is the step order used by
     * goToNextStep and goToPreviousStep.
     */
    public abstract List<Fragment> getFragments();

    /**
     * Gets timer ctrl.
     *
     * @return the timer ctrl
     */
    @Override
    public final BTInstallPagerTimerCtrl getTimerCtrl() {
        // Always the instance created in the constructor.
        return this.timerCtrl;
    }

    /**
     * Sets toolbar title.
     *
     * @param title the title
     */
    public final void setToolbarTitle(String title) {
        // Does nothing when the activity has no toolbar controller; the activity itself must still
        // exist.
        if (getActivity().getToolbarCtrl() != null) {
            getActivity().getToolbarCtrl().setTitle((CharSequence) title);
        }
    }

    @Override
    public final void initView(boolean isInstall, View view) {
        // The adapter is set on the pager before the indicator is attached, because the indicator
        // takes its pages from the pager's adapter. The title is the app's install title in
        // install mode, and the subclass's default text otherwise.
        this.isInstall = isInstall;
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.install_dots);
        viewPager = (DordatixViewPager) view.findViewById(R.id.install_pager);
        pagerAdapter = new InstallPagerAdapter(getActivity().getPagerFragmentManager(), getFragments());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        if (isInstall) {
            setToolbarTitle(NABaseApp.getAppStrings().getInstallTitle());
            return;
        }
        setToolbarTitle(getDefaultText());
    }

    /**
     * Opens the Bluetooth server socket on a background thread.
     */
    @Override
    public final void startServerSocket() {
        // Needs a listener built by reinitBluetoothListener, because the server UUID is its
        // configuration's second id.
        BluetoothListenerCtrl currListener = bluetoothListener;
        log.debug().print();
        final DordatixBluetoothCtrl ctrl = DordatixBluetoothCtrl.getInstance();
        final UUID serverUUID = currListener.configuration.getSecondId();

        new StringBuilder().append("create get server socket ... serverUUID:")
                .append(serverUUID);

        // The caller tag is taken on the calling thread, so it names the caller, not the worker
        // thread; it is used as the service record name.
        final String callerTag = Log.getCallerTag();
        (new Thread(new Runnable() {
            /**
             * Written in place of the decompiled DordatixBluetoothCtrl$2 (an anonymous class of the
             * controller): listens on the controller's server socket for serverUUID and keeps the
             * station's connection as the controller's client socket.
             */
            @Override
            public void run() {
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Without a Bluetooth adapter the thread ends and no socket is opened.
                    if (adapter == null) {
                        return;
                    }
                    ctrl.serverSocket = adapter.listenUsingRfcommWithServiceRecord(callerTag, serverUUID);
                    // accept blocks this worker thread until a device connects or the socket
                    // fails; an IOException is only logged.
                    ctrl.clientSocket = ctrl.serverSocket.accept();
                } catch (IOException e) {
                    new StringBuilder().append(callerTag).append(" server socket failed: ").append(e);
                    Log.exception(e);
                }
            }
        })).start();
    }

    /**
     * The old listener is removed before the new one is built, so it stops getting events.
     * Scanning stops and the device list is cleared so the new listener starts from nothing; it is
     * added last. With a null configuration nothing changes and the current listener stays as it
     * is.
     */
    protected final void reinitBluetoothListener() {
        log.debug().print();
        if (this.installConfiguration != null) {
            DordatixBluetoothCtrl.getInstance().removeListener(bluetoothListener);
            bluetoothListener = new BluetoothListenerCtrl(installConfiguration, timerCtrl, getActivity().getObvezaCtrl(), this);
            DordatixBluetoothCtrl.getInstance().stopScan();
            DordatixBluetoothCtrl.getInstance().clearDevices();
            DordatixBluetoothCtrl.getInstance().addListener(bluetoothListener);
        } else {
            log.info().text("configuration is null, skip initialization")
                    .print();
        }
    }

    /**
     * Stop timers.
     */
    public final void stopTimers() {
        // Stops both the pager's timer and the obveza message timer.
        this.timerCtrl.stop();
        getActivity().getObvezaCtrl().obveza.stopObvezaMsgTimer();
    }

    /**
     * Start session.
     */
    public final void startSession(final boolean newDevice) {
        // newDevice is passed through to the IAP session. On success the pairing-success page is
        // shown on the UI thread. On failure an analytics event is logged, the Bluetooth link is
        // reset and the IAP-failed page follows.
        NABaseApp.getInstallMgr().openIapSession(getActivity().getObvezaCtrl(), newDevice, new GenericListener<Boolean>() {
            @Override
            public final void onResult(Boolean value) {
                if (value) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changePage(InstallFragmentTypes.FRAGMENT_INSTALL_BT_PAIR_SUCCESS.value.intValue());
                        }
                    });
                } else {
                    AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_OPEN_IAP_SESSION_FAILED);
                    runAfterBluetoothReset(new Runnable() {
                        @Override
                        public void run() {
                            changePage(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue());
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void restartInstall() {
        // Waits 500 ms on the activity's UI handler, then resets Bluetooth and returns to the
        // enter page.
        getActivity().uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runAfterBluetoothReset(new Runnable() {
                    @Override
                    public void run() {
                        changePage(InstallFragmentTypes.FRAGMENT_ENTER.value.intValue());
                    }
                });
            }
        }, 500);
    }

    /**
     * Resets the Bluetooth connection and listener, then runs the given task.
     */
    protected final void runAfterBluetoothReset(final Runnable onComplete) {
        // The reset steps run in this order: close the peripheral, disconnect, close the server
        // socket, stop timers, mark the installation not connected, rebuild the listener, clear
        // the obveza queue. onComplete runs last, so a page change passed in always follows a
        // finished reset.
        final Runnable resetTask = new Runnable() {
            @Override
            public void run() {
                getActivity().getObvezaCtrl().obveza.getPeriphCtrl().disconnect();
                DordatixBluetoothCtrl.getInstance().disconnect();
                DordatixBluetoothCtrl.getInstance().closeServerSocket();
                stopTimers();
                InstallationStorage.getInstance().setConnected(false);
                reinitBluetoothListener();
                getActivity().getObvezaCtrl().obveza.stopClearQueue();
                onComplete.run();
            }
        };
        log.info().print();
        // While the controller is reconnecting, the IAP session is left open and the reset runs at
        // once on the caller's thread.
        if (!DordatixBluetoothCtrl.getInstance().isReconnecting()) {
            NABaseApp.getInstallMgr().closeIapSession(getActivity());
            // With the IAP thread running, the teardown waits 500 ms on the serial queue. It then
            // frees the JNI peripheral resources, disconnects a still-connected peripheral, drops
            // the listener and closes the server socket. resetTask is posted back to the handler
            // afterwards. reinitBluetoothListener then builds the new listener; if the
            // configuration is null, the listener stays null.
            if (getActivity().getObvezaCtrl().obveza.isIapThreadStarted()) {
                dispatchQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getActivity().getObvezaCtrl().obveza.cleanJNIPeripheralRessources();
                        if (getActivity().getObvezaCtrl().obveza.getPeriphCtrl().isPeripheralConnected()) {
                            getActivity().getObvezaCtrl().obveza.getPeriphCtrl().disconnect();
                        }
                        DordatixBluetoothCtrl.getInstance().removeListener(bluetoothListener);
                        bluetoothListener = null;
                        DordatixBluetoothCtrl.getInstance().closeServerSocket();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                resetTask.run();
                            }
                        });
                    }
                });
            } else {
                // With no IAP thread, the session is closed and the reset runs at once on the
                // caller's thread.
                resetTask.run();
            }
        } else {
            resetTask.run();
        }
    }

    /**
     * Gets iap failed message.
     *
     * @return the iap failed message
     */
    public abstract String getIapFailedMessage();

    /**
     * Bt connect reset.
     */
    @Override
    public final void btConnectReset() {
        // Pending public and device web requests are cancelled, and obveza notifications are
        // blocked, before the delayed reset begins.
        WebServiceCtrl.getInstance();
        WebServiceCtrl.getPublicService().cancelAll();

        WebServiceCtrl.getInstance();
        WebServiceCtrl.getDeviceService().cancelAll();

        getActivity().getObvezaCtrl().obveza.setBlockNotificationFromObveza();

        // On the serial queue: a 500 ms wait, timers stopped, JNI peripheral resources freed,
        // peripheral disconnected, a further 100 ms wait. A new session is then opened as a new
        // device. The reconnecting flag is cleared once startSession has been called.
        dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopTimers();
                getActivity().getObvezaCtrl().obveza.cleanJNIPeripheralRessources();
                getActivity().getObvezaCtrl().obveza.getPeriphCtrl().disconnect();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log.exception(e);
                }
                startSession(true);
                InstallationStorage.getInstance().setReconnecting(false);
            }
        });
    }

    /**
     * Install done.
     */
    @Override
    public final void installDone() {
        // Pending public and device web requests are cancelled before the WiFi-configuration
        // success page is queued.
        WebServiceCtrl.getInstance();
        WebServiceCtrl.getPublicService().cancelAll();

        WebServiceCtrl.getInstance();
        WebServiceCtrl.getDeviceService().cancelAll();

        queuePageChange(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC.value.intValue(), null);
    }

    /**
     * Change page.
     *
     * @param nextPage the next page
     */
    @Override
    public final void changePage(int nextPage) {
        // Page switch with no follow-up task; see queuePageChange.
        this.queuePageChange(nextPage, null);
    }

    /**
     * Get current frag id.
     *
     * @return the int
     */
    @Override
    public final Integer getCurrentFragId() {
        // Null before initView; otherwise the pager's current fragment id.
        return viewPager != null ? this.viewPager.getCurrentFragmentID() : null;
    }

    /**
     * Back.
     */
    @Override
    public final void back() {
        // Unboxes the current id, so a page must be shown. The subclass's canSkipFragment decides
        // where going back leads.
        canSkipFragment(getCurrentFragId().intValue());
    }

    /**
     * Put in a queue the change of page.
     *
     * @param nextPage       the next page
     * @param runAtCompleted the run at completed
     */
    @Override
    public final void queuePageChange(final int nextPage, final Runnable runAtCompleted) {
        new StringBuilder().append("fragment_id:")
                .append(InstallFragmentTypes.getByValue(nextPage))
                .append(" ( ")
                .append(nextPage)
                .append(" ) ");

        // The switch is posted, never run in place, so requests keep their order and run after
        // earlier posts. preparePage hands this pager to the page before it is shown. If no
        // fragment matches, the page stays, but onFragmentChanged still gets the requested id,
        // isReady is set and runAtCompleted still runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (viewPager.findFragment(nextPage) != null) {
                    new StringBuilder().append(viewPager.getCurrentFragmentID())
                            .append(" --> ")
                            .append(nextPage);
                    pagerAdapter.preparePage(nextPage, ViewBTInstallPagerBase.this);
                    viewPager.showFragment(nextPage, null);
                } else {
                    new StringBuilder().append("fragment wasnt set, error for f_id:")
                            .append(InstallFragmentTypes.getByValue(nextPage));
                }

                onFragmentChanged(nextPage);
                isReady = true;

                if (runAtCompleted != null) {
                    runAtCompleted.run();
                }
            }
        });
    }

    /**
     * Gets current fragment.
     *
     * @return the current fragment
     */
    public final NAInstallFragmentGenericBase getCurrentFragment() {
        // Needs initView to have set the pager.
        return this.viewPager.getCurrentFragment();
    }

    /**
     * Sets toolbar visible.
     *
     * @param isVisible the is visible
     */
    public final void setToolbarVisible(boolean isVisible) {
        // Needs both the activity's toolbar controller and a current toolbar. INVISIBLE keeps the
        // toolbar's layout space; it is not removed.
        if (getActivity().getToolbarCtrl() != null) {
            ToolBarCtrlBase toolbar = getActivity().getToolbarCtrl();
            if (toolbar.getToolbar() != null && ToolBarCtrlBase.getCurrent() != null) {
                toolbar.getToolbar().setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Gets the default toolbar title.
     */
    public abstract String getDefaultText();

    /** The installer's title. */
    public abstract String getTitle();

    /** The text of the page's button: the bottom message (state 103) of the page shown. */
    @Override
    public final void setNextButtonText(String text) {
        // Sent through executeTask; onTextReceived sends its text with the same code 103 through
        // handleMessage instead.
        getCurrentFragment().executeTask(103, text);
    }

    @Override
    public final void setHelpVisible(final boolean displayHelp) {
        if (getActivity().getToolbarCtrl() != null) {
            // Ignored when the activity has no toolbar controller.
            getActivity().getToolbarCtrl().showHelpButton(displayHelp);
        }
    }

    /**
     * Sets toolbar text.
     *
     * @param text the in value
     */
    public final void setToolbarText(CharSequence text) {
        if (getActivity().getToolbarCtrl() != null) {
            // text must not be null, because it is converted with toString.
            getActivity().getToolbarCtrl().setText(text.toString());
        }
    }

    @Override
    public final void onTextReceived(CharSequence text) {
        new StringBuilder().append("s:").append(text);
        // Passed as event 2, which hands the text to the current page's handleMessage with code
        // 103, on the caller's thread.
        handleEvent(2, text);
    }

    @Override
    public final void markReady() {
        // Event 3 only sets isReady.
        handleEvent(3, null);
    }

    /**
     * Event codes: 2 sends data to the current page as message 103; 3 sets isReady; 6 resets the
     * connection and shows getErrorMessage in an alert; 5 runs installDone and shows the
     * IAP-failed alert. Any other code does nothing.
     */
    private void handleEvent(int event, Object data) {
        if (event == 2) {
            viewPager.getCurrentFragment().handleMessage(103, data);
        } else if (event == 3) {
            isReady = true;
        } else if (event == 6) {
            btConnectReset();
            Alert errorAlert = new Alert(getActivity());
            errorAlert.message = getErrorMessage();
            errorAlert.show();
        } else if (event == 5) {
            installDone();
            Alert failedAlert = new Alert(getActivity());
            failedAlert.message = getIapFailedMessage();
            failedAlert.show();
        }
    }

    @Override
    public final void sendToFragment(int fragmentId, int what, Object data) {
        // The page is looked up by id with no null check, so the id must belong to a page in the
        // pager.
        viewPager.getFragment(fragmentId).handleMessage(what, data);
    }

    @Override
    public final void sendToCurrentFragment(int what, Object data) {
        // Needs a current page; the message is not queued.
        viewPager.getCurrentFragment().handleMessage(what, data);
    }

    /**
     * Can back boolean.
     *
     * @return the boolean
     */
    @Override
    public final boolean canBack() {
        // False before initView or when no page is shown; otherwise the subclass's
        // isFragmentEnabled decides for the current page.
        return getCurrentFragId() != null ? isFragmentEnabled(getCurrentFragId()) : false;
    }

    /**
     * Is fragment enabled boolean.
     *
     * @param fragmentId the fragment id
     * @return the boolean
     */
    public abstract boolean isFragmentEnabled(int fragmentId);

    /**
     * Can skip fragment boolean.
     *
     * @param fragmentId the fragment id
     * @return the boolean
     */
    public abstract boolean canSkipFragment(int fragmentId);

    @Override
    public final void onBack() {
        // Going back only hides the help button here.
        setHelpVisible(false);
    }

    /**
     * On fragment changed.
     *
     * @param currFragId the fragment id
     */
    public abstract void onFragmentChanged(int currFragId);

    @Override
    public final void onHelp() {
        // Help hides the toolbar by making it invisible.
        setToolbarVisible(false);
    }

    /**
     * Change Toolbar title
     *
     * @param title the title
     */
    @Override
    public final void setTitle(CharSequence title) {
        // title must not be null; it is converted with toString.
        this.setToolbarTitle(title.toString());
    }

    @Override
    public final void onClose() {
        log.debug().print();
        if (getActivity().getToolbarCtrl() != null) {
            // Ignored when the activity has no toolbar controller.
            getActivity().getToolbarCtrl().close();
        }
    }

    @Override
    public final void resetToolbar() {
        if (getActivity().getToolbarCtrl() != null) {
            // Ignored when the activity has no toolbar controller.
            getActivity().getToolbarCtrl().reset();
        }
    }

    @Override
    public final void hideLeftButton() {
        if (getActivity().getToolbarCtrl() != null) {
            getActivity().getToolbarCtrl().hideLeftButton();
        }
    }

    @Override
    public final void showRightButton() {
        if (getActivity().getToolbarCtrl() != null) {
            // The right button is the toolbar's share button.
            getActivity().getToolbarCtrl().showShareButton();
        }
    }

    @Override
    public final void setRightButtonText(String text) {
        if (getActivity().getToolbarCtrl() != null) {
            // Ignored when the activity has no toolbar controller.
            getActivity().getToolbarCtrl().setRightButtonText(text);
        }
    }

    /**
     * Shows the IAP failure page unless the installation is complete, the firmware reported error 2
     * or the wifi configuration success page is displayed.
     */
    @Override
    public final void onScanStopped() {
        int firmwareError = FirmwareMgr.getInstance().firmwareError;
        // Unboxes the current id, so a page must be shown. The id is taken now and used later
        // inside the posted task.
        final int currentFragmentId = this.getCurrentFragId();
        new StringBuilder().append(" ,curr_frag_id:")
                .append(currentFragmentId)
                .append(" ,firmwareError:")
                .append(firmwareError)
                .append(" isInstallationComplete:")
                .append(InstallationStorage.getInstance().isInstallationComplete);

        // Nothing happens once the activity is gone or finishing.
        if(getActivity() != null && !getActivity().isFinishing()){
            // Example: with firmwareError 2, or on the WiFi success page, nothing happens. With
            // installation incomplete, error 0 and the pairing page shown, the failure path runs.
            if (!InstallationStorage.getInstance().isInstallationComplete && firmwareError != 2
                    && currentFragmentId != InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC.value.intValue()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any alert from AlertCtrl is dismissed before the reset starts.
                        if (AlertCtrl.isShowing()) {
                            AlertCtrl.dismiss();
                        }
                        // When the IAP-failed page was already shown at the time of the event, no
                        // second reset runs.
                        if (currentFragmentId != InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue()) {
                            runAfterBluetoothReset(new Runnable() {
                                @Override
                                public void run() {
                                    // A new alert is made only if none is open. The failure page
                                    // is shown in both cases, and onOk clears the field so a later
                                    // failure can alert again.
                                    if (alert == null) {
                                        alert = new Alert(getActivity());
                                        alert.message = getIapFailedMessage();
                                        alert.okListener = new Alert.AlertOkListener() {
                                            @Override
                                            public final void onOk() {
                                                alert = null;
                                            }
                                        };
                                        alert.show();
                                    }
                                    changePage(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue());
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onStartFailed() {
        // Runs on the UI thread and shows one dialog; calls while it exists do nothing.
        // hideProgress, onTimeout, the failure path of retryScan and onDeviceConnected dismiss it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = DialogCtrlBase
                            .createProgressDialog(getActivity(), NABaseApp.getAppStrings().getProgressTitle(), NABaseApp.getAppStrings().getProgressMessage(), 0);
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public final void onRetryPending() {
        log.debug().text("for tel like LG-h815 with bulshit BT, lets give them last try to connect as client ");
        // Sets the counter to 1 and restarts the scan, so retryScan allows one more restart before
        // it shows the failure page.
        setRetryCount(1);
        DordatixBluetoothCtrl.getInstance().startScan();
        AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_DEVICE_DID_NOT_APPEARED_AFTER_FIRM_REBOOT);
    }

    @Override
    public final void onTimeout() {
        log.debug().print();
        // All of this runs on the handler. The firmware state goes to 0 and any open alert is
        // dismissed and cleared. The progress dismissal is posted again, so it runs only after
        // this task, including the attach and the session request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FirmwareMgr.getInstance().setState(0);
                if (alert != null) {
                    // The dialog is dismissed and the alert field cleared, so onScanStopped
                    // can show a new alert on a later failure.
                    alert.dialog.dismiss();
                    alert = null;
                }
                log.debug();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progressDialog != null && progressDialog.isShowing() && getActivity() != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        } catch (Exception ex) {
                            Log.exception(ex);
                        }
                    }
                });

                // The controller's streams are attached to the peripheral. Only if that succeeds
                // is an IAP session opened, as an existing device; otherwise nothing further
                // happens.
                if (getActivity().getObvezaCtrl().obveza
                        .getPeriphCtrl()
                        .attachStreams(DordatixBluetoothCtrl.getInstance().inputStream,
                                DordatixBluetoothCtrl.getInstance().outputStream)) {
                    NABaseApp.getInstallMgr().openIapSession(getActivity().getObvezaCtrl(), false, new GenericListener<Boolean>() {
                        @Override
                        public final void onResult(Boolean successCode) {
                            new StringBuilder().append("iap session ecode:")
                                    .append(successCode);
                            if (successCode) {
                                WebServiceCtrl.getInstance();
                                // The device-service listener for codes 1 and 6 is added before
                                // authenticate is sent, so the reply reaches it. An error code
                                // resets Bluetooth and shows the failure page; code 0 completes
                                // the install and then leaves it.
                                WebServiceCtrl.getDeviceService().addListener(new int[]{1, 6}, new JSONWebServiceMsgListener() {
                                    @Override
                                    public final void onMessage(JSONObject message, int errorCode) {
                                        if (errorCode != 0) {
                                            runAfterBluetoothReset(new Runnable() {
                                                @Override
                                                public void run() {
                                                    changePage(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue());
                                                }
                                            });
                                        } else {
                                            NABaseApp.getInstallMgr().completeInstall(getActivity(), new GenericListener<Void>() {
                                                @Override
                                                public final void onResult(Void value) {
                                                    NABaseApp.getInstallMgr().leaveInstall(getActivity());
                                                }
                                            });
                                        }
                                    }
                                });
                                String mac = InstallationStorage.getInstance().deviceInfo.macAddress;
                                String signedKey = InstallationStorage.getInstance().deviceInfo.signedKey;
                                WebServiceCtrl.getInstance();
                                WebServiceCtrl.getDeviceService().authenticate(mac, signedKey);
                            } else {
                                // A failed session logs its analytics event, resets Bluetooth and
                                // shows the IAP-failed page.
                                AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_FAIL_OPEN_IAP_AFTER_FIRM_UPDATE_SERV_SOCKET);
                                runAfterBluetoothReset(new Runnable() {
                                    @Override
                                    public void run() {
                                        changePage(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue());
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void onBluetoothDisabled() {
        log.info().print();
        // Handled as a failed scan: restarted while restarts remain, otherwise the failure page.
        retryScan();
    }

    @Override
    public final void onNoDordatixDeviceFound() {
        // Same handling as onBluetoothDisabled.
        retryScan();
    }

    private void retryScan() {
        boolean isScanning = DordatixBluetoothCtrl.getInstance().isScanning;
        log.debug().add("isScanning").add(isScanning).print();
        // Example with maxScanRetries 1: first failure, not scanning, so the scan restarts and the
        // count becomes 0. Second failure: 0 gives up, the count goes back to 1, and the failure
        // page is shown. A failure while a scan is still running gives up at once.
        if (scanRetriesLeft <= 0 || isScanning) {
            //set for the next time
            setRetryCount(maxScanRetries);
            // On the handler, the progress dismissal is posted again, Bluetooth is reset before
            // the IAP-failed page, and an analytics event is logged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    log.debug();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog != null && progressDialog.isShowing() && getActivity() != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                            } catch (Exception ex) {
                                Log.exception(ex);
                            }
                        }
                    });
                    runAfterBluetoothReset(new Runnable() {
                        @Override
                        public void run() {
                            changePage(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.intValue());
                        }
                    });
                    AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_FAIL_TO_CONNECT_DORDATIX_DEVICES_SCAN_CACHE);
                }
            });
        } else {
            log.info().text("restart scan")
                    .print();
            DordatixBluetoothCtrl.getInstance().startScan();
            // The count drops only after the scan has been started.
            setRetryCount(scanRetriesLeft - 1);
        }
    }

    @Override
    public final void onDeviceConnected() {
        // The work runs through the pager's timer controller. On the UI thread it dismisses the
        // progress dialog (in a further post), cancels the timer and clears the alert. It also
        // raises the pairing page's progress bar to at least 60: 35 becomes 60, 80 stays 80.
        timerCtrl.schedule(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log.debug();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (progressDialog != null && progressDialog.isShowing() && getActivity() != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                } catch (Exception ex) {
                                    Log.exception(ex);
                                }
                            }
                        });
                        timerCtrl.cancel();
                        if (alert != null) {
                            alert.dialog.dismiss();
                            alert = null;
                        }
                        if (getCurrentFragment() instanceof BTInstallPairingFragmentBase) {
                            BTInstallPairingFragmentBase fragment = (BTInstallPairingFragmentBase) getCurrentFragment();
                            log.debug().print();
                            if (fragment.progressBar != null && 60 > fragment.progressBar.getProgress()) {
                                fragment.progressBar.setProgress(60);
                            }
                        }
                    }
                });
                // Called from the timer task, not the UI thread. It opens the session as an
                // existing device, and its success callback switches to the UI thread itself.
                startSession(false);
            }
        });
    }
}
