package app.testing;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Test application for the screens and services whose Hilt_ bases inject them through Hilt's component managers,
 * while WeatherApplication (which builds the app's own component) is not in the build. It answers
 * the entry points that Hilt's ActivityComponentManager and ServiceComponentManager ask the application
 * for (Hilt keeps their outer class package-private, so they are looked up by name); the activity
 * component it hands back (and the view component of a view that Hilt's ViewComponentManager injects,
 * the fragment component and the service component) implements the injector interfaces and passes the screen,
 * view, fragment or service to the test's injector, which sets what the app's injectors would set. HostActivity hosts
 * such views.
 */
public class TestHiltApplication extends Application implements GeneratedComponentManager<Object>,
        injection.ComponentHolder<Object> { // the app's own holder type, which Hilt_ receivers (widget providers) inject from

    private static final String MANAGERS = "dagger.hilt.android.internal.managers.";

    private static String[] injectorNames = new String[0];
    private static Consumer<Object> injector = target -> { };

    /**
     * The activity, view and service components will implement {@code injectorType}; their inject call
     * runs {@code inject} with the activity, view or service.
     */
    public static <T> void injectWith(Class<?> injectorType, Consumer<T> inject) {
        injectWith(new Class<?>[] {injectorType}, inject);
    }

    /** As above, for a test whose classes inject through several injector interfaces. */
    @SuppressWarnings("unchecked")
    public static <T> void injectWith(Class<?>[] injectorTypes, Consumer<T> inject) {
        injectorNames = new String[injectorTypes.length];
        for (int i = 0; i < injectorTypes.length; i++) {
            injectorNames[i] = injectorTypes[i].getName();
        }
        injector = (Consumer<Object>) inject;
    }

    @Override
    public Object generatedComponent() {
        // app component -> retained builder -> retained component -> activity builder -> activity component,
        // and app component -> service builder -> service component
        RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
        Object viewComponent = proxy(new Object[0], withInjectors("dagger.hilt.android.components.ViewComponent"));
        Object viewBuilder = proxy(new Object[] {viewComponent}, "dagger.hilt.android.internal.builders.ViewComponentBuilder");
        Object fragmentComponent = proxy(new Object[0], withInjectors("dagger.hilt.android.components.FragmentComponent"));
        Object fragmentBuilder = proxy(new Object[] {fragmentComponent}, "dagger.hilt.android.internal.builders.FragmentComponentBuilder");
        Object activityComponent = proxy(new Object[] {viewBuilder, fragmentBuilder}, withInjectors("dagger.hilt.android.components.ActivityComponent",
                MANAGERS + "ViewComponentManager$ViewComponentBuilderEntryPoint", MANAGERS + "FragmentComponentManager$FragmentComponentBuilderEntryPoint"));
        Object activityBuilder = proxy(new Object[] {activityComponent},
                "dagger.hilt.android.internal.builders.ActivityComponentBuilder");
        Object retained = proxy(new Object[] {activityBuilder, lifecycle},
                "dagger.hilt.android.components.ActivityRetainedComponent",
                MANAGERS + "ActivityComponentManager$ActivityComponentBuilderEntryPoint",
                MANAGERS + "ActivityRetainedComponentManager$ActivityRetainedLifecycleEntryPoint");
        Object retainedBuilder = proxy(new Object[] {retained},
                "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder");
        Object serviceComponent = proxy(new Object[0], withInjectors("dagger.hilt.android.components.ServiceComponent"));
        Object serviceBuilder = proxy(new Object[] {serviceComponent}, "dagger.hilt.android.internal.builders.ServiceComponentBuilder");
        return proxy(new Object[] {retainedBuilder, serviceBuilder, java.util.Collections.emptySet()}, // no @DisableFragmentGetContextFix
                withInjectors(MANAGERS + "ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint",
                MANAGERS + "ServiceComponentManager$ServiceComponentBuilderEntryPoint",
                "dagger.hilt.android.flags.FragmentGetContextFix$FragmentGetContextFixEntryPoint"));
    }

    private static String[] withInjectors(String... interfaceNames) {
        String[] all = java.util.Arrays.copyOf(interfaceNames, interfaceNames.length + injectorNames.length);
        System.arraycopy(injectorNames, 0, all, interfaceNames.length, injectorNames.length);
        return all;
    }

    /**
     * A component or builder: a call with one argument named inject* (or bind*, as DeviceControlListener names it) goes to the injector, a builder
     * setter returns the proxy itself, and any other call returns the first answer of a fitting type.
     */
    private static Object proxy(Object[] answers, String... interfaceNames) {
        try {
            java.util.List<Class<?>> types = new java.util.ArrayList<>();
            types.add(dagger.hilt.internal.GeneratedComponent.class); // what EntryPoints.get casts from
            for (String name : interfaceNames) {
                types.add(Class.forName(name));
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
                        if ((method.getName().startsWith("inject") || method.getName().startsWith("bind")
                                || java.util.Arrays.asList(injectorNames).contains(method.getDeclaringClass().getName())) // onFragmentReady
                                && args != null && args.length == 1) {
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
