package config;

/**
 * One choice of an EnumConfigItem; the row and its dialog show its description.
 */
public interface EnumOption {
    String getDescription();
}
