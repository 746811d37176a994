/*
 * Runnable posted to the main looper by ObvezaBridgeMessageExecutor to arm the request timeout: it
 * starts timer 1 in the executor's timersPool with a TimeoutTimerListener wrapping itself or, if
 * timer 1 already exists, restarts that timer's count. The listener reaches settings, logTag and
 * executor through this object.
 */
package com.dordatix.libraries.base_install_obveza.helpers;

import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.ObvezaTimerSettings;

class TimeoutTask implements Runnable {
    final ObvezaBridgeMessageExecutor executor;
    final ObvezaTimerSettings settings;
    final String logTag;
    final ObvezaSequence sequence;

    TimeoutTask(ObvezaBridgeMessageExecutor executor,
                             ObvezaTimerSettings settings,
                             String logTag,
                             ObvezaSequence sequence) {
        this.executor = executor;
        this.settings = settings;
        this.logTag = logTag;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        if (!executor.timersPool.hasTimer(Integer.valueOf(1))) {
            // timeoutSec is multiplied by 10000, e.g. 22 gives 220000 as the second start argument
            // with 1000 as the third; timeoutSec must stay at or below 214748 for the product to
            // fit in an int.
            executor.timersPool.start(Integer.valueOf(1), settings.timeoutSec.intValue() * 1000 * 10, 1000,
                    new TimeoutTimerListener(this), new Runnable() {
                @Override
                public void run()
                {
                }
            });
            return;
        }
        // timer already running: restart its count
        if (executor.timersPool.get(1) != null) {
             executor.timersPool.get(1).counter = 0;
        }
    }
}
