/*
 * Routes actions to handlers registered by the name of their parameter class and applies them to a
 * model on one serial queue. A dispatcher with a parent forwards every batch upward, so only a
 * parentless dispatcher runs actions. It wraps each action with a tracker, folds the batch over
 * its current model through performActions, and posts the old and new model to the store's
 * notifier queue. Child dispatchers join through registerChild, which makes this dispatcher their
 * parent. Errors go first to the action's callbacks and then to the optional ErrorHandler.
 */
package app.dispatch2

import app.action.CallbackTracker
import app.action.RequestFactory
import app.action.Tracker
import app.action.TrackedValue
import app.error.ErrorHandler
import app.home.action.BaseParcelableAction
import app.observable.StateNotifier
import app.observable.ModelUpdateRunnable as StateUpdateTask
import com.dordatix.dispatch.DispatchQueue
import com.dordatix.dispatch.DispatchQueueType as ExecutorType
import com.dordatix.logger.Logger
import com.dordatix.netflux.exceptions.InvalidActionParametersException
import com.google.common.collect.ImmutableList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

abstract class ModelDispatcher<ModelType : Any> : ModelActionDispatcher<ModelType> {

    /**
     * Optional. When it is null, handlers still run, but their resulting model is not posted
     * anywhere.
     */
    val store: StateNotifier<ModelType>?
    private val errorHandler: ErrorHandler?
    @JvmField internal val childBindings: HashSet<ChildBinding<ModelType, *, *>> = HashSet()
    /**
     * Keyed by the fully qualified class name; registering the same class again replaces the
     * earlier handler.
     */
    @JvmField internal val actionBindings: MutableMap<String, ActionBinding<ModelType, *>> = HashMap()
    /**
     * While this is null, each dispatched action is failed with an error instead of run.
     */
    var model: ModelType? = null
    private var parent: ModelActionDispatcher<*>? = null

    constructor(store: StateNotifier<ModelType>?, errorHandler: ErrorHandler?) {
        this.store = store
        this.errorHandler = errorHandler
    }

    override fun dispatch(event: Any, cancellable: Tracker?) {
        dispatchAll(Collections.singletonList(event), cancellable)
    }

    override fun dispatchAll(list: Collection<Any>, cancellable: Tracker?) {
        val parent = parent
        if (parent != null) {
            parent.dispatchAll(list, cancellable)
        } else {
            // Without a caller tracker, a fresh one is made so that the acquire and release calls
            // below still pair up.
            val tracker = cancellable ?: CallbackTracker()

            val actionFunction = ActionFunction(tracker)
            // Elements come out as TrackedValue, made by ActionFunction with this tracker.
            val actions = TransformingCollection<Any, TrackedValue<*>>(list, actionFunction)
            // This hold spans the hop onto the queue and is released at the end of the runnable,
            // after any store task has taken its own hold.
            tracker.acquire()
            val runnable = Runnable {
                val model = model
                if (model != null) {
                    // Actions run in list order against the model as it is when the queue reaches
                    // this task.
                    val performActions = performActions(this, actions, model)
                    val store = store
                    if (store != null) {
                        // A second hold for the store task, which receives the same tracker.
                        tracker.acquire()
                        val runnable = StateUpdateTask(store as StateNotifier<Any?>, model, performActions, tracker)
                        StateNotifier.notifierQueue.execute(runnable)
                    }
                } else {
                    // The NullPointerException is only the cause attached to the error for
                    // logging.
                    val error = Error("Dispatcher model shouldn't be null", NullPointerException())
                    var handled = false
                    for (trackedValue in actions as Collection<TrackedValue<*>>) {
                        // Handled results accumulate, so once one report returns true, every later
                        // action is told wasHandled is true.
                        handled = handled or reportError(trackedValue, error, handled)
                    }
                }
                tracker.release()
            }
            // The queue is serial and shared by all dispatchers, so dispatches run one at a time
            // in submission order.
            queue.execute(runnable)
        }
    }

    override fun createEmitter(): ActionEmitter {
        return ActionEmitter(this)
    }

    override fun subscribe(action: BaseParcelableAction) {
        dispatchAll(Collections.singletonList(action), null)
    }

    override fun canHandle(event: Any): Boolean {
        // A TrackedValue is matched by its recorded class name, and any other event by its runtime
        // class. Because the match is on the exact name, a subclass does not match its parent's
        // binding.
        val cls = if (event is TrackedValue<*>)
            event.className
        else
            event.javaClass.name
        if (actionBindings.containsKey(cls)) {
            return true
        }
        // Children are asked recursively, so an action bound anywhere below counts as handled
        // here.
        for (childDispatchers in childBindings) {
            if (childDispatchers.dispatcher.canHandle(event)) {
                return true
            }
        }
        return false
    }

    /**
     * Logs the error, then gives the action's callbacks the first say. The ErrorHandler is told
     * the error was handled if either the caller or the callbacks said so. The result is true if
     * the callbacks or the handler handled it; for example, callbacks returning true with no
     * handler set gives true.
     */
    override fun reportError(
        actionEnvelope: TrackedValue<*>,
        error: Error,
        wasHandled: Boolean
    ): Boolean {
        Logger.logWithCause(error.cause, error.toString())
        val nextException = actionEnvelope.parameters
        val futureIsExceptive = actionEnvelope.getCallbacks().onResult(
            nextException,
            error,
            wasHandled
        )
        val errorHandler = errorHandler
        var handled =
            errorHandler != null && errorHandler.dispatchError(nextException, error, wasHandled or futureIsExceptive)

        if (futureIsExceptive) {
            handled = true
        }
        return handled
    }

    override fun setActions(list: ImmutableList<Any>) {
        dispatchAll(list, null)
    }

    /**
     * Once a parent is set, dispatchAll forwards to it; nothing here clears it again.
     */
    override fun setParent(dispatcher: ModelActionDispatcher<*>) {
        parent = dispatcher
    }

    fun <ParametersType : Any> registerAction(
        requestParameter: Class<ParametersType>,
        requestFactory: RequestFactory<ModelType, ParametersType>
    ) {
        actionBindings[requestParameter.name] = ActionBinding(requestParameter, requestFactory)
    }

    /** The name most modules register their handlers with. */
    fun <ParametersType : Any> register(
        requestParameter: Class<ParametersType>,
        requestFactory: RequestFactory<ModelType, ParametersType>
    ) = registerAction(requestParameter, requestFactory)

    /** registerChild under the name the modules call it by. */
    fun <ChildModelType : Any, ChildParametersType : Any> registerWithFactory(
        requestParameter: Class<ChildParametersType>,
        dispatcher: ModelActionDispatcher<ChildModelType>,
        childSelector: ChildSelector<ModelType, ChildModelType, ChildParametersType>,
        childReducer: ChildReducer<ModelType, ChildModelType, ChildParametersType>
    ) = registerChild(requestParameter, dispatcher, childSelector, childReducer)

    /**
     * Makes this dispatcher the child's parent, so actions dispatched on the child run here on the
     * root's model.
     */
    fun <ChildModelType : Any, ChildParametersType : Any> registerChild(
        requestParameter: Class<ChildParametersType>,
        dispatcher: ModelActionDispatcher<ChildModelType>,
        childSelector: ChildSelector<ModelType, ChildModelType, ChildParametersType>,
        childReducer: ChildReducer<ModelType, ChildModelType, ChildParametersType>
    ) {
        childBindings.add(
            ChildBinding(
                requestParameter,
                dispatcher,
                childSelector,
                childReducer
            )
        )
        dispatcher.setParent(this)
    }

    /**
     * Folds the actions over the model in order, each handler's resulting model feeding the next.
     * Listeners returned by a handler run at once, recursively, on the new model and under the
     * same callbacks, before the next action starts. A failing action is reported and skipped, and
     * the model keeps its value from before that action.
     */
    fun performActions(
        dispatcher: ModelDispatcher<*>,
        actions: Collection<*>,
        model: Any?
    ): Any? {
        var model = model
        for (action in actions as Collection<TrackedValue<*>>) {
            try {
                // The hold lasts for the handler and its listeners and is released on both the
                // success path and the failure path.
                action.getCallbacks().acquire()
                val loadResult = (this as ActionRouter<Any>).handle(action, dispatcher, model)
                var newModel: Any? = loadResult.model
                val listeners = loadResult.listeners
                if (!listeners.isEmpty()) {
                    val trackedCollection = ActionFunction(action.getCallbacks())
                    newModel =
                        performActions(dispatcher, TransformingCollection<Any?, TrackedValue<*>>(listeners, trackedCollection), newModel)
                }

                action.getCallbacks().release()
                model = newModel
            } catch (e: Exception) {
                reportError(
                    action,
                    Error("Exception while performing action " + action.className, e),
                    false
                )
                Logger.logException(e)
                // Released here as well, so a throwing handler does not leave its tracker held.
                action.getCallbacks().release()
            }
        }
        return model
    }

    internal class ChildBinding<ModelType : Any, ChildModelType : Any, ParametersType : Any>(
        @JvmField val parametersType: Class<ParametersType>,
        @JvmField val dispatcher: ModelActionDispatcher<ChildModelType>,
        @JvmField val selector: ChildSelector<ModelType, ChildModelType, ParametersType>,
        @JvmField val reducer: ChildReducer<ModelType, ChildModelType, ParametersType>
    )

    internal class ActionBinding<ModelType, ParametersType>(
        @JvmField val parametersType: Class<ParametersType>,
        @JvmField val handler: RequestFactory<ModelType, ParametersType>
    )

    /**
     * Picks the child model for a sub-action, and may throw InvalidActionParametersException when
     * the parameters do not map to a child.
     */
    interface ChildSelector<ModelType : Any, ChildModelType : Any, ParametersType : Any> {
        @Throws(InvalidActionParametersException::class)
        fun select(model: ModelType, subAction: ParametersType): ChildModelType
    }

    /**
     * Writes the updated child model back and returns the resulting parent model.
     */
    interface ChildReducer<ModelType : Any, ChildModelType : Any, ParametersType : Any> {
        fun reduce(
            parentModel: ModelType,
            childModel: ChildModelType,
            subAction: ParametersType
        ): ModelType
    }

    companion object {

        @JvmField val queue = DispatchQueue("DispatcherQueue", ExecutorType.Serial)
    }
}
