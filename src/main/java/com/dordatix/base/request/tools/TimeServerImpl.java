/*
 * Keeps an estimate of server time in whole seconds. Each update stores the server value together
 * with the local clock at that moment, and each read adds the local seconds elapsed since then.
 * Updates arrive through a listener that the constructor installs on BaseApiImpl. Reset clears
 * both values, so the next read falls back to local time. All access to the two fields
 * synchronizes on this instance.
 */
package com.dordatix.base.request.tools;

import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of the server time.
 */
public class TimeServerImpl implements TimeServer {

    /**
     * Callback type handed to BaseApiImpl; the constructor's instance passes each reported time to
     * setServerTime.
     */
    public interface TimeServerListener {
        /**
         * Update server time.
         * @param time Time to update.
         */
        void requestUpdateServerTime(Long time);
    }

    /**
     * Zero in either field means no sync has been recorded.
     */
    private long serverTimeSec = 0;
    private long localSyncSec = 0;

    public TimeServerImpl() {

        // Receive server time updates from API requests.
        BaseApiImpl.setTimerListener(new TimeServerListener() {
            /**
             * Update server time.
             * @param time Time to update.
             */
            @Override
            public void requestUpdateServerTime(Long time) {
                setServerTime(time);
            }
        });
    }

    /**
     * Helper function to get current local time in sec.
     * @return Current local time.
     */
    private static long currentTimeSec() {
        // Integer division drops the milliseconds, so 1999 ms becomes 1 s.
        return new Date().getTime() / 1000;
    }

    /**
     * Set server time.
     * @param serverTime Server time in seconds.
     */
    private void setServerTime(long serverTime) {
        // The lock is reentrant, so timeServerSec can call this while already holding it.
        synchronized (this) {
            serverTimeSec = serverTime;
            localSyncSec = currentTimeSec();
        }
    }

    @Override
    public long timeServerSec() {
        synchronized (this) {
            // With no server time stored, the local clock is stored in its place, so reads equal
            // local time until an update arrives.
            if (serverTimeSec == 0) {
                setServerTime(currentTimeSec());
            }
            if (localSyncSec == 0) {
                localSyncSec = currentTimeSec();
            }
            long current = currentTimeSec();
            // Example: server 1000 stored when the local clock read 900; at local 930 this returns
            // 1000 + 30 = 1030.
            return serverTimeSec + (current - localSyncSec);
        }
    }

    @Override
    public void resetTimeServer() {
        Logger.trace();
        synchronized (this) {
            serverTimeSec = 0;
            localSyncSec = 0;
        }
    }

    @Override
    public Calendar calendar() {
        Calendar cal = Calendar.getInstance();
        // Seconds are scaled back to milliseconds, so the calendar's sub-second part is always
        // zero.
        cal.setTimeInMillis(timeServerSec() * 1000);
        return cal;
    }

    @Override
    public Calendar calendar(Locale aLocale) {
        // A null locale falls back to the default-locale instance; the other overloads pass their
        // arguments straight to Calendar.getInstance.
        Calendar cal = (aLocale == null) ? Calendar.getInstance() : Calendar.getInstance(aLocale);
        cal.setTimeInMillis(timeServerSec() * 1000);
        return cal;
    }

    @Override
    public Calendar calendar(TimeZone zone) {
        Calendar cal = Calendar.getInstance(zone);
        cal.setTimeInMillis(timeServerSec() * 1000);
        return cal;
    }

    @Override
    public Calendar calendar(TimeZone zone, Locale aLocale) {
        Calendar cal = Calendar.getInstance(zone, aLocale);
        cal.setTimeInMillis(timeServerSec() * 1000);
        return cal;
    }
}
