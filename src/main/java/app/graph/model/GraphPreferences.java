package app.graph.model;

import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.units.UnitConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user and the app chose for the graph: units, per-measure display configurations and
 * formatters, which measures are visible and whether the graph is enabled. Units, flags and the
 * enabled state may be null (not set); the graph then applies its own defaults.
 */
public final class GraphPreferences {

  /** The icons the graph can draw on its curves. */
  public enum IconType {
    ICON1,
    ICON2,
    ICON3
  }

  public final DisplayConfiguration defaultDisplayConfiguration;
  public final UnitSystem unitSystem;
  public final SpeedUnit speedUnit;
  public final PressureUnit pressureUnit;
  public final Map<Measure2, UnitConverter> formatters;
  public final Map<Measure2, DisplayConfiguration> displayConfigurations;
  public final Map<Measure2, Boolean> visibilityFlags;
  public final Boolean enabled;
  /** The look and textures app.weather2.DashboardStateBuilder chose; null when built without them. */
  public GraphConfigProvider configProvider;
  public ResourcesOverride resourcesOverride;

  public GraphPreferences(DisplayConfiguration defaultDisplayConfiguration, UnitSystem unitSystem, SpeedUnit speedUnit,
      PressureUnit pressureUnit, Map<Measure2, UnitConverter> formatters,
      Map<Measure2, DisplayConfiguration> displayConfigurations, Map<Measure2, Boolean> visibilityFlags, Boolean enabled) {
    this.defaultDisplayConfiguration = defaultDisplayConfiguration;
    this.unitSystem = unitSystem;
    this.speedUnit = speedUnit;
    this.pressureUnit = pressureUnit;
    this.formatters = formatters;
    this.displayConfigurations = displayConfigurations;
    this.visibilityFlags = visibilityFlags;
    this.enabled = enabled;
  }

  /**
   * The graph inputs of app.weather2.DashboardStateBuilder (its GraphOptions): units, the unit
   * formatters and display configurations by measure, the light/dark look, the textures, the extra
   * data types' visibility by measure, and whether the module indicator is shown (enableModuleLine
   * has no counterpart among these preferences).
   */
  @SuppressWarnings("unchecked")
  public GraphPreferences(UnitSystem unitSystem, SpeedUnit speedUnit, PressureUnit pressureUnit,
      Map<? extends Measure2, ? extends UnitConverter> formatters, DisplayConfiguration defaultDisplayConfiguration,
      Map<? extends Measure2, ? extends DisplayConfiguration> displayConfigurations, GraphConfigProvider configProvider,
      ResourcesOverride resourcesOverride, Map<?, ?> extraDataTypes,
      boolean enableModuleIndicator, boolean enableModuleLine) {
    this(defaultDisplayConfiguration, unitSystem, speedUnit, pressureUnit, new HashMap<Measure2, UnitConverter>(formatters),
        new HashMap<Measure2, DisplayConfiguration>(displayConfigurations), new HashMap<Measure2, Boolean>((Map<Measure2, Boolean>) extraDataTypes),
        enableModuleIndicator);
    this.configProvider = configProvider;
    this.resourcesOverride = resourcesOverride;
  }

  /** The chosen look, else a provider that answers the default GraphConfig. */
  public GraphConfigProvider configProvider() {
    return configProvider != null ? configProvider : new GraphConfigProvider();
  }

  /** The chosen textures, else none: the graph uses the app's own. */
  public ResourcesOverride resourcesOverride() {
    return resourcesOverride != null ? resourcesOverride : new ResourcesOverride();
  }

  /** The graph has no print, PDF or workbook export in this app: none is provided. */
  public Object graphPrinterProvider() {
    return null;
  }

  public Object pdfColorProvider() {
    return null;
  }

  public Object workbookFactory() {
    return null;
  }

  public DisplayConfiguration defaultDisplayConfiguration() {
    return defaultDisplayConfiguration;
  }

  public UnitSystem unitSystem() {
    return unitSystem;
  }

  public SpeedUnit speedUnit() {
    return speedUnit;
  }

  public PressureUnit pressureUnit() {
    return pressureUnit;
  }

  public Map<Measure2, UnitConverter> formatters() {
    return formatters;
  }

  public Map<Measure2, DisplayConfiguration> displayConfigurations() {
    return displayConfigurations;
  }

  public Map<Measure2, Boolean> visibilityFlags() {
    return visibilityFlags;
  }

  public Boolean enabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof GraphPreferences)) {
      return false;
    }
    GraphPreferences other = (GraphPreferences) object;
    return java.util.Objects.equals(defaultDisplayConfiguration, other.defaultDisplayConfiguration)
        && unitSystem == other.unitSystem && speedUnit == other.speedUnit && pressureUnit == other.pressureUnit
        && java.util.Objects.equals(formatters, other.formatters)
        && java.util.Objects.equals(displayConfigurations, other.displayConfigurations)
        && java.util.Objects.equals(visibilityFlags, other.visibilityFlags)
        && java.util.Objects.equals(enabled, other.enabled);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(defaultDisplayConfiguration, unitSystem, speedUnit, pressureUnit, formatters,
        displayConfigurations, visibilityFlags, enabled);
  }
}
