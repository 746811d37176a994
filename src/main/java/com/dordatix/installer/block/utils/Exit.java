/*
 * Final block that runs prepare and then an optional action given at construction; a null action
 * is simply skipped.
 */
package com.dordatix.installer.block.utils;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

public class Exit extends Block {

    //Runnable will be called when block is complete
    private Runnable exitAction;


    public Exit(Runnable runnable){
        exitAction = runnable;
    }

    @Override
    public final void execute() {
        Logger.debug("Exiting");
        // Cleanup through prepare happens before the action runs.
        prepare();
        if ( exitAction != null ) {
            Logger.debug("Starting runnable");
            exitAction.run();
        }
    }
}
