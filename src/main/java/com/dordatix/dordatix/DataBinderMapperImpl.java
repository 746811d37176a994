/*
 * Turns an Android layout id plus an inflated root view into the matching data binding object, and
 * maps a root view's tag string back to its layout id. A layout id first becomes a small index
 * through layoutIdToIndex. getDataBinder then switches on that index and compares the view's tag
 * with that layout's tag strings, one per resource folder, to pick which binding class to build.
 * getLayoutId runs the other way through layoutIdByTag, so any tag accepted by getDataBinder
 * yields the layout id that leads back to the case accepting it. Both tables are filled in static
 * initializers when the class loads and are only read after that. collectDependencies hands over
 * one further mapper.
 */
package com.dordatix.dordatix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.databinding.WsDashForecastFullItemBindingImpl;
import com.dordatix.dordatix.databinding.WsDashForecastPreviewItemBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorAdditionalModuleBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMainBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMainBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityColorCo2BindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityColorPointNoiseBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBigBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyBindingImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingImpl;
import com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorRenmerenBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigAnemoBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBigPluvioBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyDegreeBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorMeasureUnityWindBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorCyvilorBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBackUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBindingSw534dpImpl;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionTrafficUnityBindingImpl;
import com.dordatix.dordatix.databinding.WsFirstUseV2ViewBindingImpl;
import com.dordatix.dordatix.databinding.WsFirstUseViewBindingImpl;
import com.dordatix.dordatix.databinding.WsFirstUseWmapViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, only the two static tables, so one instance can serve any number of
 * calls. Each successful getDataBinder call returns a newly constructed binding rather than a
 * reused one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout id to the case index used by the switch in getDataBinder. Indexes run from 1 to
   * 30 with none skipped. SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "unknown layout", and the caller tests for a value above 0. The initial capacity of 30 equals
   * the number of put calls below.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(30);

  static {
    // Each index stored here must equal the case label in getDataBinder that builds that layout's
    // binding. It must also match the id given to the same layout's tags in layoutIdByTag. Adding
    // or removing a layout means changing all three places together, or lookups will land in the
    // wrong case or in none.
    layoutIdToIndex.put(2131558711, 1);
    layoutIdToIndex.put(2131558714, 2);
    layoutIdToIndex.put(2131558717, 3);
    layoutIdToIndex.put(2131558718, 4);
    layoutIdToIndex.put(2131558719, 5);
    layoutIdToIndex.put(2131558720, 6);
    layoutIdToIndex.put(2131558721, 7);
    layoutIdToIndex.put(2131558722, 8);
    layoutIdToIndex.put(2131558723, 9);
    layoutIdToIndex.put(2131558724, 10);
    layoutIdToIndex.put(2131558725, 11);
    layoutIdToIndex.put(2131558732, 12);
    layoutIdToIndex.put(2131558733, 13);
    layoutIdToIndex.put(2131558734, 14);
    layoutIdToIndex.put(2131558735, 15);
    layoutIdToIndex.put(2131558736, 16);
    layoutIdToIndex.put(2131558737, 17);
    layoutIdToIndex.put(2131558738, 18);
    layoutIdToIndex.put(2131558739, 19);
    layoutIdToIndex.put(2131558740, 20);
    layoutIdToIndex.put(2131558741, 21);
    layoutIdToIndex.put(2131558742, 22);
    layoutIdToIndex.put(2131558743, 23);
    layoutIdToIndex.put(2131558748, 24);
    layoutIdToIndex.put(2131558749, 25);
    layoutIdToIndex.put(2131558750, 26);
    layoutIdToIndex.put(2131558751, 27);
    layoutIdToIndex.put(2131558759, 28);
    layoutIdToIndex.put(2131558760, 29);
    layoutIdToIndex.put(2131558762, 30);
  }

  /**
   * Resolves one root view: the layout id selects a case, and the view's tag selects the variant
   * within it. For example, layoutId 2131558718 maps to index 4. There a tag of
   * "layout-sw534dp/ws_dash_indoor_main_0" builds WsDashIndoorMainBindingSw534dpImpl,
   * "layout/ws_dash_indoor_main_0" builds WsDashIndoorMainBindingImpl, and any other tag throws
   * IllegalArgumentException. The component argument is passed unchanged to whichever constructor
   * runs.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, the SparseIntArray default. That 0 is what
    // sends unknown layouts past the switch to the final return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, only for layouts this mapper knows, and reused by every comparison
      // in the chosen case.
      final Object tag = view.getTag();
      // For a known layout, a root without a tag is treated as an error, not a miss. It throws
      // here instead of returning null, so callers can tell it apart from a layout id this mapper
      // has no entry for.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index stored in layoutIdToIndex has a case here, and every case ends by returning a
      // binding or throwing. So control reaches the final return null only for layout ids with no
      // index.
      switch(localizedLayoutId) {
        // Each comparison puts the string literal first. A tag that is not a String simply fails
        // equals and ends in the IllegalArgumentException, whose message shows the tag through
        // string concatenation.
        case  1: {
          if ("layout/ws_dash_forecast_full_item_0".equals(tag)) {
            return new WsDashForecastFullItemBindingImpl(component, view);
          }
          // The message names the layout and echoes the received tag. It helps trace a view whose
          // tag is not among the strings this case lists.
          throw new IllegalArgumentException("The tag for ws_dash_forecast_full_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/ws_dash_forecast_preview_item_0".equals(tag)) {
            return new WsDashForecastPreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_forecast_preview_item is invalid. Received: " + tag);
        }
        // Layouts that also have a layout-sw534dp version accept two tags and build a different
        // binding class for each. The two tags differ only in the folder prefix before the slash.
        // A view carrying either tag passes the null check, but only an exact match on one of the
        // two strings builds a binding.
        case  3: {
          if ("layout-sw534dp/ws_dash_indoor_additional_module_0".equals(tag)) {
            return new WsDashIndoorAdditionalModuleBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_indoor_additional_module_0".equals(tag)) {
            return new WsDashIndoorAdditionalModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_additional_module is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout-sw534dp/ws_dash_indoor_main_0".equals(tag)) {
            return new WsDashIndoorMainBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_indoor_main_0".equals(tag)) {
            return new WsDashIndoorMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout-sw534dp/ws_dash_indoor_measure_min_max_big_block_0".equals(tag)) {
            return new WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_indoor_measure_min_max_big_block_0".equals(tag)) {
            return new WsDashIndoorMeasureMinMaxBigBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_min_max_big_block is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/ws_dash_indoor_measure_unity_color_co2_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityColorCo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_color_co2 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/ws_dash_indoor_measure_unity_color_point_noise_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityColorPointNoiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_color_point_noise is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/ws_dash_indoor_measure_unity_tendancy_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityTendancyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_tendancy is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/ws_dash_indoor_measure_unity_tendancy_big_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityTendancyBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_tendancy_big is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/ws_dash_indoor_measure_unity_tendancy_min_max_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_tendancy_min_max is invalid. Received: " + tag);
        }
        // Here the plain tag is tested before the sw534dp one, the reverse of case 3. The two
        // strings can never both equal the same tag, so this order does not change which binding
        // is built.
        case  11: {
          if ("layout/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl(component, view);
          }
          if ("layout-sw534dp/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
            return new WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_indoor_measure_unity_tendancy_min_max_unity is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout-sw534dp/ws_dash_module_buy_0".equals(tag)) {
            return new WsDashModuleBuyBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_module_buy_0".equals(tag)) {
            return new WsDashModuleBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_module_buy is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout-sw534dp/ws_dash_module_buy_interior_0".equals(tag)) {
            return new WsDashModuleBuyInteriorBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_module_buy_interior_0".equals(tag)) {
            return new WsDashModuleBuyInteriorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_module_buy_interior is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/ws_dash_outdoor_renmeren_0".equals(tag)) {
            return new WsDashOutdoorRenmerenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_renmeren is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout-sw534dp/ws_dash_outdoor_main_0".equals(tag)) {
            return new WsDashOutdoorMainBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_outdoor_main_0".equals(tag)) {
            return new WsDashOutdoorMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_main is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_big_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_big is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_big_anemo_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyBigAnemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_big_anemo is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_big_pluvio_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyBigPluvioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_big_pluvio is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_degree_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyDegreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_degree is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_min_max_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyMinMaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_min_max is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout-sw534dp/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(component, view);
          }
          if ("layout/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_tendancy_min_max_unity is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/ws_dash_outdoor_measure_unity_wind_0".equals(tag)) {
            return new WsDashOutdoorMeasureUnityWindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_measure_unity_wind is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/ws_dash_outdoor_cyvilor_0".equals(tag)) {
            return new WsDashOutdoorCyvilorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_cyvilor is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/ws_dash_outdoor_traffic_pollution_0".equals(tag)) {
            return new WsDashOutdoorTrafficPollutionBindingImpl(component, view);
          }
          if ("layout-sw534dp/ws_dash_outdoor_traffic_pollution_0".equals(tag)) {
            return new WsDashOutdoorTrafficPollutionBindingSw534dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_traffic_pollution is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/ws_dash_outdoor_traffic_pollution_back_unity_0".equals(tag)) {
            return new WsDashOutdoorTrafficPollutionBackUnityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_traffic_pollution_back_unity is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/ws_dash_outdoor_traffic_pollution_traffic_unity_0".equals(tag)) {
            return new WsDashOutdoorTrafficPollutionTrafficUnityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_dash_outdoor_traffic_pollution_traffic_unity is invalid. Received: " + tag);
        }
        // Single-tag cases such as this one accept only the plain layout folder's tag. A view of
        // this layout carrying any other tag, including one with a sw534dp prefix, throws
        // IllegalArgumentException.
        case  28: {
          if ("layout/ws_first_use_v2_view_0".equals(tag)) {
            return new WsFirstUseV2ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_first_use_v2_view is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/ws_first_use_view_0".equals(tag)) {
            return new WsFirstUseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_first_use_view is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/ws_first_use_wmap_view_0".equals(tag)) {
            return new WsFirstUseWmapViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ws_first_use_wmap_view is invalid. Received: " + tag);
        }
      }
    }
    // Null rather than an exception marks a layout id this mapper has no entry for. This is the
    // outcome for any id not put into layoutIdToIndex, including 0.
    return null;
  }

  /**
   * Overload for a layout whose root is given as an array of views. It uses the same
   * layoutIdToIndex lookup and the same tag rule as the single-view overload. For a known layout
   * id, an untagged first view throws the same RuntimeException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout id is looked up. This guarantees that
    // views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected by
      // this check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id of each root tag handled above (the tags getDataBinder compares), as the data binding library
   * asks for it when it meets a tagged view; 0 for an unknown or null tag.
   */
  private static final java.util.HashMap<String, Integer> layoutIdByTag = new java.util.HashMap<>();

  static {
    // Tags are matched as whole strings by HashMap.get, so the folder prefix, the name and the
    // trailing _0 must agree exactly. Each sw534dp tag maps to the same id as its plain twin,
    // giving 39 tags over 30 ids. For example, both ws_dash_module_buy tags give 2131558732, which
    // layoutIdToIndex turns into index 12, the case that accepts both tags.
    layoutIdByTag.put("layout/ws_dash_forecast_full_item_0", 2131558711);
    layoutIdByTag.put("layout/ws_dash_forecast_preview_item_0", 2131558714);
    layoutIdByTag.put("layout-sw534dp/ws_dash_indoor_additional_module_0", 2131558717);
    layoutIdByTag.put("layout/ws_dash_indoor_additional_module_0", 2131558717);
    layoutIdByTag.put("layout-sw534dp/ws_dash_indoor_main_0", 2131558718);
    layoutIdByTag.put("layout/ws_dash_indoor_main_0", 2131558718);
    layoutIdByTag.put("layout-sw534dp/ws_dash_indoor_measure_min_max_big_block_0", 2131558719);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_min_max_big_block_0", 2131558719);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_color_co2_0", 2131558720);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_color_point_noise_0", 2131558721);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_tendancy_0", 2131558722);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_tendancy_big_0", 2131558723);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_tendancy_min_max_0", 2131558724);
    layoutIdByTag.put("layout/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0", 2131558725);
    layoutIdByTag.put("layout-sw534dp/ws_dash_indoor_measure_unity_tendancy_min_max_unity_0", 2131558725);
    layoutIdByTag.put("layout-sw534dp/ws_dash_module_buy_0", 2131558732);
    layoutIdByTag.put("layout/ws_dash_module_buy_0", 2131558732);
    layoutIdByTag.put("layout-sw534dp/ws_dash_module_buy_interior_0", 2131558733);
    layoutIdByTag.put("layout/ws_dash_module_buy_interior_0", 2131558733);
    layoutIdByTag.put("layout/ws_dash_outdoor_renmeren_0", 2131558734);
    layoutIdByTag.put("layout-sw534dp/ws_dash_outdoor_main_0", 2131558735);
    layoutIdByTag.put("layout/ws_dash_outdoor_main_0", 2131558735);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_0", 2131558736);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_big_0", 2131558737);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_big_anemo_0", 2131558738);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_big_pluvio_0", 2131558739);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_degree_0", 2131558740);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_min_max_0", 2131558741);
    layoutIdByTag.put("layout-sw534dp/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0", 2131558742);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_tendancy_min_max_unity_0", 2131558742);
    layoutIdByTag.put("layout/ws_dash_outdoor_measure_unity_wind_0", 2131558743);
    layoutIdByTag.put("layout/ws_dash_outdoor_cyvilor_0", 2131558748);
    layoutIdByTag.put("layout/ws_dash_outdoor_traffic_pollution_0", 2131558749);
    layoutIdByTag.put("layout-sw534dp/ws_dash_outdoor_traffic_pollution_0", 2131558749);
    layoutIdByTag.put("layout/ws_dash_outdoor_traffic_pollution_back_unity_0", 2131558750);
    layoutIdByTag.put("layout/ws_dash_outdoor_traffic_pollution_traffic_unity_0", 2131558751);
    layoutIdByTag.put("layout/ws_first_use_v2_view_0", 2131558759);
    layoutIdByTag.put("layout/ws_first_use_view_0", 2131558760);
    layoutIdByTag.put("layout/ws_first_use_wmap_view_0", 2131558762);
  }

  /**
   * Inverse of the lookup in getDataBinder. For any tag that getDataBinder accepts, the id
   * returned here, passed back as layoutId, reaches the case that accepts that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and find no entry for it, so this early return gives the
    // same 0 without doing the lookup.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = layoutIdByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException. The conditional therefore turns a
    // missing tag into 0 before the conversion to int.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The bindings of this module number their variables without a name table (several names share an id), so no
   * id has a name here: null, as for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a new list on each call. It holds one mapper, the base adapters mapper from the
   * androidx data binding library, as the only dependency declared here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on each call. Two calls share neither the list nor the
    // mapper object inside it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
