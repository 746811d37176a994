/*
 * Fixes ActionRunner's type parameter to BaseModel and adds no members of its own.
 */
package app.events2;

import app.home.model2.BaseModel;
import app.observable.ActionRunner;

public final class ResultCollector extends ActionRunner<BaseModel>
{

}
