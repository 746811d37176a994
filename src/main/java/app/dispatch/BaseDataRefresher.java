package app.dispatch;

import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.home.model2.BaseModel;
import com.dordatix.logger.Logger;

/**
 * Child reducer for base data that only runs the creator stack when the base data actually
 * changed.
 */
public final class BaseDataRefresher implements ModelDispatcher.ChildReducer<BaseModel, AccountSource, BaseParcelableAction> {
  public final CreatorDispatcher dispatcher;

  public BaseDataRefresher(CreatorDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
  /**
   * Reduce a new state from the current state and a new child substate.
   *
   * @param parentState   the current parent state.
   * @param childSubState the new child substate.
   * @param context       the action being reduced.
   * @return the new parent state.
   */
  @Override
  public final BaseModel reduce(final BaseModel parentState, final AccountSource childSubState, final BaseParcelableAction context) {
    BaseModel state = parentState;
    // The new base data must be non-null, since equals is called on it. An equal value returns the
    // parent state unchanged and skips extensions and kits.
    if (childSubState.equals(state.getBaseData())) {
      Logger.info("No need to call Creator stack - base data still up to date!");
    } else {
      Logger.info("Need to call Creator stack - base data no longer up to date!");
      // Any difference, even in a single field, rebuilds the whole created model through the
      // dispatcher's shared pipeline.
      state = dispatcher.reduceBaseModelCommon(state, childSubState, context);
    }
    return state;
  }

}
