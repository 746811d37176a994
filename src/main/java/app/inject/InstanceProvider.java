/*
 * Supplies one fixed instance on every get and can also serve as a Lazy. The factory of rejects
 * null with a NullPointerException, while NULL_PROVIDER is built directly by the constructor and
 * so holds null.
 */
package app.inject;


public final class InstanceProvider<T> implements Provider<T>, dagger.Lazy<T> {
    public static final InstanceProvider<Object> NULL_PROVIDER = new InstanceProvider(null);
    public final T instance;

    public static InstanceProvider of(Object instance) {
        if (instance != null) {
            return new InstanceProvider(instance);
        }
        throw new NullPointerException("instance cannot be null");
    }

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
