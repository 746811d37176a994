package app.testing;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Test application for the screens whose Hilt_ bases inject them through Hilt's component managers,
 * while WeatherApplication (which builds the app's own component) is not in the build. It answers
 * the entry points that Hilt's ActivityComponentManager asks the application for (Hilt keeps their
 * outer class package-private, so they are looked up by name); the activity component it hands back
 * (and the view component of a view that Hilt's ViewComponentManager injects) implements the
 * screen's injector interface and passes the screen or view to the test's injector, which sets what
 * the app's ActivityInjector or ViewInjector would set. HostActivity hosts such views.
 */
public class TestHiltApplication extends Application implements GeneratedComponentManager<Object> {

    private static final String MANAGERS = "dagger.hilt.android.internal.managers.";

    private static Class<?> injectorInterface;
    private static Consumer<Object> injector = target -> { };

    /**
     * The activity and view components will implement {@code injectorType}; their inject call runs
     * {@code inject} with the activity or view.
     */
    @SuppressWarnings("unchecked")
    public static <T> void injectWith(Class<?> injectorType, Consumer<T> inject) {
        injectorInterface = injectorType;
        injector = (Consumer<Object>) inject;
    }

    @Override
    public Object generatedComponent() {
        // app component -> retained builder -> retained component -> activity builder -> activity component
        RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
        String injectorName = injectorInterface == null ? null : injectorInterface.getName();
        Object viewComponent = proxy(new Object[0], "dagger.hilt.android.components.ViewComponent", injectorName);
        Object viewBuilder = proxy(new Object[] {viewComponent}, "dagger.hilt.android.internal.builders.ViewComponentBuilder");
        Object activityComponent = proxy(new Object[] {viewBuilder}, "dagger.hilt.android.components.ActivityComponent",
                MANAGERS + "ViewComponentManager$ViewComponentBuilderEntryPoint", injectorName);
        Object activityBuilder = proxy(new Object[] {activityComponent},
                "dagger.hilt.android.internal.builders.ActivityComponentBuilder");
        Object retained = proxy(new Object[] {activityBuilder, lifecycle},
                "dagger.hilt.android.components.ActivityRetainedComponent",
                MANAGERS + "ActivityComponentManager$ActivityComponentBuilderEntryPoint",
                MANAGERS + "ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint");
        Object retainedBuilder = proxy(new Object[] {retained},
                "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder");
        return proxy(new Object[] {retainedBuilder},
                MANAGERS + "ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint");
    }

    /**
     * A component or builder: a call with one argument named inject* goes to the injector, a builder
     * setter returns the proxy itself, and any other call returns the first answer of a fitting type.
     */
    private static Object proxy(Object[] answers, String... interfaceNames) {
        try {
            java.util.List<Class<?>> types = new java.util.ArrayList<>();
            types.add(dagger.hilt.internal.GeneratedComponent.class); // what EntryPoints.get casts from
            for (String name : interfaceNames) {
                if (name != null) {
                    types.add(Class.forName(name));
                }
            }
            return Proxy.newProxyInstance(TestHiltApplication.class.getClassLoader(), types.toArray(new Class<?>[0]),
                    (self, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals": return self == args[0];
                                case "hashCode": return System.identityHashCode(self);
                                default: return "TestComponent" + types;
                            }
                        }
                        if (method.getName().startsWith("inject") && args != null && args.length == 1) {
                            injector.accept(args[0]);
                            return null;
                        }
                        if (method.getReturnType().isInstance(self)) {
                            return self;
                        }
                        for (Object answer : answers) {
                            if (method.getReturnType().isInstance(answer)) {
                                return answer;
                            }
                        }
                        return null;
                    });
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
