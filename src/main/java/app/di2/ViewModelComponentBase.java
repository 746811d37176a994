/*
 * Gives Hilt's view-model factory a map that the subclass builds from class names, plus an empty
 * assisted map.
 */
package app.di2;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import javax.inject.Provider;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /** View model suppliers by class name. */
    public abstract ImmutableMap<String, Object> createViewModelMap();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Values are declared Object but passed on as Provider<ViewModel>, so each entry must
        // really be such a provider, or the failure shows up only when the factory uses it.
        // LazyClassKeyMap keeps the string keys and matches them to classes on lookup.
        return LazyClassKeyMap.of((Map) createViewModelMap());
    }

    /** No view model here is created through assisted injection. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>of());
    }
}
