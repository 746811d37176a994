package config;

/**
 * An action row: a tap runs the runnable; it holds no value.
 */
public final class RunnableConfigItem extends ConfigItem<Void> {
    public final Runnable runnable;

    public RunnableConfigItem(String title, Runnable runnable) {
        super(title);
        this.runnable = runnable;
    }
}
