/*
 * Extends Hilt's generated-component manager and exposes the generated component of type T.
 */
package injection;

public interface ComponentHolder<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
  T generatedComponent();
}
