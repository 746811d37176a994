/*
 * Conductor-based view manager that maps each block view contract to the controller class that
 * renders it. All bindings are made in the constructor through super.bindViewClass. The public
 * bindViewClass is then overridden to throw, so the mapping cannot be extended from outside.
 * SoftwareInstallInteractorImpl checks these bindings with BlockViewCheckVisitor before starting
 * the workflow.
 */
package com.dordatix.android.kit.weather.install.software;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.install.software.finish.SoftwareFinishContract;
import com.dordatix.android.kit.weather.install.software.finish.SoftwareFinishController;
import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeContract;
import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeController;
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeContract;
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeController;
import com.dordatix.android.kit.weather.install.software.introduction.SoftwareIntroductionContract;
import com.dordatix.android.kit.weather.install.software.introduction.SoftwareIntroductionController;
import com.dordatix.android.kit.weather.install.software.loading.ShowLoadingContract;
import com.dordatix.android.kit.weather.install.software.loading.ShowLoadingController;
import com.dordatix.android.kit.weather.install.software.requesterror.RequestErrorContract;
import com.dordatix.android.kit.weather.install.software.requesterror.RequestErrorController;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController;
import com.dordatix.installer.android.block.show_text.ShowTextContract;
import com.dordatix.installer.android.block.show_text.defaultview.DefaultShowTextController;
import com.dordatix.installer.android.conductor.ConductorManager;
import com.dordatix.installer.base.ui.BlockView;

public class SoftwareInstallViewManager extends ConductorManager {

    public SoftwareInstallViewManager(Activity activity, ViewGroup viewGroup, Toolbar toolbar) {
        // The back arrow drawable is loaded from this module's resources with ContextCompat and
        // handed to ConductorManager with the container and toolbar.
        super(activity,
                viewGroup,
                toolbar,
                ContextCompat.getDrawable(activity, R.drawable.kw_ic_arrow_back));

        // ShowText
        super.bindViewClass(ShowTextContract.Presenter.class, DefaultShowTextController.class);

        // Introduction
        super.bindViewClass(SoftwareIntroductionContract.View.class, SoftwareIntroductionController.class);

        // Home
        super.bindViewClass(SelectHomeContract.View.class, SelectHomeController.class);
        // Home creation and home selection each get their own controller.
        super.bindViewClass(CreateHomeContract.View.class, CreateHomeController.class);

        // Misc
        super.bindViewClass(ShowLoadingContract.View.class, ShowLoadingController.class);
        // Finish and request-error screens match the SoftwareFinish and RequestError blocks built
        // by SoftwareInstallWorkflowFactory.
        super.bindViewClass(SoftwareFinishContract.View.class, SoftwareFinishController.class);
        super.bindViewClass(RequestErrorContract.View.class, RequestErrorController.class);
        // The permission explanation view uses the installer library's default controller.
        super.bindViewClass(ExplainPermissionBlockView.class, DefaultExplainPermissionController.class);
    }

    /**
     * Final, so subclasses cannot reopen registration.
     */
    @Override
    public final <T extends BlockView, U extends T> void bindViewClass(Class<T> viewClass, Class<U> viewImplClass) {
        // The constructor has to call super.bindViewClass, because an unqualified call would
        // dispatch to this override and throw even during construction.
        throw new IllegalStateException("Block view registered internally check SoftwareInstallViewManager constructor.");
    }
}
