/*
 * Picks the AccountSource substate out of a BaseModel through getBaseData; the action is ignored,
 * so it never changes which substate is chosen.
 */
package app.dispatch;

import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.home.model2.BaseModel;

public final class BaseDataExtractor implements ModelDispatcher.ChildSelector<BaseModel, AccountSource, BaseParcelableAction> {

  @Override
  public final AccountSource select(final BaseModel model, final BaseParcelableAction action) {
    return model.getBaseData();
  }
}
