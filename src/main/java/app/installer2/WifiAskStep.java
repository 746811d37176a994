package app.installer2;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/**
 * The WAC flow's page for a network that is not on a 2.4 GHz channel (WifiChannelSwitch's other
 * results): it shows ChannelsViewBridge (WacExplainFragment) with its Callback. The page's action
 * goes on to the WAC setup (next); back (r()) returns to the step's backLabel, the network choice.
 */
public final class WifiAskStep extends ActivationStep<ChannelsViewBridge> {

    @Override
    public Class<?> getViewClass() {
        return ChannelsViewBridge.class;
    }

    @Override
    public void bindView() throws NoSuchMethodException, InvocationTargetException, MissingBlockViewsException {
        super.bindView();
        this.view.setCallback(new ChannelsViewBridge.Callback(this));
    }

    /** Back from the page: to backLabel (the network choice). */
    public void r() {
        goBack();
    }

    /** The page's action: go on to the WAC setup. */
    public void onAction() {
        next();
    }
}
