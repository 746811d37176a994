/*
 * Stand-in for butterknife.ButterKnife that joins the two ButterKnife generations the code uses: the
 * served ButterKnife 10 runtime (com.jakewharton:butterknife-runtime) binds through generated
 * X_ViewBinding classes, and ButterKnife 7 (served nowhere here) bound through generated
 * X$$ViewBinder classes with its nested Finder and ViewBinder types. This class replaces the
 * runtime's ButterKnife with the same bind methods, which find either kind of generated binder,
 * and adds 7.x's Finder, ViewBinder and unbind.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private static final String TAG = "ButterKnife";
    private static boolean debug;

    /** Generated 10.x binding constructors, or the 7.x binder, per target class (null: none). */
    private static final Map<Class<?>, Object> BINDINGS = new LinkedHashMap<>();
    private static final Map<Object, ViewBinder<Object>> BOUND = new WeakHashMap<>();

    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    /** 7.x: finds views in the source a binder was given (a view, an activity or a dialog). */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        private static String idName(Context context, int id) {
            try {
                return context.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view '" + idName(getContext(source), id) + "' with ID " + id
                        + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            View view = findView(source, id);
            return castView(view, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
            }
        }

        @SuppressWarnings("unchecked")
        public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
            try {
                return (T) value;
            } catch (ClassCastException e) {
                throw new IllegalStateException("Parameter #" + (fromPosition + 1) + " of method '" + from
                        + "' was of the wrong type for parameter #" + (toPosition + 1) + " of method '" + to + "'.", e);
            }
        }
    }

    /** 7.x: the generated binder of a target class. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public static void setDebug(boolean debug) {
        ButterKnife.debug = debug;
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** 7.x: clears the views that an earlier bind set on target. */
    public static <T> void unbind(T target) {
        ViewBinder<Object> binder;
        synchronized (BOUND) {
            // Unlike ButterKnife 7, which looked up the binder by the target's class, the binder
            // comes from this weak per-instance map, so unbinding a target that was never bound
            // here, or was already unbound, does nothing.
            binder = BOUND.remove(target);
        }
        if (binder != null) {
            binder.unbind(target);
        }
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, View sourceView, Finder finder, Object source) {
        Object binding = findBindingForClass(target.getClass());
        if (binding == null) {
            if (debug) {
                Log.d(TAG, "No binding for " + target.getClass().getName());
            }
            return Unbinder.EMPTY;
        }
        if (binding instanceof Constructor) {
            try {
                return ((Constructor<? extends Unbinder>) binding).newInstance(target, sourceView);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke " + binding, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create binding instance.", cause);
            }
        }
        final ViewBinder<Object> binder = (ViewBinder<Object>) binding;
        // ButterKnife 7 wrapped failures while binding in a RuntimeException naming the target
        // class; here the binder's exceptions pass through as thrown.
        binder.bind(finder, target, source);
        synchronized (BOUND) {
            BOUND.put(target, binder);
        }
        return new Unbinder() {
            @Override
            public void unbind() {
                ButterKnife.unbind(target);
            }
        };
    }

    /** The X_ViewBinding(X, View) constructor or an X$$ViewBinder, for cls or its nearest superclass. */
    private static Object findBindingForClass(Class<?> cls) {
        synchronized (BINDINGS) {
            if (BINDINGS.containsKey(cls)) {
                return BINDINGS.get(cls);
            }
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
            return null;
        }
        Object binding;
        ClassLoader loader = cls.getClassLoader();
        try {
            Class<?> bindingClass = Class.forName(name + "_ViewBinding", true, loader);
            binding = bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // Unlike ButterKnife 10, which throws when X_ViewBinding exists but lacks an (X, View)
            // constructor, that case here falls through to the X$$ViewBinder lookup.
            try {
                Class<?> binderClass = Class.forName(name + "$$ViewBinder", true, loader);
                binding = binderClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e2) {
                binding = findBindingForClass(cls.getSuperclass());
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException("Unable to create view binder for " + name, e2);
            }
        }
        synchronized (BINDINGS) {
            BINDINGS.put(cls, binding);
        }
        return binding;
    }
}
