/*
 * Contract between the finish block and its screen: the block passes itself as interactor and
 * pushes the home description, and the screen reports back and next presses.
 */
package com.dordatix.android.kit.weather.install.software.finish;

import androidx.annotation.NonNull;

import com.dordatix.installer.base.ui.BlockView;

public class SoftwareFinishContract {

    public interface View extends BlockView {

        void setInteractor(@NonNull Interactor interactor);

        void showDescription(@NonNull final String description);
    }

    public interface Interactor {

        void onBack();

        void onNext();
    }
}
