package com.dordatix.libraries.module_install.install;

import android.view.View;

import com.dordatix.libraries.module_install.install.pager.BTInstallPagerTimerCtrl;

/**
 * Gives access to pager readiness and the pager's timer controller, and drives the legacy
 * installer's pages: the install activity, its toolbar and the install steps move the pager
 * through these.
 */
public interface IVewBTInstallPager {

    boolean isPagerReady();

    BTInstallPagerTimerCtrl getTimerCtrl();

    /** Builds the pages into the activity's install view (install: the installation's title). */
    void initView(boolean isInstall, View view);

    void notifyCurrentFragment();

    void startServerSocket();

    void restartInstall();

    void btConnectReset();

    void installDone();

    /** Shows the page of that install step (InstallFragmentTypes value). */
    void changePage(int nextPage);

    void goToPage(int page);

    /** Shows the page of that install step, then runs runAtCompleted (may be null). */
    void queuePageChange(int nextPage, Runnable runAtCompleted);

    /** The install step of the page shown; null before initView. */
    Integer getCurrentFragId();

    void back();

    boolean canBack();

    void setHelpVisible(boolean displayHelp);

    void onTextReceived(CharSequence text);

    void markReady();

    void sendToFragment(int fragmentId, int what, Object data);

    void sendToCurrentFragment(int what, Object data);

    /** Hides the pager's progress dialog, if one shows. */
    void hideProgress();

    /** The install toolbar's action (Next) was tapped: the page shown submits what it holds. */
    void onToolbarAction();

    // The same page moves under the names the install pages and controllers use.

    /** Shows the page of that install step. */
    void showFragment(int fragmentId);

    /** Shows the page of that install step, then runs then (may be null). */
    void showFragment(int fragmentId, Runnable then);

    void showFragmentThen(int fragmentId, Runnable then);

    void goToFragment(int fragmentId, Runnable then);

    /** Hands a message (what, data) to the page shown. */
    void sendMessage(int what, Object data);

    /** Hands a message (what, data) to the page of that install step. */
    void sendMessage(int fragmentId, int what, Object data);

    /** Has the page shown run that task (its installation step). */
    void sendTask(int task, Object data);

    /** Moves the page shown to that sub-state (with its data). */
    void sendSubState(int subState, Object data);

    /** Shows a short message over the installer. */
    void showMessage(String message);

    /** The page shown reads its state again. */
    void refresh();

    /** Whether the installer's Next action (the toolbar action) may submit the page shown. */
    void setNextEnabled(boolean enabled);

    /** The page shown refused what the user entered: the installer stays on it. */
    void onInputRejected();

    /** The text of the button of the page shown. */
    void setNextButtonText(String text);
}
