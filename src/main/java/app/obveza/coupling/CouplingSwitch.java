package app.obveza.coupling;

import android.os.Handler;
import android.os.Looper;

import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import net.quavotia.ResponseError;
import obveza.tags.ObvezaLogTags;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CouplingGetRequestFrame;
import com.dordatix.obveza.frames.CouplingGetResponseFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for a module that wants to couple with the station (the app.workflow twin of the kit's
 * ObvezaCouplingGet, in the add-product flow after the module search): FOUND when the station
 * answers with ack 0 (the found module becomes the flow's only module and its id the device MAC
 * address, as the kit sets them), NOT_FOUND when no module answered within 30 s. Any other ack is
 * module-install error 2.
 */
public final class CouplingSwitch extends SwitchBlock<CouplingSwitch.Result> {

    public enum Result {
        FOUND,
        NOT_FOUND
    }

    /** How long to wait for a module; the frame gets one second more, so this timer fires first. */
    public static final int TIMEOUT_MS = 30000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CouplingGetRequestFrame requestFrame;
    public ObvezaConnection connection;

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("CouplingSwitch: The module is not found.");
            if (requestFrame != null) {
                connection.cancelFrame(requestFrame);
            }
            evaluate(Result.NOT_FOUND);
        }
    };

    public CouplingSwitch() {
        addOutput(ObvezaLogTags.obvezaServiceTag);
        addOutput(SetupKeys.deviceMacAddress);
        addOutput(SetupKeys.moduleList);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context2) {
        connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        requestFrame = new CouplingGetRequestFrame(new ObvezaRequest.ResponseListener<CouplingGetResponseFrame>() {
            @Override
            public void onResponse(CouplingGetResponseFrame response) {
                // The timer goes first, so NOT_FOUND cannot follow a handled answer.
                handler.removeCallbacks(timeoutTask);
                if (response.getAckValue() == 0) {
                    String id = response.getModule().getId();
                    Logger.debug("CouplingSwitch: " + id + ", " + response.getModule().getType());
                    setParameter(SetupKeys.deviceMacAddress, id);
                    ModuleInfo module = new ModuleInfo(id, ModuleInfo.ModuleType.fromValue(response.getModule().getType().value()), 0);
                    // The module's id is its serial (ModuleStatusCheck reads the serial's prefix).
                    module.serial = id;
                    List<ModuleInfo> modules = new ArrayList<>();
                    modules.add(module);
                    setParameter(SetupKeys.moduleList, modules);
                    evaluate(Result.FOUND);
                } else {
                    Logger.warn("CouplingSwitch: Error");
                    setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResponseError(2, "ObvezaCouplingGet error"));
                    ((WorkflowController) context).handleException(new ObvezaModuleInstallException());
                }
            }

            @Override
            public boolean onTimeout() {
                Logger.warn("CouplingSwitch - timeout");
                // The local timer reports NOT_FOUND.
                return true;
            }
        }, TIMEOUT_MS + 1000);
        // Posted before the frame is sent, so an immediate answer still finds it to remove.
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
        connection.sendFrame(requestFrame);
    }
}
