/*
 * Estimates the server clock by pairing the last server time reported through BaseApiImpl with the
 * local clock reading taken when it arrived. The constructor registers a listener whose callback
 * stores each new time through setServerTime. getServerTime then adds the local seconds elapsed
 * since that sync. Both fields are read and written only under the instance lock, so a reader
 * never sees a new server time with an old sync point. Until a time is reported, getServerTime
 * seeds both fields from the local clock. The elapsed part is in seconds, so the sum is only
 * meaningful if reported times are in seconds too.
 */
package com.dordatix.base.tools.impl;

import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.TimeServer;

import java.util.Date;

/**
 * TimeServer implementation class
 */
public class TimeServerImpl implements TimeServer
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private long serverTime = 0;
    /**
     * The local clock in seconds at the moment serverTime was stored. Zero means no sync has
     * happened yet.
     */
    private long localTimeAtSync = 0;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Private static methods
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private static long currentTimeSeconds()
    {
        // Integer division drops the milliseconds, so the elapsed term grows in whole seconds.
        return (new Date()).getTime() / 1000;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public TimeServerImpl()
    {
        // The anonymous listener captures this instance, so each time BaseApiImpl reports updates
        // this object.
        BaseApiImpl.setTimerListener(new TimeServerListener()
        {
            @Override
            public final void onTimeReceived(Long time)
            {
                setServerTime(time);
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Private instance methods
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private void setServerTime(long serverTime)
    {
        // Writing both values under one lock keeps them paired. The call from getServerTime
        // already holds the lock, and Java monitors are reentrant, so it does not block.
        synchronized (this)
        {
            this.serverTime = serverTime;
            this.localTimeAtSync = currentTimeSeconds();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //ServerTime
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final long getServerTime()
    {
        synchronized (this)
        {
            // Zero means nothing has been reported yet, or a server reported 0. In that case the
            // local clock stands in, so the first result equals local time.
            if (this.serverTime == 0)
            {
                setServerTime(currentTimeSeconds());
            }

            // Makes sure the elapsed term below starts from a real clock reading rather than 0.
            if (this.localTimeAtSync == 0)
            {
                this.localTimeAtSync = currentTimeSeconds();
            }

            // For example, if the server reported 1000 when the local clock read 5000, then at
            // local 5030 this returns 1000 + (5030 - 5000) = 1030. A local clock set backwards
            // makes the result drop.
            return this.serverTime + (currentTimeSeconds() - this.localTimeAtSync);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Utils classes
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public interface TimeServerListener extends com.dordatix.base.request.tools.TimeServerImpl.TimeServerListener
    {
        /**
         * Receives each reported server time. The listener built in the constructor stores it
         * through setServerTime.
         */
        void onTimeReceived(Long time);

        // BaseApiImpl reports each server time through requestUpdateServerTime.
        @Override
        default void requestUpdateServerTime(Long time)
        {
            onTimeReceived(time);
        }
    }
}
