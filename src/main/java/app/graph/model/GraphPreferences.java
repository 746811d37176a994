package app.graph.model;

import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.units.UnitConverter;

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

  /** No custom graph look is chosen in this app: the provider answers the default GraphConfig. */
  public GraphConfigProvider configProvider() {
    return new GraphConfigProvider();
  }

  /** No resources are overridden: the graph uses the app's own. */
  public ResourcesOverride resourcesOverride() {
    return new ResourcesOverride();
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
