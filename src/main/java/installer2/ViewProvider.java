package installer2;

/**
 * What an installer's views are bound to.
 */
public interface ViewProvider {

    interface Binding {

        /** Picks, from a parent model, the part a binding shows (a kit's module item of the home model). */
        interface Reducer {
            Object resolve(Object parentModel);
        }
    }
}
