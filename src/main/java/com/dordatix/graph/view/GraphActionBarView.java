/*
 * Action bar above the graph. It inflates a layout with a measure type spinner, a home spinner,
 * left and right cursor value texts and icons, two date texts and a back button. The spinner
 * models get listeners that hold this view, and setHomeItems and setMeasureItems fill those
 * models. updateValues applies cursor values through a Handler bound to the constructing thread's
 * Looper, so callers on other threads can use it. The back button finishes the host activity,
 * which it reaches through the listener's graph view callback.
 */
package com.dordatix.graph.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.base.graph.GraphActivityCallback;
import core.base.graph.HomeSpinnerModel;
import core.base.graph.MeasureSpinnerModel;
import core.base.graph.R;
import core.base.graph.model.CursorValues;
import core.base.graph.model.GraphConfig;
import core.base.graph.model.HomeItem;
import core.base.graph.model.MeasureItem;
import core.base.graph.model.types.MeasureType;
import core.base.graph.ui.GraphViewActionBarListener;
import core.base.graph.ui.HomeSpinnerListener;
import core.base.graph.ui.MeasureSpinnerListener;
import core.base.utils.GraphUtils;

import java.util.ArrayList;
import java.util.List;

public class GraphActionBarView extends ConstraintLayout {

    public Spinner typeSpinner;
    public Spinner homeSpinner;

    public TextView leftValueText;
    public ImageView leftValueImage;
    public TextView rightValueText;
    public ImageView rightValueImage;
    public TextView topDateText;
    public TextView bottomDateText;

    public HomeSpinnerModel homeModel;
    public MeasureSpinnerModel measureModel;

    /**
     * Must be a GraphViewActionBarListener, because the back button and the config lookups cast it
     * to that type.
     */
    public Listener listener;

    public ImageButton backButton;

    /**
     * A Handler created with no arguments, bound to the Looper of the thread that builds the view.
     * Cursor updates and the first homes loaded callback are posted to it.
     */
    public Handler handler;

    public boolean ready;

    public GraphActionBarView(Context context) {
        this(context, null);
    }

    public GraphActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.grp_action_bar_view, this);

        typeSpinner = findViewById(R.id.graph_type_spinner);
        homeSpinner = findViewById(R.id.graph_home_spinner);

        leftValueText = findViewById(R.id.graph_left_value_text);
        leftValueImage = findViewById(R.id.graph_left_value_image);
        rightValueText = findViewById(R.id.graph_right_value_text);
        rightValueImage = findViewById(R.id.graph_right_value_image);
        topDateText = findViewById(R.id.graph_top_date_text);
        bottomDateText = findViewById(R.id.graph_bottom_date_text);

        backButton = findViewById(R.id.back_button);

        handler = new Handler();
        ready = false;

        // Does nothing when either the listener or the activity callback is missing.
        backButton.setOnClickListener(view -> {
            if (listener != null) {
                GraphView.ActivityCallback callback = ((GraphViewActionBarListener) listener).graphView.activityCallback;
                if (callback != null) {
                    ((GraphActivityCallback) callback).activity.finish();
                }
            }
        });

        // configure models
        homeModel = new HomeSpinnerModel(new HomeSpinnerListener(GraphActionBarView.this));
        measureModel = new MeasureSpinnerModel(new MeasureSpinnerListener(GraphActionBarView.this));
    }

    public void updateValues(final CursorValues data) {
        handler.post(() -> {
            // left value and unit
            String leftValue = ((data.leftValue != null) ? String.format("%s%s", data.leftValue, data.leftUnit) : "");
            leftValueText.setText(leftValue);

            // themed color, falls back to the value's own color
            int leftThemeColor = GraphUtils.resolveColorAttribute(getContext(), R.attr.grpColorCursorValueLeft);
            // A theme attribute resolving to 0 counts as unset, and the value's own color is used
            // instead.
            int leftColor = leftThemeColor == 0 ? data.leftColor : leftThemeColor;
            leftValueText.setTextColor(leftColor);

            // right value
            String rightValue = ((data.rightValue != null) ? String.format("%s%s", data.rightValue, data.rightUnit) : "");
            rightValueText.setText(rightValue);

            int rightThemeColor = GraphUtils.resolveColorAttribute(getContext(), R.attr.grpColorCursorValueRight);
            int rightColor = rightThemeColor == 0 ? data.rightColor : rightThemeColor;
            rightValueText.setTextColor(rightColor);

            // adjust text size
            setTextSize(data);

            // value icons
            if (data.getLeftIcon() != null && data.getRightIcon() != null) {
                leftValueImage.setVisibility(View.VISIBLE);
                leftValueImage.setImageBitmap(data.getLeftIcon());
                rightValueImage.setVisibility(View.VISIBLE);
                rightValueImage.setImageBitmap(data.getRightIcon());
            } else {
                leftValueImage.setVisibility(View.GONE);
                rightValueImage.setVisibility(View.GONE);
            }

            //dates
            topDateText.setText(data.topDate);
            bottomDateText.setText(data.bottomDate);
        });
    }

    /**
     * Two values shrink both texts to the small size. A single left value uses the big size for
     * both.
     */
    private void setTextSize(CursorValues data) {
        // double texts
        if (!TextUtils.isEmpty(rightValueText.getText())) {
            leftValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_small));
            rightValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_small));
        }
        // single value
        else {
            leftValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_big));
            rightValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.grp_text_big));
        }
    }

    /**
     * Follows listener, then config, then selection, and returns null as soon as any link is
     * missing.
     */
    private String getCurrentModuleId() {
        if (listener != null) {
            GraphConfig moduleInfo = ((GraphViewActionBarListener) listener).getGraphConfig();
            if (moduleInfo != null) {
                GraphConfig.Selection measureType = moduleInfo.selection;
                if (measureType != null) {
                    return measureType.moduleId;
                }
            }
        }
        return null;
    }

    private MeasureType getCurrentMeasureType() {
        if (listener != null) {
            GraphConfig moduleInfo = ((GraphViewActionBarListener) listener).getGraphConfig();
            if (moduleInfo != null) {
                GraphConfig.Selection measureType = moduleInfo.selection;
                if (measureType != null) {
                    return measureType.measureType;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no measures are loaded or the selected index is not below the list size.
     */
    public MeasureType getSelectedMeasureType() {
        List<MeasureItem> measures = measureModel.measures;
        return measures != null && measureModel.selectedIndex < measures.size() ? measureModel.measures.get(measureModel.selectedIndex).measureType : null;
    }

    public String getSelectedMeasureHolderId() {
        List<MeasureItem> measures = measureModel.measures;
        return measures != null && measureModel.selectedIndex < measures.size() ? measureModel.measures.get(measureModel.selectedIndex).holderId : null;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * HOME
     */
    public void setHomeSelection(String homeIdentifier) {
        // Calls setSelection only when the position differs from the spinner's current one.
        if (homeSpinner != null && homeModel != null) {
            int position = homeModel.indexOf(homeIdentifier);
            if (position != homeSpinner.getSelectedItemPosition()) {
                homeSpinner.setSelection(position);
            }
        }
    }

    /**
     * An empty list is ignored entirely. The first non-empty list, when homes was still null, also
     * posts onHomesLoaded once after onHomesChanged runs.
     */
    public void setHomeItems(ArrayList<HomeItem> items) {
        // don't display spinner for one home
        if (items.size() != 0) {
            HomeSpinnerModel model = homeModel;
            boolean wasEmpty = model.homes == null;
            model.homes = items;

            if (model.listener != null) {
                ((HomeSpinnerListener) model.listener).onHomesChanged(model);

                if (wasEmpty) {
                    HomeSpinnerListener user = (HomeSpinnerListener) model.listener;

                    user.actionBar.handler.post(() -> user.onHomesLoaded(model));
                }
            }

            // A single home hides the spinner but keeps its layout space. Several homes show it
            // again.
            if (items.size() == 1) {
                homeSpinner.setVisibility(INVISIBLE);
            } else {
                homeSpinner.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * MEASURES
     */
    public void setMeasureItems(ArrayList<MeasureItem> items) {
        // Checks that no two known measure types sit next to each other. The counter holds the
        // length of the current run of known types, and the last item is checked separately
        // because no Unknown follows it to close the run.
        boolean checklist = true; // is false if two known measure types follow each other

        int lookingUnknownType = 0;
        for (int i=0;i<items.size();i++) {
            if (items.get(i).measureType == MeasureType.Unknown) {
                if (lookingUnknownType>1) {
                    checklist = false;
                    break;
                }
                lookingUnknownType = 0;
            } else {
                lookingUnknownType++;
                if (i==items.size()-1) {
                    if (lookingUnknownType>1) {
                        checklist = false;
                        break;
                    }
                }
            }
        }

        // Example: Unknown, Temp, Unknown, Humidity has no run longer than one, so it becomes two
        // merged entries. Temp, Humidity fails the check and is passed through unchanged. With an
        // odd count, the last unpaired item is not included in the merged list.
        if (checklist && items.size() >= 2) {
            // merge each item pair into one entry
            ArrayList<MeasureItem> chunks = new ArrayList<>();
            for (int i = 0; i + 1 < items.size(); i=i+2) {
                MeasureItem data1 = items.get(i);
                MeasureItem data2 = items.get(i+1);

                // The merged entry takes its label from the first item of the pair and its holder,
                // type and details from the second.
                chunks.add(new MeasureItem(data2.holderId, data1.label, data2.measureType, data2.details));
            }

            measureModel.setMeasures(chunks, false);
        } else {
            measureModel.setMeasures(items, true);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empty type for listeners. Callers cast each instance to GraphViewActionBarListener.
     */
    public interface Listener {

    }
}
