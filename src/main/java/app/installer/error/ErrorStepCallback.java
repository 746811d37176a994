package app.installer.error;

import app.workflow.Block;

import installer2.InstallerStepView;

/**
 * What an install error page is given by its step (countrycode.CountryCodeErrorBlock): the step,
 * which the page's action button reaches (app.ui.listeners.MultiClickListener kind 2).
 */
public final class ErrorStepCallback implements InstallerStepView.Callbacks.Callback {
    public final Block block;

    public ErrorStepCallback(Block block) {
        this.block = block;
    }
}
