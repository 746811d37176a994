/*
 * Binds an AnemoDashUnity to a RelativeLayout row with a wind arrow and three texts. setAnemoUnity
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings answers either bit by rotating
 * the arrow to the model's angle, showing the arrow only while the model is active, and refreshing
 * the three texts.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoDashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityWindBindingImpl extends WsDashOutdoorMeasureUnityWindBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static  {
        // Null tables: this layout has no includes and no id-only views.
        includedLayouts = null;
        viewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public WsDashOutdoorMeasureUnityWindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five tagged views are mapped: the root plus the arrow and three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private WsDashOutdoorMeasureUnityWindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the argument order: the arrow is 1, speed 2, gust 4 and unit 3.
        super(bindingComponent, root
            , (VectorImageView) bindings[1]
            , (StationFontTextView) bindings[2]
            , (StationFontTextView) bindings[4]
            , (SmallDecimalTextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arrowIcon.setTag(null);
        this.speedText.setTag(null);
        this.gustText.setTag(null);
        this.unitText.setTag(null);
        // Records this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit stays pending after construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAnemoUnity(AnemoDashUnity anemoUnity) {
        this.anemoUnity = anemoUnity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the property id for anemoUnity, the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock: a setter racing with this pass sets new bits and
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnemoDashUnity anemoUnity = this.anemoUnity;
        java.lang.String anemoUnityGustSpeedDetailRequire = null;
        java.lang.String anemoUnityUnitRequire = null;
        java.lang.String anemoUnitySpeedRequire = null;
        int anemoUnityAngleRequire = 0;
        int anemoUnityHasWindRequireArrowIconAndroidViewVISIBLEArrowIconAndro = 0;
        boolean anemoUnityHasWindRequire = false;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the texts null, the angle at 0 and active false, so the
                // arrow ends up invisible.
                if (anemoUnity != null) {
                    anemoUnityGustSpeedDetailRequire = anemoUnity.unit;
                    anemoUnityUnitRequire = anemoUnity.unit;
                    anemoUnitySpeedRequire = anemoUnity.value;
                    // angle is passed straight to setRotation below, which reads it as degrees.
                    anemoUnityHasWindRequire = anemoUnity.active;
                    anemoUnityAngleRequire = anemoUnity.angle;
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(anemoUnityHasWindRequire) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the wind arrow is only shown when there is wind
                anemoUnityHasWindRequireArrowIconAndroidViewVISIBLEArrowIconAndro = ((anemoUnityHasWindRequire) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setRotation needs API 11 or later.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.arrowIcon.setRotation(anemoUnityAngleRequire);
            }
            // INVISIBLE keeps the arrow's space in the layout while it is hidden.
            this.arrowIcon.setVisibility(anemoUnityHasWindRequireArrowIconAndroidViewVISIBLEArrowIconAndro);
            TextViewBindingAdapter.setText(this.speedText, anemoUnitySpeedRequire);
            TextViewBindingAdapter.setText(this.gustText, anemoUnityGustSpeedDetailRequire);
            TextViewBindingAdapter.setText(this.unitText, anemoUnityUnitRequire);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, so the caller knows this binding has no such variable.
        if (7 == variableId) {
            setAnemoUnity((AnemoDashUnity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here; the included bindings rebind themselves.
        return false;
    }
}
