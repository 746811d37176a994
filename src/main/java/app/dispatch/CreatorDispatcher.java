/*
 * Rebuilds the app's top-level CreatedModel whenever base account data changes. The constructor
 * registers a child route for BaseParcelableAction, made of a BaseDataCreator, a BaseDataExtractor
 * and a BaseDataRefresher bound to this dispatcher; the refresher calls reduceBaseModelCommon only
 * when the new AccountSource differs from the current one. reduceBaseModelCommon copies the parent
 * into one shared builder, sets baseData, then runs every registered extension selector and after
 * that every kit selector. Each stage rebuilds from that same builder, so kit selectors see the
 * extension results. setGlobal sends a supplied model's baseData through the same path and
 * executes the result on ModelDispatcher.queue.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.dispatch2.ModelUpdateRunnable;
import app.events2.ResultCollector;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.BaseModel;
import app.home.model2.CreatedModel;
import app.home.model2.ExtensionData;
import app.home.model2.Extras;
import app.home.model2.KitData;
import com.dordatix.dispatch.DispatchQueue;
import app.error.ErrorHandler;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handler maps use raw Class and ChildSelector types, so select results are unchecked and are
 * cast to ExtensionData or KitData; a selector that returns another type fails with
 * ClassCastException in the middle of a reduction.
 */
@SuppressWarnings("unchecked")
public final class CreatorDispatcher extends ActionRouter<BaseModel> {


  /**
   * A LinkedHashMap keeps insertion order, so selectors run, and map entries come out, in
   * registration order. Putting the same class again replaces its selector, so the ImmutableMap
   * builders below never see a duplicate key. When a map is empty, its stage yields an empty map.
   */
  public final LinkedHashMap<Class, ModelDispatcher.ChildSelector> extensionHandlers = new LinkedHashMap<>();
  public final LinkedHashMap<Class, ModelDispatcher.ChildSelector> kitHandlers = new LinkedHashMap<>();
  public final ModelDispatcher.ChildSelector<BaseModel, ? extends Extras, BaseParcelableAction> postProcessor;

  public CreatorDispatcher(final ResultCollector results, final BaseDataCreator baseDataCreator, final ErrorHandler scheduler) {
    super(results, scheduler);
    postProcessor = null;
    // Passing this lets BaseDataRefresher call back into reduceBaseModelCommon once the extracted
    // AccountSource no longer equals the model's baseData.
    registerChild(BaseParcelableAction.class, baseDataCreator, new BaseDataExtractor(), new BaseDataRefresher(this));
  }

  /**
   * Requires a non-null childSubState; otherwise it throws NullPointerException, which the catch
   * below does not handle. On success the result carries the new baseData plus freshly selected
   * extension and kit data.
   */
  public final CreatedModel reduceBaseModelCommon(final BaseModel parentState, final AccountSource childSubState, final BaseParcelableAction action) {
    try {
      final CreatedModel.CreatedModelBuilder builder = parentState.toBuilder();
      if (childSubState == null) {
        throw new NullPointerException("Null baseData");
      }
      builder.baseData = childSubState;
      CreatedModel ongoingModel = builder.build();
      // Extensions run before kits, so kit selectors receive a model whose extensionsData was
      // already rebuilt for this baseData.
      ongoingModel = applyExtensions(action, builder, ongoingModel);
      ongoingModel = applyKits(action, builder, ongoingModel);
      if (postProcessor != null) {
        builder.extras = postProcessor.select(ongoingModel, action);
      }
      return builder.build();
    } catch (final InvalidActionParametersException exception) {
      Logger.warn("Fail to call the Creator stack: " + exception);
      final CreatedModel.CreatedModelBuilder builder = parentState.toBuilder();
      if (childSubState == null) {
        throw new NullPointerException("Null baseData");
      }
      builder.baseData = childSubState;
      return builder.build();
    }
  }

  public final CreatedModel applyExtensions(final BaseParcelableAction action, final CreatedModel.CreatedModelBuilder builder, final CreatedModel ongoingModel) throws InvalidActionParametersException {
    CreatedModel ongoingModel1;
    final ImmutableMap.Builder<Class, ExtensionData> extensionsData = ImmutableMap.builder();
    // Every selector gets the same ongoingModel that was passed in, not the output of earlier
    // selectors in this loop. For example, handlers registered as A then B give the map {A: a, B:
    // b} in that order.
    for (final Map.Entry<Class, ModelDispatcher.ChildSelector> classHandlerEntry : extensionHandlers.entrySet()) {
      // ImmutableMap.Builder rejects null values, so a selector that returns null ends the
      // reduction with NullPointerException rather than the logged fallback.
      extensionsData.put(classHandlerEntry.getKey(), (ExtensionData) classHandlerEntry.getValue().select(ongoingModel, action));
    }
    final ImmutableMap<Class, ExtensionData> builtExtensionsData = extensionsData.build();
    if (builtExtensionsData == null) {
      throw new NullPointerException("Null extensionsData");
    }
    builder.extensionsData = builtExtensionsData;
    // This snapshot becomes the ongoingModel for applyKits, and the builder keeps extensionsData
    // set for the final build.
    ongoingModel1 = builder.build();
    return ongoingModel1;
  }

  public final CreatedModel applyKits(final BaseParcelableAction action, final CreatedModel.CreatedModelBuilder builder, final CreatedModel ongoingModel) throws InvalidActionParametersException {
    CreatedModel ongoingModel1;
    final ImmutableMap.Builder<Class, KitData> kitsData = ImmutableMap.builder();
    for (final Map.Entry<Class, ModelDispatcher.ChildSelector> classHandlerEntry : kitHandlers.entrySet()) {
      // Same rules as the extension loop: registration order, a shared input model, no null
      // results, and values cast to KitData.
      kitsData.put(classHandlerEntry.getKey(), (KitData) classHandlerEntry.getValue().select(ongoingModel, action));
    }
    final ImmutableMap<Class, KitData> builtKitsData = kitsData.build();
    if (builtKitsData == null) {
      throw new NullPointerException("Null kitsData");
    }
    builder.kitsData = builtKitsData;
    ongoingModel1 = builder.build();
    return ongoingModel1;
  }


  /**
   * Sets the global model directly; only meant for initialization or reset.
   */
  @SuppressWarnings({"ConstantConditions", "deprecation"})
  public final void setGlobal(final CreatedModel model) {
    Logger.info("Global dispatcher set manually - only at initialization or reset");
    // A null model means nothing has been set yet, so a blank starting model must be built.
    final Object t = getModel();
    final DispatchQueue queue = ModelDispatcher.queue;
    // Only baseData is taken from the supplied model; its other fields are ignored and get rebuilt
    // by reduceBaseModelCommon.
    final AccountSource baseData = model.baseData;
    if (t == null) {
      final AppState appState = new AppState.AppStateBuilder().build();
      final ImmutableMap<Class, ExtensionData> extensionsData = ImmutableMap.of();
      if (extensionsData == null) {
        throw new NullPointerException("Null extensionsData");
      }
      final ImmutableMap<Class, KitData> kitsData = ImmutableMap.of();
      if (kitsData == null) {
        throw new NullPointerException("Null kitsData");
      }
      // Seeds a CreatedModel with a default AppState, empty extension and kit maps and a null last
      // argument, then reduces with an EmptyCreatorContext because no real action triggered this.
      final CreatedModel startedModel = reduceBaseModelCommon(new CreatedModel(appState, extensionsData, kitsData, null), baseData, new EmptyCreatorContext());
      queue.execute(new ModelUpdateRunnable((ModelDispatcher) this, startedModel));
    } else {
      // An existing model keeps its own state, and only baseData and the derived extension and kit
      // data are replaced.
      final CreatedModel startedModel = reduceBaseModelCommon((BaseModel) t, baseData, new EmptyCreatorContext());
      queue.execute(new ModelUpdateRunnable((ModelDispatcher) this, startedModel));
    }
  }


  /**
   * An action with no content, used as the context for setGlobal's reductions so that selectors
   * still receive a non-null action.
   */
  public static final class EmptyCreatorContext extends BaseParcelableAction {
  }

}
