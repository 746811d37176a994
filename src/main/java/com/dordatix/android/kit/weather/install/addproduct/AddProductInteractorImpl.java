/*
 * Controls the add-product screen. start() records the start time, fills a fresh BaseContext's
 * parameters with the view manager, dispatcher, activity, clients, tracker and initial counters,
 * then builds one nested workflow. It starts that workflow only if the dependency problem list is
 * empty and the view check passes. Activity events reach the workflow through a listener list that
 * is shared with it as a parameter, and notifyResume, notifyVisibility and notifyPermissionsResult
 * walk that list. Results go back through the attached View, and start() has to run before stop()
 * because only start() creates the view manager.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.install.WeatherInstallerType;
import com.dordatix.android.kit.weather.install.addproduct.dissociatemodule.DissociateModule;
import com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed.GetModulesFailed;
import com.dordatix.android.kit.weather.install.addproduct.getmodulesname.GetModulesName;
import com.dordatix.android.kit.weather.install.addproduct.loading.ShowLoading;
import com.dordatix.android.kit.weather.install.addproduct.modulelist.AddOrRemoveModules;
import com.dordatix.android.kit.weather.install.addproduct.removemodulefailed.RemoveModuleFailed;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.IsCacheNeededForPairing;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor;
import com.dordatix.installer.block.utils.Exit;
import com.dordatix.installer.block.utils.ProvideParameters;
import com.dordatix.installer.obveza.android.block.delie.ObvezaDissociateModule;
import com.dordatix.installer.obveza.android.block.ieget.ObvezaGetModules;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.BlockException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.visitor.DependenciesBlockVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 添加气象站添加模块流程，{@link AddProductContract.Interactor}的实现类，充当controller角色
 */
public class AddProductInteractorImpl implements AddProductContract.Interactor {

    /**
     * 气象站模块安装流程创建类
     * {@link AddProductWorkflowFactory}
     */
    private final AddProductWorkflowFactory workflowFactory;
    /**
     * 原生模块安装流程创建类
     * {@link HardwareInstallWorkflowFactory}
     */
    private HardwareInstallWorkflowFactory hardwareWorkflowFactory;

    private final DefaultNameManager nameManager;

    private final ObvezaManager obvezaManager;
    private final DeviceClient deviceClient;
    private final Collection<ObvezaKit> obvezaKits;
    private final WeatherKitTracker tracker;

    /**
     * Replaced on every start(); the workflow runs against it, and parameters points at its
     * container.
     */
    private BaseContext blockContext;
    private BlockParameterContainer parameters;

    /**
     * Created in start(); stop() uses it without a null check, so calling stop() before start()
     * throws NullPointerException.
     */
    private BlockViewManager viewManager;

    private Activity activity;
    private final SimpleDispatcher dispatcher;
    /**
     * The same list object is passed to the workflow as onActivityListeners, so anything in the
     * workflow that adds itself to it receives the events forwarded below; the list outlives each
     * start().
     */
    private final ArrayList<OnActivityListener> listeners;

    /**
     * Wall-clock milliseconds of the last start(), 0 before that; the cancel callback turns the
     * elapsed time into whole seconds.
     */
    private long startTime;
    /**
     * 用户界面，接收流程结束的回调
     */
    AddProductContract.View view;


    /**
     * Package-private; built through AddProductModule.createInteractor.
     */
    AddProductInteractorImpl(GlobalDispatcher dispatcher, AddProductWorkflowFactory workflowFactory,
                             HardwareInstallWorkflowFactory hardwareWorkflowFactory, DefaultNameManager nameManager,
                             ObvezaManager obvezaManager, DeviceClient deviceClient,
                             ObvezaKit obvezaKit, WeatherKitTracker tracker) {
        // The GlobalDispatcher is kept under its SimpleDispatcher type and later given to the
        // workflow as RequestParameters.globalDispatcher.
        this.dispatcher = dispatcher;
        this.listeners = new ArrayList<>();
        this.workflowFactory = workflowFactory;
        this.nameManager = nameManager;
        this.hardwareWorkflowFactory = hardwareWorkflowFactory;
        this.obvezaManager = obvezaManager;
        this.deviceClient = deviceClient;
        // The single kit is wrapped in a one-element immutable list, which is the form the
        // obvezaKits parameter receives.
        this.obvezaKits = ImmutableList.of(obvezaKit);
        this.tracker = tracker;
        // 0 until start() overwrites it.
        this.startTime = 0;
    }

    /**
     * Replaces any view attached before, so only one view gets callbacks at a time.
     */
    @Override
    public final void attachView(AddProductContract.View view) {
        this.view = view;
    }

    @Override
    public final void detachView(AddProductContract.View view) {
        // Clears the view only if it is the one attached, so a late detach of an old view leaves a
        // newer one in place.
        if (this.view == view) {
            this.view = null;
        }
    }

    /**
     * 添加模块步骤主控制流程：初始化各类参数，创建{@link AddProductViewManager}，构建并启动workflow
     *
     * @param rootLayout        {@link #viewManager}的父view
     * @param toolbar           {@link #viewManager}的toolbar
     */
    @Override
    public final void start(AppCompatActivity appCompatActivity, ViewGroup rootLayout, Toolbar toolbar) {
        // Taken first, so the startTime parameter and the cancel callback measure from the same
        // moment.
        this.startTime = System.currentTimeMillis();

        this.activity = appCompatActivity;
        // A new context on each start(), so parameter values from an earlier run are not reused;
        // the listener list and tracker are the same objects every time.
        this.blockContext = new BaseContext();
        viewManager = new AddProductViewManager(appCompatActivity, rootLayout, toolbar);
        // An alias of the context's container, so every setValue below is visible to blocks that
        // run with blockContext.
        parameters = blockContext.parameters;
        parameters.setValue(BlockViewManager.blockViewManagerParameter, viewManager);
        parameters.setValue(RequestParameters.globalDispatcher, dispatcher);
        parameters.setValue(InstallerParameters.onActivityListeners, listeners);
        parameters.setValue(InstallerParameters.activity, activity);
        parameters.setValue(InstallerParameters.applicationContext, activity.getApplicationContext());
        parameters.setValue(SoftwareInstallParameters.defaultNameManager, nameManager);
        // The module list in buildWorkflow sits in IsLegacyApi's true branch, with an empty
        // workflow as the false branch.
        parameters.setValue(IsLegacyApi.selectLegacyApi, true);
        parameters.setValue(SoftwareInstallParameters.startTime, startTime);
        parameters.setValue(SoftwareInstallParameters.weatherKitTracker, tracker);
        // The installed-module count and type list start at 0 and empty on each start().
        parameters.setValue(SoftwareInstallParameters.quantityOfModulesInstalled, 0);
        parameters.setValue(SoftwareInstallParameters.installedModuleTypes, new ArrayList<>());
        parameters.setValue(IsCacheNeededForPairing.cacheNeededParameter, true);
        // 后端请求的deviceClient
        parameters.setValue(RequestParameters.deviceClientApi, deviceClient);
        parameters.setValue(ObvezaParameters.obvezaManager, obvezaManager);
        // Both shared name parameters get the same fixed string.
        parameters.setValue(SharedParameters.deviceGivenName, "Dordatix");
        parameters.setValue(SharedParameters.productIdentifierRegex, "Dordatix");
        parameters.setValue(ObvezaParameters.obvezaKits, obvezaKits);

        // The flow runs intro, touch station, pairing, pairing success and configuration once. It
        // then loops on the module list labelled LABEL_ADD_PRODUCT_INTRO: every case ends with a
        // goTo back to that label, and so does every caught ObvezaModuleInstallException or
        // InstallerRequestException. installModuleWorkflow gets 0 for outdoor, 1 for additional, 2
        // for renmeren and 3 for rain gauge. In the remove case, the two endCatchError calls
        // close in reverse order of their catchError calls, so the handlers nest; keep that order
        // when adding another.
        buildWorkflow();
        // Sent after buildWorkflow returns, which also happens when a check failed and the flow
        // never started, because those failures are only logged.
        WeatherKitTracker.trackInstallationStarted(WeatherInstallerType.AddProduct);
    }

    @Override
    public final void notifyResume() {
        // Resume is delivered to each listener as onBackPressed.
        for (OnActivityListener listener : listeners) {
            listener.onBackPressed();
        }
    }

    @Override
    public final void notifyVisibility(boolean visible) {
        // Visibility changes reach every listener as onFocusChanged, in registration order.
        for (OnActivityListener listener : listeners) {
            listener.onFocusChanged(visible);
        }
    }

    @Override
    public final void notifyPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code, permissions and results go through unchanged to every listener, in
        // registration order.
        for (OnActivityListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void stop() {
        // Only refreshes the view manager; the running workflow is not stopped or cleared here.
        viewManager.refresh();
    }

    /**
     * 构建工作流，先检验依赖，再检验各block对应的view，两步检测都没问题则启动该工作流
     */
    private void buildWorkflow() {
        // 创建主工作流Workflow
        Workflow nonObvezaFlow = new Workflow()
                // 提供参数
                .addBlock(new ProvideParameters(parameters))
                // 安装介绍页面
                .addBlock(HardwareInstallWorkflowFactory.introductionWorkflow(createAllProductsCallback()))
                // 触摸气象站页面
                .addBlock(HardwareInstallWorkflowFactory.touchStationWorkflow(createAllProductsCallback()))
                // 蓝牙配对流程
                .addBlock(hardwareWorkflowFactory.pairingWorkflow())
                // 蓝牙配对成功
                .addBlock(AddProductWorkflowFactory.bluetoothSuccessFlow())
                // 配置流程
                .addBlock(hardwareWorkflowFactory.configurationWorkflow())
                // 添加或移除模块界面，出错或移除后回到该界面
                .addBlock(new Workflow()
                        .label("LABEL_ADD_PRODUCT_INTRO")
                        .catchError(ObvezaModuleInstallException.class, new Workflow()
                                .addBlock(new GetModulesFailed())
                                .goTo("LABEL_ADD_PRODUCT_INTRO", false))
                        .addBlock(new ShowLoading())
                        .addBlock(new IsLegacyApi()
                                .setTrueBranch(new Workflow()
                                        .addBlock(new ObvezaGetModules())
                                        .addBlock(new GetModulesName(workflowFactory.weatherApi))
                                        .endCatchError(ObvezaModuleInstallException.class)
                                        .addBlock(new Workflow()
                                                .addBlock(new AddOrRemoveModules()
                                                        .addCase(AddOrRemoveModules.Case.EXIT, new Workflow()
                                                                .addBlock(AddProductWorkflowFactory.btErrorFlow())
                                                                .addBlock(new Exit(createAllProductsCallback())))
                                                        .addCase(AddOrRemoveModules.Case.SELECTED_MODULE_TO_REMOVE, new Workflow()
                                                                .catchError(InstallerRequestException.class, new Workflow()
                                                                        .addBlock(new RemoveModuleFailed())
                                                                        .goTo("LABEL_ADD_PRODUCT_INTRO", false))
                                                                .catchError(ObvezaModuleInstallException.class, new Workflow()
                                                                        .addBlock(new RemoveModuleFailed())
                                                                        .goTo("LABEL_ADD_PRODUCT_INTRO", false))
                                                                .addBlock(new ShowLoading())
                                                                .addBlock(new ObvezaDissociateModule())
                                                                .addBlock(new DissociateModule(workflowFactory.weatherApi))
                                                                .endCatchError(ObvezaModuleInstallException.class)
                                                                .endCatchError(InstallerRequestException.class))
                                                        .addCase(AddOrRemoveModules.Case.INSTALL_ADDITIONAL_MODULE, workflowFactory.addProductFlow(1))
                                                        .addCase(AddOrRemoveModules.Case.INSTALL_OUTDOOR_MODULE, workflowFactory.addProductFlow(0))
                                                        .addCase(AddOrRemoveModules.Case.INSTALL_RENMEREN, workflowFactory.addProductFlow(2))
                                                        .addCase(AddOrRemoveModules.Case.INSTALL_CYVILOR, workflowFactory.addProductFlow(3)))))
                                .setFalseBranch(new Workflow()))
                        .goTo("LABEL_ADD_PRODUCT_INTRO", false))
                //结束流程
                .addBlock(new Exit(new Runnable() {
                    @Override
                    public void run() {
                        // view is read when Exit runs, not when the flow is built, so this check
                        // covers a view detached in the meantime.
                        if (view != null) {
                            view.onExit();
                        }
                    }
                }));
        // 初始化验证器
        DependenciesBlockVisitor dependenciesBlockVisitor = new DependenciesBlockVisitor();
        // Bound to viewManager, so it can only be created after start() has made the manager.
        BlockViewCheckVisitor blockViewCheckVisitor = new BlockViewCheckVisitor(viewManager);
        try {
            // A BlockException or MissingDependenciesException from check() is only logged, and
            // the method goes on to the problem list.
            nonObvezaFlow.check();
        } catch (BlockException | MissingDependenciesException e) {
            Logger.instance.error(e);
        }
        // 检查缺失的依赖
        List<String> problems = dependenciesBlockVisitor.problems;
        // Only an empty problem list leads on to the view check and start; otherwise each problem
        // is logged and the flow is not started.
        if (problems.isEmpty()) {
            try {
                // 检验各block是否有对应的view，通过则启动workflow
                blockViewCheckVisitor.checkAllViews();
                // Runs with blockContext, the same context whose container ProvideParameters at
                // the head of the flow receives.
                nonObvezaFlow.start(blockContext);
            } catch (MissingBlockViewsException e) {
                // A block with no bound view is logged, and the flow is not started.
                Logger.instance.error(e);
            }
        } else {
            for (String problem : problems) {
                // One log line per problem, e.g. two missing dependencies give two lines.
                Logger.log("Block dependency is missing: %s", problem);
            }
        }
    }

    /**
     * Returns a new Runnable on each call, so the introduction, the touch-station step and the
     * EXIT case each get their own. When run, it reports AllProducts as cancelled with the seconds
     * since start(), then tells the attached view, if there is one.
     */
    private Runnable createAllProductsCallback() {
        return new Runnable() {
            @Override
            public void run() {
                // Integer division drops the remainder: a start at 1,000,000 ms and a run at
                // 1,045,900 ms give 45 s.
                final long duration = (System.currentTimeMillis() - startTime) / 1000;
                // The installer type reported here is AllProducts, while start() reports
                // AddProduct as started.
                WeatherKitTracker.trackInstallationCancelled(WeatherInstallerType.AllProducts, duration);
                if (view != null) {
                    view.onAllProductsAdded();
                }
            }
        };
    }
}
