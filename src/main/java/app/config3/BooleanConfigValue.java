/*
 * A runtime option whose value is a Boolean; all its behaviour comes from Option.
 */
package app.config3;

/**
 * An on/off runtime option.
 */
public class BooleanConfigValue extends Option<Boolean> {

    public BooleanConfigValue(String uuid, String category, String title, Boolean value, boolean isDefault) {
        super(uuid, category, title, value, isDefault);
    }
}
