/*
 * Supplier helpers over Spake2PlusResponse: a fixed-instance supplier, and memoize, which wraps a
 * delegate so that its get() runs at most once and the result is cached. memoize returns an
 * already memoizing supplier as it is, picks the serializable wrapper for Serializable delegates
 * and the plain wrapper otherwise. Both wrappers use double-checked locking on a volatile
 * initialized flag.
 */
package app.util4;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import marketing.ObjectEquality;

public final class Suppliers {

  public static final class SupplierOfInstance<T> implements Spake2PlusResponse<T>, Serializable {
    public final T instance;

    public SupplierOfInstance(T instance) {
      this.instance = instance;
    }

    @Override
    public T get() {
      return instance;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj instanceof SupplierOfInstance) {
        SupplierOfInstance<?> that = (SupplierOfInstance<?>) obj;
        return ObjectEquality.equal(this.instance, that.instance);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hashing a one-element array gives 31 plus the instance's hash, or 31 for null.
      return Arrays.hashCode(new Object[] {instance});
    }

    @Override
    public String toString() {
      return "Suppliers.ofInstance(" + instance + ")";
    }
  }

  @SuppressWarnings("unchecked") 
  public static <T> Spake2PlusResponse<T> memoize(Spake2PlusResponse<T> delegate) {
    if ((delegate instanceof MemoizingSupplier) || (delegate instanceof SerializingMemoizingSupplier)) {
      return delegate;
    }
    // A null delegate fails both instanceof tests and reaches requireNonNull, which throws
    // NullPointerException.
    if (delegate instanceof Serializable) {
      return new SerializingMemoizingSupplier<T>(delegate);
    }
    MemoizingSupplier<T> supplier = new MemoizingSupplier<T>();
    Objects.requireNonNull(delegate);
    supplier.delegate = delegate;
    return supplier;
  }

  public static final class MemoizingSupplier<T> implements Spake2PlusResponse<T> {
    public volatile Spake2PlusResponse<T> delegate;
    public volatile boolean initialized;
    public T value;

    @Override
    @SuppressWarnings("nullness") 
    public T get() {
      if (!initialized) {
        synchronized (this) {
          // The second check inside the lock stops two racing threads from both calling the
          // delegate. value is written before the volatile flag, so any reader that sees
          // initialized also sees value.
          if (!initialized) {
            Spake2PlusResponse<T> current = delegate;
            Objects.requireNonNull(current);
            T t = current.get();
            value = t;
            initialized = true;
            // the delegate is released once its value is cached
            delegate = null;
            return t;
          }
        }
      }
      return value;
    }

    @Override
    public String toString() {
      Object current = delegate;
      // After initialization the delegate is null, so the cached value is printed instead.
      return "Suppliers.memoize("
          + (current == null ? "<supplier that returned " + value + ">" : current)
          + ")";
    }
  }

  public static final class SerializingMemoizingSupplier<T> implements Spake2PlusResponse<T>, Serializable {
    /**
     * Because the flag and value are transient, they reset after deserialization, so the first
     * get() afterwards calls the delegate again.
     */
    public transient volatile boolean initialized;
    public transient T value;
    public final Spake2PlusResponse<T> delegate;

    public SerializingMemoizingSupplier(Spake2PlusResponse<T> delegate) {
      this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public T get() {
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            T t = delegate.get();
            value = t;
            initialized = true;
            return t;
          }
        }
      }
      return value;
    }

    @Override
    public String toString() {
      return "Suppliers.memoize("
          + (initialized ? "<supplier that returned " + value + ">" : delegate)
          + ")";
    }
  }
}
