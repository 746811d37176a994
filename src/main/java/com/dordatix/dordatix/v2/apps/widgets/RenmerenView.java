/*
 * A view that draws wind data through AnemoHelper once a model has been set. setUnity copies the
 * model's symbol type, label and wind angles into fields. It invalidates only when one of them
 * differs from what was last shown, so repeated identical updates cause no redraw. Passing null
 * clears everything and redraws only if something was set.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.dordatix.utils.AnemoHelper;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.utils.tools.StringUtils;

import java.util.List;

public class RenmerenView extends View{

    /**
     * Starts as Arrow rather than null, so a first setUnity(null) still counts as a change and
     * redraws.
     */
    private WSDashOutdoorModelRenmeren.SymbolType symbolType = WSDashOutdoorModelRenmeren.SymbolType.Arrow;
    private String unity;
    private List<Integer> values;
    private WSDashOutdoorModelRenmeren.AnemoUnityForView unityForView;
    /**
     * Created in both constructors, so it is never null when onDraw runs.
     */
    private AnemoHelper helper;

    public RenmerenView(Context context, AttributeSet attrs ) {
        super(context, attrs );
        initHelper();
    }

    public RenmerenView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        initHelper();
    }

    private void initHelper() {
        helper = new AnemoHelper(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setUnity receives a non-null model.
        if (unityForView != null)
            helper.draw(canvas, unityForView);

    }

    public void setUnity(WSDashOutdoorModelRenmeren.AnemoUnityForView newUnit){
        boolean shouldInvalidate;

        if(newUnit != null) {
            // The symbol types are compared by identity and the labels with StringUtils.areEqual;
            // the angles are checked only when both of these match.
            shouldInvalidate = this.symbolType != newUnit.symbolType || !StringUtils.areEqual(newUnit.label, this.unity);

            // The same list instance counts as unchanged, even if its contents were modified since
            // the last call.
            if(!shouldInvalidate && this.values != newUnit.windAngles) {

                // Angles are compared by int value, one by one: [90, 180] against [90, 181]
                // redraws. A null list on either side or a size difference redraws without
                // comparing.
                if (this.values != null && newUnit.windAngles != null && this.values.size() == newUnit.windAngles.size()) {
                    for (int i = 0; i < this.values.size() && i < newUnit.windAngles.size(); i++) {
                        if (this.values.get(i).intValue() != newUnit.windAngles.get(i).intValue()) {
                            shouldInvalidate = true;
                            break;
                        }
                    }
                } else {
                    shouldInvalidate = true;
                }
            }

            // The fields are updated even when nothing changed, so the next call compares against
            // the latest model.
            this.unityForView = newUnit;
            this.symbolType = this.unityForView.symbolType;
            this.unity = this.unityForView.label;
            this.values = this.unityForView.windAngles;
        } else {
            shouldInvalidate = this.unityForView != null || this.symbolType != null || this.unity != null || this.values != null;
            this.unityForView = null;
            this.symbolType = null;
            this.unity = null;
            this.values = null;
        }

        if(shouldInvalidate) {
            invalidate();
        }
    }

}
