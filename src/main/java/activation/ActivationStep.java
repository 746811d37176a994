package activation;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.store.Key2;
import app.workflow.Block;

import java.lang.reflect.InvocationTargetException;

/**
 * Install step that shows one view. start() binds the view named by the view class, then runs the
 * entry hooks in order; each hook does nothing here, so a subclass overrides the one it needs.
 * The step ends with done() (or one of its aliases); restart() runs the entry again.
 */
public abstract class ActivationStep<V> extends Block {
    /** Label of the block that a back press returns to; null when back does nothing. */
    public String backLabel = null;
    /** InstallFlows switches a screen's back label off with false (the touch-station screens). */
    public boolean backLabelEnabled = true;
    /** Run on back instead of a label (InstallFlows gives it to the intro and permission screens). */
    public Runnable backRunnable = null;
    /** InstallFlows switches the back runnable off with false (the intro screen). */
    public boolean backRunnableEnabled = true;
    /** The view bound by start(). */
    public V view = null;

    /** The view class shown by this step; null for a step without its own view. */
    public Class<?> getViewClass() {
        return null;
    }

    public Class<?> getViewType() {
        return getViewClass();
    }

    public Class<?> getStepClass() {
        return getViewType();
    }

    public Class<?> getBlockClass() {
        return getStepClass();
    }

    public Class<?> viewClass() {
        return getBlockClass();
    }

    public Class<?> getModelClass() {
        return viewClass();
    }

    public Class<?> getCallbacksClass() {
        return getModelClass();
    }

    public Class<?> getResultClass() {
        return getCallbacksClass();
    }

    public Class<?> isReady() {
        return getResultClass();
    }

    /** Binds the view, then runs the entry hooks. */
    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = isReady();
        if (cls != null) {
            this.view = (V) bindView(this, cls, this.view);
        }
        initialize();
        onStart();
        onEnter();
        prepare();
        load();
        setup();
        setUpView();
        initView();
        bindView();
        bindViews();
        bindBlock();
        attachView();
        attach();
        activate();
        onShow();
    }

    /**
     * The view of a step: the flow's view registry (BlockPresenter under viewRegistryKey, filled by
     * the flow's bindView calls) names the class that shows the view contract; it is built and put
     * on screen. Without a registry the class itself is built. An interface or abstract class with
     * no registered implementation is a missing block view.
     */
    public static Object createView(Block step, Class<?> cls) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        BlockPresenter registry = registryOf(step);
        Class<?> impl = registry == null ? null : registry.getBlockViews().get(cls);
        if (impl == null) {
            impl = cls;
        }
        if (impl.isInterface() || java.lang.reflect.Modifier.isAbstract(impl.getModifiers())) {
            throw new MissingBlockViewsException(java.util.Collections.<Class<?>>singletonList(cls));
        }
        Object view;
        try {
            java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
            constructor.setAccessible(true);
            view = constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new InvocationTargetException(e);
        }
        showView(step, view);
        return view;
    }

    /** The flow's view registry (BlockPresenter under viewRegistryKey), null before the step runs or without one. */
    private static BlockPresenter registryOf(Block step) {
        return step.context == null ? null : step.getParameter(BlockPresenter.viewRegistryKey);
    }

    /** Puts a step's view on screen through the flow's view registry, when there is one. */
    public static void showView(Block step, Object view) {
        BlockPresenter registry = registryOf(step);
        if (registry != null && view instanceof ViewCallbacks) {
            registry.showBlockView((ViewCallbacks) view);
        }
    }

    /**
     * The view a step shows each time it starts (as the kit's BlockViewManager.getOrCreateView): the
     * view on screen when it already shows the contract (shown again), else a new one from the
     * registry (a step run again after other screens gets a new view; a Conductor router takes a
     * controller only once). Without a registry the step keeps the view it has, or builds one.
     */
    public static Object bindView(Block step, Class<?> cls, Object current) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        BlockPresenter registry = registryOf(step);
        if (registry == null) {
            return current != null ? current : createView(step, cls);
        }
        Object onScreen = registry.getBlockView((Class) cls);
        if (onScreen != null) {
            showView(step, onScreen);
            return onScreen;
        }
        return createView(step, cls);
    }

    public void initialize() {
    }

    public void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void onEnter() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void prepare() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void load() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void setup() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void setUpView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void initView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void bindView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void bindViews() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void bindBlock() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void attachView() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void attach() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void activate() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    public void onShow() {
    }

    /** The bound view. */
    public final V view() {
        return this.view;
    }

    public final V getView() {
        return this.view;
    }

    /** Runs the step again from its entry. */
    public final void restart() {
        startExecution(this.context);
    }

    /** Leaves the step for the next block. */
    public void next() {
        done();
    }

    public final void goNext() {
        next();
    }

    public final void proceed() {
        next();
    }

    public final void finish() {
        next();
    }

    public final void complete() {
        next();
    }

    public void advance() {
        next();
    }

    /**
     * Runs backRunnable when it is set and on, else returns to the block labelled backLabel when
     * it is on; does nothing without either.
     */
    public final void goBack() {
        onReturn();
        if (this.backRunnable != null && this.backRunnableEnabled) {
            this.backRunnable.run();
            return;
        }
        if (this.backLabel != null && this.backLabelEnabled) {
            ((app.workflow2.WorkflowController) this.context).goTo(this.backLabel, false);
        }
    }

    public void onReturn() {
    }

    public void onReturnClicked() {
        goBack();
    }

    /** Called when the step is left: its step listeners run once, then onStop. */
    public void stop() {
        java.util.List<Runnable> listeners = new java.util.ArrayList<>(this.stepListeners);
        this.stepListeners.clear();
        for (Runnable listener : listeners) {
            listener.run();
        }
        onStop();
    }

    /** Run once when the step is left (stop); a step adds its own clean-up in start (EmbeddedResetTask). */
    public final java.util.List<Runnable> stepListeners = new java.util.ArrayList<>();

    public final java.util.List<Runnable> stepListeners() {
        return this.stepListeners;
    }

    /** The bound view, null before start. */
    public final V attachedView() {
        return this.view;
    }

    public final boolean isCancelled() {
        return this.canceled;
    }

    public final void finishWithSuccess() {
        next();
    }

    public void onStop() {
    }

    @Override
    public void cancel() {
        stop();
        super.cancel();
    }

    /**
     * Declares key as one this step needs. In app.workflow a block's outputs are the keys it needs
     * and its inputs the keys it provides (SwitchFlowVisitor checks outputs against the inputs of
     * the blocks before).
     */
    public final void addKey(Key2 key) {
        addOutput(key);
    }

    public final void bindKey(Key2 key) {
        addOutput(key);
    }

    public final void require(Key2 key) {
        addOutput(key);
    }

    /**
     * Before the step runs (no context yet) this only declares key as one the step needs and
     * returns null; once running it returns the stored value, which must be present.
     */
    public final <T> T requireKey(Key2<T> key) {
        if (this.context == null) {
            addOutput(key);
            return null;
        }
        return requireParameter(key);
    }

    /** The stored value of key, or null. */
    public final <T> T getValue(Key2<T> key) {
        return getParameter(key);
    }

    /** The stored value of key, which must be present. */
    public final <T> T resolve(Key2<T> key) {
        return requireParameter(key);
    }

    public final void addDependency(Key2 key) {
        addOutput(key);
    }

    /** The stored value of key, or null. */
    public final <T> T getDependency(Key2<T> key) {
        return getParameter(key);
    }

    /** Whether the step was canceled since it last started. */
    public final boolean isCanceled() {
        return this.canceled;
    }

    /** Called by a subclass once its view is set up; does nothing here. */
    public void onViewReady() {
    }

    public final void done2() {
        next();
    }

    public final void goToNextStep() {
        next();
    }

    public final void finishStep() {
        next();
    }

    /** Primary button of the step's view: go on. */
    public void handlePrimaryAction() {
        next();
    }

    /** Secondary button of the step's view: go back. */
    public void handleSecondaryAction() {
        goBack();
    }

    /** Whether a failed run of this step may be tried again. */
    public boolean shouldRetry() {
        return false;
    }
}
