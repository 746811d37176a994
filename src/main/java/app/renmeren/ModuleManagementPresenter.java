package app.renmeren;

import com.dordatix.base.netflux.notifier.ModuleKey;

public interface ModuleManagementPresenter {

    public void onModuleSelected(ModuleKey moduleKey);

    public void onModuleDeleted(ModuleKey moduleKey);

    public void setCallback(ManagementCallback callback);

    public void reset();

    /**
     * Takes the concrete renmeren callback, unlike setCallback, which accepts any
     * ManagementCallback.
     */
    public void setListener(RenmerenCallbackImpl renmerenCallback);
}
