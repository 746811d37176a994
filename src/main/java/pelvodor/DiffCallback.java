/*
 * Decides whether two chart models are the same item. Defaults holds one shared IndexedFunction
 * built with argument 6.
 */
package pelvodor;

import chartmodel.ChartModel;

import functions.IndexedFunction;

public interface DiffCallback<Model extends ChartModel> {

    boolean areItemsTheSame(Model oldModel, Model newModel);

    final class Defaults {

        public static final IndexedFunction defaultDispatcher = new IndexedFunction(6);
    }
}
