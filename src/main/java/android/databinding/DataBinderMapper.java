/*
 * Turns an int key and a View into a ViewDataBinding through one static method that keeps no
 * state. Each case of the switch either hands the view to the static bind(View,
 * DataBindingComponent) of a single binding type, or reads the view's tag and builds whichever of
 * two implementations the tag names. Each pair of tag strings differs only in a "layout/" or
 * "layout-sw534dp/" prefix, so the tag alone decides between the two classes. An unmatched key
 * yields null, while a tag-dependent key with a missing or unknown tag throws instead of
 * returning.
 */
package android.databinding;

import android.view.View;

import com.dordatix.dordatix.databinding.WsDashForecastItemBinding;
import com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMainBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMainBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityColorCo2Binding;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityColorPointNoiseBinding;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBigBinding;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBinding;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxBinding;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyBindingImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorRenmerenBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigAnemoBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigPluvioBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyDegreeBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityWindBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorCyvilorBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBackUnityBinding;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionTrafficUnityBinding;
import com.dordatix.dordatix.databinding.WsFirstUseV2ViewBinding;
import com.dordatix.dordatix.databinding.WsFirstUseViewBinding;
import com.dordatix.dordatix.databinding.WsFirstUseWmapViewBinding;

/**
 * The class is package-private, so only code in android.databinding can reach it, and it holds no
 * instance fields.
 */
class DataBinderMapper {
    /**
     * A package-visible int constant; getDataBinder never reads it, so changing it has no effect
     * on which binding is returned here.
     */
    final static int VERSION = 14;
    
    /**
     * The constructor does nothing, and getDataBinder is static, so callers need no instance to
     * use the mapping.
     */
    public DataBinderMapper() {
    }
    
    // Layouts with screen-size variants pick their binding from the view's tag.
    public static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View v, int layoutId) {
        // Dispatch is on the exact int value, and the case values are not contiguous. For example,
        // nothing sits between 2130903192 and 2130903199, so 2130903195 skips every case and
        // reaches the null return at the end rather than throwing.
        switch(layoutId) {
            // Single-implementation case: the binding class's own static bind builds the result,
            // and this method makes no tag check, so any tag, or none, is left for that class to
            // handle.
            case 2130903177:
                return WsDashForecastItemBinding.bind(v, bindingComponent);
            // Two-implementation case: the tag is read before anything else because it alone picks
            // the constructor. The same pattern repeats in every braced case below, each with its
            // own block-scoped tag variable.
            case 2130903184: {
                Object tag = v.getTag();
                // A null tag fails with a plain RuntimeException, separate from the
                // IllegalArgumentException thrown below for a non-null tag that matches neither
                // string, so the two failures can be told apart by type.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal is the receiver of equals, so a non-String tag never matches and
                // cannot raise a cast error. A String tag must match exactly:
                // "layout/ws_dash_indoor_additional_module_1" fails both tests and reaches the
                // throw.
                if("layout-sw534dp/ws_dash_indoor_additional_module_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingSw534dpImpl(bindingComponent, v);
                }
                if("layout/ws_dash_indoor_additional_module_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingImpl(bindingComponent, v);
                }
                // The message is built by string concatenation, so the tag's toString output
                // appears after "Received: " whatever its type.
                throw new IllegalArgumentException("The tag for ws_dash_indoor_additional_module is invalid. Received: " + tag);
            }
            // Here the "layout/" string is tested first, the reverse of the case above. Since the
            // two strings differ, the order of the tests never changes which class is built.
            case 2130903185: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/ws_dash_indoor_main_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMainBindingImpl(bindingComponent, v);
                }
                if("layout-sw534dp/ws_dash_indoor_main_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMainBindingSw534dpImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_indoor_main is invalid. Received: " + tag);
            }
            case 2130903186: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-sw534dp/ws_dash_indoor_measure_min_max_big_block_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl(bindingComponent, v);
                }
                if("layout/ws_dash_indoor_measure_min_max_big_block_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_min_max_big_block is invalid. Received: " + tag);
            }
            // From here through 2130903191, each key maps straight to one bind call, with the same
            // lack of tag checking as the first case.
            case 2130903187:
                return WsDashIndoorMeasureUnityColorCo2Binding.bind(v, bindingComponent);
            case 2130903188:
                return WsDashIndoorMeasureUnityColorPointNoiseBinding.bind(v, bindingComponent);
            case 2130903189:
                return WsDashIndoorMeasureUnityTendancyBinding.bind(v, bindingComponent);
            case 2130903190:
                return WsDashIndoorMeasureUnityTendancyBigBinding.bind(v, bindingComponent);
            case 2130903191:
                return WsDashIndoorMeasureUnityTendancyMinMaxBinding.bind(v, bindingComponent);
            // The last indoor two-implementation case. It keeps the sw534dp-first test order, and
            // each of its outcomes follows the same null, match or throw rules as the earlier
            // braced cases.
            case 2130903192: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-sw534dp/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(bindingComponent, v);
                }
                if("layout/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_tendancy_min_max_unity is invalid. Received: " + tag);
            }
            // The values between the previous case and this one have no entry, so keys such as
            // 2130903193 through 2130903198 fall out of the switch and return null.
            case 2130903199: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-sw534dp/ws_dash_module_buy_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashModuleBuyBindingSw534dpImpl(bindingComponent, v);
                }
                if("layout/ws_dash_module_buy_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashModuleBuyBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_module_buy is invalid. Received: " + tag);
            }
            // A view bound under this key must carry one of the two exact strings below. Any other
            // value, including the prefix with a different suffix number, ends in the
            // IllegalArgumentException.
            case 2130903200: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/ws_dash_module_buy_interior_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingImpl(bindingComponent, v);
                }
                if("layout-sw534dp/ws_dash_module_buy_interior_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingSw534dpImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_module_buy_interior is invalid. Received: " + tag);
            }
            // Another single-implementation key, placed between two tag-dependent ones. Changing
            // it to need a tag would mean adding the null check and both string tests used by its
            // neighbours.
            case 2130903201:
                return WsDashOutdoorRenmerenBinding.bind(v, bindingComponent);
            // Same three outcomes as the other braced cases: a null tag throws RuntimeException,
            // an exact match returns a new instance, and anything else throws
            // IllegalArgumentException.
            case 2130903202: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-sw534dp/ws_dash_outdoor_main_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingSw534dpImpl(bindingComponent, v);
                }
                if("layout/ws_dash_outdoor_main_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_outdoor_main is invalid. Received: " + tag);
            }
            case 2130903203:
                return WsDashOutdoorMeasureUnityTendancyBinding.bind(v, bindingComponent);
            case 2130903204:
                return WsDashOutdoorMeasureUnityTendancyBigBinding.bind(v, bindingComponent);
            case 2130903205:
                return WsDashOutdoorMeasureUnityTendancyBigAnemoBinding.bind(v, bindingComponent);
            case 2130903206:
                return WsDashOutdoorMeasureUnityTendancyBigPluvioBinding.bind(v, bindingComponent);
            case 2130903207:
                return WsDashOutdoorMeasureUnityTendancyDegreeBinding.bind(v, bindingComponent);
            case 2130903208:
                return WsDashOutdoorMeasureUnityTendancyMinMaxBinding.bind(v, bindingComponent);
            // The "layout/" variant is tested first here. Because the strings differ, swapping the
            // two tests would not change any result.
            case 2130903209: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl(bindingComponent, v);
                }
                if("layout-sw534dp/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_min_max_unity is invalid. Received: " + tag);
            }
            case 2130903210:
                return WsDashOutdoorMeasureUnityWindBinding.bind(v, bindingComponent);
            // This case follows 2130903210 with a gap, so 2130903211 through 2130903214 have no
            // entry and return null.
            case 2130903215:
                return WsDashOutdoorCyvilorBinding.bind(v, bindingComponent);
            // The last tag-dependent case. A new two-implementation key would need its own block
            // like this one, so that its tag variable stays separate from the others.
            case 2130903216: {
                Object tag = v.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/ws_dash_outdoor_traffic_pollution_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingImpl(bindingComponent, v);
                }
                if("layout-sw534dp/ws_dash_outdoor_traffic_pollution_0".equals(tag)) {
                    return new com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingSw534dpImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for ws_dash_outdoor_traffic_pollution is invalid. Received: " + tag);
            }
            // The next two keys are single-implementation entries that delegate to bind with the
            // arguments in the order (view, component).
            case 2130903217:
                return WsDashOutdoorTrafficPollutionBackUnityBinding.bind(v, bindingComponent);
            case 2130903218:
                return WsDashOutdoorTrafficPollutionTrafficUnityBinding.bind(v, bindingComponent);
            // The last three keys also skip tag checks. 2130903228 has no case, so it returns null
            // although its neighbours 2130903227 and 2130903229 are handled.
            case 2130903226:
                return WsFirstUseV2ViewBinding.bind(v, bindingComponent);
            case 2130903227:
                return WsFirstUseViewBinding.bind(v, bindingComponent);
            case 2130903229:
                return WsFirstUseWmapViewBinding.bind(v, bindingComponent);
        }
        // Reached only when layoutId matches no case. No exception marks an unknown key, so a
        // caller that uses the result without a null check would hit a NullPointerException later,
        // away from this method.
        return null;
    }
}
