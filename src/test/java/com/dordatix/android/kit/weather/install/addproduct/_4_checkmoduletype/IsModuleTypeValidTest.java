package com.dordatix.android.kit.weather.install.addproduct._4_checkmoduletype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordatix.installer.data.Module;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add a module to a station: the module the station found goes on to pairing only when its type is
 * the product the user chose (0 outdoor, 1 indoor, 2 wind gauge, 3 rain gauge); another type, an unknown
 * one or no module at all takes the error branch of the add-module flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class IsModuleTypeValidTest {

    /** Records which branch the flow took and ends the run. */
    private static final class Branch extends Block {
        private final String name;
        private final String[] taken;
        private final CountDownLatch end;

        Branch(String name, String[] taken, CountDownLatch end) {
            this.name = name;
            this.taken = taken;
            this.end = end;
        }

        @Override
        protected void execute() {
            taken[0] = name;
            end.countDown();
        }
    }

    private static String branchFor(int chosenProduct, List<Module> found) throws InterruptedException {
        String[] taken = new String[1];
        CountDownLatch end = new CountDownLatch(1);
        Block search = new Block() {
            {
                addProvidedParameter(SharedParameters.moduleList);
            }

            @Override
            protected void execute() {
                setParameter(SharedParameters.moduleList, found);
                finish();
            }
        };
        new Workflow()
                .addBlock(search)
                .addBlock(new IsModuleTypeValid(chosenProduct)
                        .setTrueBranch(new Workflow().addBlock(new Branch("pair", taken, end)))
                        .setFalseBranch(new Workflow().addBlock(new Branch("error", taken, end))))
                .start(new BaseContext());
        assertTrue("the flow took no branch", end.await(5, TimeUnit.SECONDS));
        return taken[0];
    }

    private static List<Module> found(Module.Type type) {
        return Collections.singletonList(new Module("module", type, type.ordinal()));
    }

    @Test
    public void onlyTheChosenProductGoesOnToPairing() throws InterruptedException {
        assertEquals("pair", branchFor(0, found(Module.Type.EXTERIOR_V2)));
        assertEquals("pair", branchFor(1, found(Module.Type.ADDITIONAL)));
        assertEquals("pair", branchFor(2, found(Module.Type.RENMEREN)));
        assertEquals("pair", branchFor(3, found(Module.Type.CYVILOR)));

        assertEquals("error", branchFor(3, found(Module.Type.RENMEREN)));
        assertEquals("error", branchFor(1, found(Module.Type.UNKNOWN)));
        assertEquals("error", branchFor(0, Collections.emptyList()));
    }
}
