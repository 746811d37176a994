/*
 * Error-screen block that pushes its message and illustration index into the view. It then
 * supplies an interactor that opens tapped links in a new task, finishes the block on Return, and
 * routes back presses to the block's own onBack. The message and the index are fixed at
 * construction.
 */
package com.dordatix.android.kit.weather.install.addproduct.error;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class DefaultModuleErrorScreen extends InteractorBlock<DefaultModuleErrorScreenContract.View> {

    /**
     * Product type index chosen by the caller; the view maps it to an illustration.
     */
    private int illustrationIndex;

    private final CharSequence message;

    public DefaultModuleErrorScreen(int illustrationIndex, CharSequence message) {
        this.illustrationIndex = illustrationIndex;
        this.message = message;
    }
    @Override
    public final Class<DefaultModuleErrorScreenContract.View> getViewClass() {
        return DefaultModuleErrorScreenContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();

        view.setMessage(message);
        view.setIllustrationIndex(illustrationIndex);
        view.setInteractor(new DefaultModuleErrorScreenContract.Interactor() {
            @Override
            public final void onLinkClick(String link) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // NEW_TASK lets the intent start from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.startIntent(intent);
            }

            @Override
            public final void onReturn() {
                finish();
            }

            @Override
            public final boolean onBack() {
                DefaultModuleErrorScreen.this.onBack();
                // Returning true tells the controller's isActive that the back press was handled.
                return true;
            }

        });


    }
}
