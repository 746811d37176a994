package app.home.model2;

import com.google.common.collect.ImmutableMap;

/**
 * The global model as the kits read it: the account, the selected home and each kit's item.
 */
public interface HomeModel {

    AccountSource account();

    /** The selected home of the account; null when none is selected. */
    String homeId();

    /** Each kit's data keyed by the kit's model class. */
    ImmutableMap<Class, KitData> moduleItems();
}
