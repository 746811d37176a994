/*
 * Starts a module scan over the connection taken from the step's parameters. It resets the
 * collected list and the request index before sending the first request; IeResponseCallback
 * continues the scan and completes this block.
 */
package app.obveza.install;

import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;

import java.util.ArrayList;

import app.install3.SetupKeys;
import app.workflow.Block;
import obveza.tags.ObvezaLogTags;

public final class ModuleScanCommand extends Block {

    public ArrayList modules;
    public int requestId;

    public ModuleScanCommand() {
        super();
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addInput(SetupKeys.moduleList);
    }

    @Override
    public void start() {
        modules = new ArrayList();
        requestId = 0;
        ObvezaConnection connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        connection.sendFrame(new GetIERequestFrame(12, requestId, new IeResponseCallback(this, connection)));
    }
}
