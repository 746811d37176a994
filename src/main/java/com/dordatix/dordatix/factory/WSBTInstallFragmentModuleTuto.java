/*
 * Returns fixed integer resource ids that the install tutorial uses for each module kind
 * (interior, exterior, rain gauge, anemometer) at three steps: inserting batteries, approaching
 * and waiting. Every getter is final and returns a constant.
 */
package com.dordatix.dordatix.factory;

import com.dordatix.dordatix.main.install.modules_install.BTInstallFragmentModuleTutoBase;

/**
 * Each module kind has its own battery-step value. Interior and exterior return the same value for
 * the approach step, and again for the waiting step, so the two stay in step only while both
 * getters are edited together.
 */
public class WSBTInstallFragmentModuleTuto extends BTInstallFragmentModuleTutoBase {
    @Override
    public final int getInteriorInsertBatteriesRes() {
        return 2130837828;
    }

    @Override
    public final int getExteriorInsertBatteriesRes() {
        return 2130837829;
    }

    @Override
    public final int getRainGaugeInsertBatteriesRes() {
        return 2130837830;
    }

    @Override
    public final int getAnemoInsertBatteriesRes() {
        return 2130837833;
    }

    @Override
    public final int getInteriorApproachRes() {
        return 2130837831;
    }

    @Override
    public final int getExteriorApproachRes() {
        return 2130837831;
    }

    @Override
    public final int getRainGaugeApproachRes() {
        return 2130837832;
    }

    @Override
    public final int getAnemoApproachRes() {
        return 2130837840;
    }

    @Override
    public final int getInteriorWaitingRes() {
        return 2130837839;
    }

    @Override
    public final int getExteriorWaitingRes() {
        return 2130837839;
    }

    @Override
    public final int getRainGaugeWaitingRes() {
        return 2130837823;
    }

    @Override
    public final int getAnemoWaitingRes() {
        return 2130837841;
    }
}
