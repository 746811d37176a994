/*
 * Binds a DashUnityMinMax to a row made of a symbol icon and two text views. setMinMax stores the
 * model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * reacts to either bit with one update of the icon and both texts. The icon takes its rotation
 * from the model's symbol and is made invisible when that symbol is MinMaxSymbol.NONE.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.MinMaxSymbol;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl extends WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static  {
        // No includes and no id-only views exist in this layout, so both tables are null.
        includedLayouts = null;
        viewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final VectorImageView mboundView1;
    private final SmallDecimalTextView mboundView2;
    private final StationFontTextView mboundView3;
    public WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged views are mapped: the root, the icon and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This class passes null for both public text view fields, so valueText and decimalText
        // stay null here. Its texts are held privately as mboundView2 and mboundView3 instead.
        super(bindingComponent, root, null, null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (VectorImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SmallDecimalTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (StationFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first invalidation schedules a pass that binds the model, which is still null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setMinMax(DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the property id under which minMax is registered, the same id that setVariable
        // accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock lets a setter called during the pass
        // schedule its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MinMaxSymbol minMaxSymbolRequire = null;
        java.lang.String minMaxValueRequire = null;
        int mboundView1RotationGet = 0;
        int mboundView1Visibility = View.VISIBLE;
        java.lang.String minMaxDecimalRequire = null;
        DashUnityMinMax minMax = this.minMax;
        boolean androidInvisibleJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, every string and the symbol stay null.
                if (minMax != null) {
                    minMaxValueRequire = minMax.unit;
                    minMaxSymbolRequire = minMax.symbol;
                    minMaxDecimalRequire = minMax.value;
                }

                // the symbol icon is hidden when there is no min/max symbol
                androidInvisibleJavaLangObjectNull = minMaxSymbolRequire == MinMaxSymbol.NONE;

            if((dirtyFlags & 0x3L) != 0) {
                if(androidInvisibleJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // A null symbol gives rotation 0 and, since null is not NONE, a visible icon.
                if (minMaxSymbolRequire != null) {
                    mboundView1RotationGet = minMaxSymbolRequire.rotation;
                }

                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                mboundView1Visibility = ((androidInvisibleJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                // setRotation needs API 11; the int rotation is widened to float.
                this.mboundView1.setRotation(mboundView1RotationGet);
            }
            this.mboundView1.setVisibility(mboundView1Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, minMaxDecimalRequire);
            TextViewBindingAdapter.setText(this.mboundView3, minMaxValueRequire);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled by returning false.
        if (7 == variableId) {
            setMinMax((DashUnityMinMax) variable);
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
