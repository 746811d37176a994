/*
 * Hands itself to its view as interactor and finishes when the user continues; onBack is inherited
 * from InteractorBlock, since this class implements the contract without declaring it.
 */
package com.dordatix.android.kit.weather.install.software.introduction;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class SoftwareIntroduction extends InteractorBlock<SoftwareIntroductionContract.View>
        implements SoftwareIntroductionContract.Interactor {

    @Override
    public final Class<SoftwareIntroductionContract.View> getViewClass() {
        return SoftwareIntroductionContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
    }

    @Override
    public final void onContinue() {
        finish();
    }
}
