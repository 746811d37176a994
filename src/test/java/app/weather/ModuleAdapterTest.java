/*
 * Checks that ModuleAdapter sends each registered screen only the changes to the module under its
 * own key. The test registers two Screen listeners, drains the notifier queue, then feeds pairs of
 * old and new module maps through ModelUpdateRunnable. Every callback from either screen goes into
 * the shared calls log, so each assertion checks both which callbacks came and in what order.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import app.action.Tracker;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Station and module settings: the module store behind the settings screens tells a screen about its own
 * module only (added, renamed, removed, each once per change), and an unchanged map tells nobody anything.
 */
public class ModuleAdapterTest {

    /**
     * One log for both screens, so that cross-talk between screens would show up; it is cleared
     * before each dispatch so an assertion covers that dispatch only.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Logs each callback as name, event and module label, for example "outdoor added Garden";
     * refresh carries no module and logs as "outdoor refresh".
     */
    private final class Screen implements ModuleListener {
        private final String name;

        Screen(String name) {
            this.name = name;
        }

        @Override public void onModuleAdded(ModuleKey key, WeatherModule module) { calls.add(name + " added " + module); }
        @Override public void onModuleRemoved(ModuleKey key, WeatherModule module) { calls.add(name + " removed " + module); }
        @Override public void onModuleUpdated(ModuleKey key, WeatherModule module) { calls.add(name + " updated " + module); }
        @Override public void refresh() { calls.add(name + " refresh"); }
    }

    /**
     * Builds a WeatherModule as a dynamic proxy whose toString is the label, so log entries read
     * as names; any other interface method returns null.
     */
    private static WeatherModule module(String label) {
        return (WeatherModule) Proxy.newProxyInstance(WeatherModule.class.getClassLoader(), new Class<?>[] {WeatherModule.class},
                (self, method, args) -> {
                    switch (method.getName()) {
                        // Equality is identity, so two modules are equal only if they are the same
                        // instance, whatever their labels.
                        case "equals": return self == args[0];
                        case "hashCode": return System.identityHashCode(self);
                        case "toString": return label;
                        default: return null;
                    }
                });
    }

    private final ModuleAdapter store = new ModuleAdapter();

    /**
     * Calls run() directly, so the whole old-to-new comparison and its callbacks finish on the
     * test thread before the assertion; the Tracker accepts every result and its acquire and
     * release do nothing.
     */
    private void dispatch(Map<ModuleKey, WeatherModule> oldModel, Map<ModuleKey, WeatherModule> newModel) {
        new ModelUpdateRunnable((StateNotifier) store, oldModel, newModel, new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean accepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        }).run();
    }

    @Test
    public void eachScreenHearsOfItsOwnModuleOnly() {
        ModuleKey outdoorKey = new ModuleKey("home-1", "02:00:00:00:00:01");
        ModuleKey rainKey = new ModuleKey("home-1", "05:00:00:00:00:02");
        Screen outdoorScreen = new Screen("outdoor");
        Screen rainScreen = new Screen("rain");
        store.register(outdoorScreen, outdoorKey);
        store.register(rainScreen, rainKey);
        // Runs an empty task synchronously on the notifier queue, so the dispatches below start
        // only after whatever the queue already holds.
        StateNotifier.notifierQueue.runSync(() -> { });

        WeatherModule garden = module("Garden");
        WeatherModule terrace = module("Terrace");
        WeatherModule rain = module("Rain");
        Map<ModuleKey, WeatherModule> first = ImmutableMap.of(outdoorKey, garden);
        // With a null old map every entry of first counts as new; only outdoorKey is present, so
        // the rain screen hears nothing, not even a refresh.
        dispatch(null, first);
        assertEquals(List.of("outdoor added Garden", "outdoor refresh"), calls);

        calls.clear();
        Map<ModuleKey, WeatherModule> second = ImmutableMap.of(outdoorKey, terrace, rainKey, rain);
        dispatch(first, second);
        // rainKey is new, so rain gets added; outdoorKey now holds a different instance, so
        // outdoor gets updated; both change callbacks come before both refreshes.
        assertEquals(List.of("rain added Rain", "outdoor updated Terrace", "rain refresh", "outdoor refresh"), calls);

        calls.clear();
        // A new map holding the very same instances as second is equal to it, so no screen gets a
        // callback or a refresh.
        dispatch(second, ImmutableMap.of(outdoorKey, terrace, rainKey, rain));
        assertEquals(List.of(), calls);

        calls.clear();
        // Dropping outdoorKey reports the old module, Terrace, as removed; rain is unchanged, so
        // the rain screen gets no refresh.
        dispatch(second, ImmutableMap.of(rainKey, rain));
        assertEquals(List.of("outdoor removed Terrace", "outdoor refresh"), calls);
    }
}
