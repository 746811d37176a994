/*
 * Drives the rename dialog. loadModule finds the module in the cached home data and remembers its
 * ids and read-only flag, and renameModule sends a single rename request built from them. Failures
 * come back through a tracker filter that posts to the main-looper handler, and completion goes
 * through RenameSuccessListener. The view is optional at every step and is only cleared by the
 * view that set it.
 */
package app.moduleui;

import android.os.Handler;
import android.os.Looper;

import app.action.CallbackTracker;
import app.dispatch.CreatorDispatcher;
import app.errors2.ErrorFormatter;
import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.requests.PrivateRenameRequest;
import app.requests.RenameRequest;
import app.sync.SyncState;

import java.util.Collections;

public final class RenamePresenter implements ModuleRenamer {

    public RenameView view;
    public final Handler handler;

    public final ErrorFormatter mapper;
    public final CreatorDispatcher networkService;
    public final CardListBinder homeRepository;
    /**
     * Chooses the request type. It stays false until loadModule finds the module, so renaming
     * before loading sends a plain RenameRequest with null ids.
     */
    public boolean isReadOnly;

    public String homeId;
    public String moduleId;

    public RenamePresenter(ErrorFormatter mapper, CreatorDispatcher networkService,
                           CardListBinder homeRepository) {
        this.isReadOnly = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.homeRepository = homeRepository;
        this.networkService = networkService;
        this.mapper = mapper;
    }

    @Override
    public void loadModule(String moduleId, String homeId) {
        this.moduleId = moduleId;
        this.homeId = homeId;

        HomeData home = this.homeRepository.getValue(homeId);
        // The cached home must exist, carry the same id and have modules. Example: with modules
        // whose device ids are A and B, a moduleId of B stops at the second entry.
        if (home != null && homeId.equals(home.getHomeId()) && home.getModules() != null) {
            for (SyncState module : home.getModules()) {
                if (moduleId.equals(module.deviceId())) {
                    isReadOnly = module.priority().isReadOnly;
                    RenameView renameView = view;
                    if (renameView != null) {
                        renameView.showModule(home, module);
                    }
                    return;
                }
            }
        }
        // Reached for an unknown home or module, even when no view is attached.
        throw new IllegalStateException("Could not find module");
    }

    @Override
    public void renameModule(String newModuleName) {
        RenameView renameView = view;
        if (renameView != null) {
            renameView.setLoading(true);
        }
        CallbackTracker callbackTracker = new CallbackTracker();
        callbackTracker.resultFilter = new RenameFailureListener(this);
        callbackTracker.setCompletionListener(new RenameSuccessListener(this));
        networkService.dispatchAll(Collections.singleton(isReadOnly ? new PrivateRenameRequest(homeId, moduleId, newModuleName) : new RenameRequest(homeId, moduleId, newModuleName)), callbackTracker);
    }

    @Override
    public void attachView(RenameView renameView) {
        this.view = renameView;
    }

    @Override
    public void detachView(RenameView renameView) {
        if (this.view == renameView) {
            this.view = null;
        }
    }
}
