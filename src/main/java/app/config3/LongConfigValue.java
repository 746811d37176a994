package app.config3;

/**
 * A whole-number runtime option (a timeout in milliseconds, for example).
 */
public class LongConfigValue extends Option<Long> {

    public LongConfigValue(String uuid, String category, String title, Long value, boolean isDefault) {
        super(uuid, category, title, value, isDefault);
    }
}
