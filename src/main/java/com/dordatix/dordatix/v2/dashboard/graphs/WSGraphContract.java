/*
 * Declares the two sides of the graph screen. View receives sensor and station lists, renderer
 * data, measures and numbered graph events; Interactor is attached to and detached from a view,
 * loads stations and data, tracks the selected module and takes measure requests. GraphView
 * implements View and drives Interactor.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGLRendererData;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphMeasures;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSelection;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSensorListItem;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphStationListItem;

import java.util.ArrayList;

public class WSGraphContract {
    public interface View {

        void showSensorList(ArrayList<WSGraphSensorListItem> items);
        void showStationList(WSGraphStationListItem[] items);
        void showRendererData(WSGLRendererData rendererData);
        void showMeasures(WSGraphMeasures measures);
        /**
         * GraphView reads event 2 as selecting a measure at param, 3 as starting rendering, and
         * every other value as clearing the graph.
         */
        void onGraphEvent(int event, long param);
    }

    public interface Interactor {

        void attach(WSGraphContract.View v);

        void detach(WSGraphContract.View v);

        void loadStations();

        void loadData(int type, String moduleId);

        void refreshData();

        void prepareData();

        void selectModule(String moduleId);

        /**
         * May return null; GraphView treats null as having no current module or measure.
         */
        WSGraphSelection getSelection();

        void requestMeasure(int type, String moduleId, int s, long st, long e);
    }
}
