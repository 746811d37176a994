package app.model.list;

import java.util.List;
import model.ChartModel;

/**
 * This declares that a model can provider a list of many Models
 */
public interface ModelListProvider<Model extends ChartModel> extends ChartModel {
    /**
     * Items are ChartModel instances, so another ModelListProvider can be an item.
     */
    List<Model> getItems();
}
