/*
 * A workflow switch that reads the module list from the setup parameters. It turns the first
 * module's type into a code and evaluates true only when that code equals expectedCode. Every
 * failure path evaluates false.
 */
package app.modulestatus;

import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;

import java.util.List;

public final class ModuleStatusCheck extends BooleanSwitchBlock {
    public final int expectedCode;

    public ModuleStatusCheck(int expectedCode) {
        this.expectedCode = expectedCode;
        addOutput(SetupKeys.moduleList);
    }

    @Override
    public final void startWith(Context2 context) {
        List modules = (List) requireParameter(SetupKeys.moduleList);
        try {
            // An empty list throws here. The catch logs the exception, and the block then
            // evaluates false.
            ModuleInfo.ModuleType type = ((ModuleInfo) modules.get(0)).type;
            String serial = ((ModuleInfo) modules.get(0)).serial;
            int code;
            // Maps the first module's type (and serial prefix) to a code
            switch (type.ordinal()) {
                case 0:
                case 6:
                    // Example: with ordinal 0 or 6, a serial starting "02" gives code 0 and any
                    // other serial gives 1. A null serial or type throws and ends in false.
                    code = serial.startsWith("02") ? 0 : 1;
                    break;
                case 1:
                case 4:
                case 5:
                    code = 0;
                    break;
                case 2:
                case 7:
                    code = 3;
                    break;
                case 3:
                    code = 2;
                    break;
                default:
                    // Any ordinal not listed throws. The message is logged and the result is
                    // false.
                    throw new Exception("This type is unknown !");
            }
            // A code that differs from expectedCode falls through to the false evaluation below.
            if (code == expectedCode) {
                evaluate(Boolean.TRUE);
                return;
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        evaluate(Boolean.FALSE);
    }
}
