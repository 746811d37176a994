/*
 * Collection notifier over the list of weather homes, each entry identified by its home id, which
 * splits that list into four derived views for child notifiers. Rooms are grouped per home id for
 * the rooms notifier and flattened under RoomKey(home id, room id) for the room notifier. Products
 * are grouped per home id for the products notifier and flattened under ModuleKey(home id, module
 * id) for the product notifier. Every reducer casts its input to an ImmutableList of WeatherHome,
 * and an empty list yields an empty map.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.android.kit.weather.utils.CollectionUtils;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.netflux.notifiers.MappedCollectionNotifierBase;
import com.dordatix.netflux.notifiers.Notifier;
import com.dordatix.netflux.notifiers.ToMapper;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class WeatherHomesNotifier extends MappedCollectionNotifierBase {
    public WeatherHomesNotifier(WeatherRoomsNotifier roomsNotifier, WeatherRoomNotifier roomNotifier, ProductsNotifier productsNotifier, ProductNotifier productNotifier) {
        // Each collection entry is identified by its home's id; an element that is not a
        // WeatherHome fails the cast.
        super("", new ToMapper() {
            @Override
            public Object map(Object o) {
                return ((WeatherHome) o).getId();
            }
        });
        // Rooms of each home, keyed by home id
        addChild(roomsNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                ImmutableList homesList = (ImmutableList) input;
                Map homesMap = CollectionUtils.toMap(homesList, new CollectionUtils.MapperNotNull() {
                    @Override
                    public final Object map(Object element) {
                        return ((WeatherHome) element).getId();
                    }
                }, new CollectionUtils.MapperNotNull() {
                    @Override
                    public final Object map(Object element) {
                        return ((WeatherHome) element).getRooms();
                    }
                });

                // ImmutableMap.copyOf throws a NullPointerException on a null key or value, so a
                // null home id or null room list fails here if toMap passes it on.
                return ImmutableMap.copyOf(homesMap);
            }
        });

        // Flattens every room of every home into one map. For example, home h1 with rooms r1 and
        // r2 and home h2 with room r3 give keys (h1,r1), (h1,r2) and (h2,r3).
        addChild(roomNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                ImmutableList homesList = (ImmutableList) input;
                ImmutableMap.Builder<RoomKey, WeatherRoom> builder = ImmutableMap.builder();
                Iterator weatherHomeIterator = homesList.listIterator(0);
                while (weatherHomeIterator.hasNext()) {
                    WeatherHome weatherHome = (WeatherHome) weatherHomeIterator.next();
                    Iterator weatherRoomIterator = weatherHome.getRooms().listIterator(0);
                    while (weatherRoomIterator.hasNext()) {
                        WeatherRoom weatherRoom = (WeatherRoom) weatherRoomIterator.next();
                        // Guava's build() throws an IllegalArgumentException when two entries have
                        // equal keys, and put() throws a NullPointerException on a null key or
                        // room. A home whose getRooms() is null fails earlier, at listIterator.
                        builder.put(new RoomKey(weatherHome.getId(), weatherRoom.getId()), weatherRoom);
                    }
                }

                return builder.build();
            }
        });


        // Maps each home id to that home's product collection as is. Two homes with the same id
        // make build() throw an IllegalArgumentException, and a null id or product collection
        // makes put() throw a NullPointerException.
        addChild(productsNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                ImmutableList homesList = (ImmutableList) input;
                ImmutableMap.Builder builder = new ImmutableMap.Builder<>();

                Iterator weatherHomeIterator = homesList.listIterator(0);
                while (weatherHomeIterator.hasNext()) {
                    WeatherHome weatherHome = (WeatherHome) weatherHomeIterator.next();
                    builder.put(weatherHome.getId(), weatherHome.getProducts());
                }

                return builder.build();
            }
        });

        // Flattens every product of every home under ModuleKey(home id, module id), following the
        // same pattern as the room reducer. For example, home h1 with modules m1 and m2 gives keys
        // (h1,m1) and (h1,m2). Each product must be a WeatherModule or the cast fails, and equal
        // keys make build() throw.
        addChild(productNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                ImmutableList homesList = (ImmutableList) input;
                ImmutableMap.Builder<ModuleKey, WeatherModule> builder = ImmutableMap.builder();
                Iterator weatherHomeIterator = homesList.listIterator(0);
                while (weatherHomeIterator.hasNext()) {
                    WeatherHome force = (WeatherHome) weatherHomeIterator.next();
                    Iterator productIterator = force.getProducts().listIterator(0);
                    while (productIterator.hasNext()) {
                        WeatherModule module = (WeatherModule) productIterator.next();
                        builder.put(new ModuleKey(force.getId(), module.id()), module);
                    }
                }

                return builder.build();
            }

        });
    }


    /**
     * All five should-execute flags here return true and are final, so subclasses cannot switch
     * any of these collection or map notifications off.
     */
    @Override
    public final boolean shouldExecuteCollectionNotificationUpdated() {
        return true;
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationAdded() {
        return true;
    }

    @Override
    public final boolean shouldExecuteCollectionNotificationRemoved() {
        return true;
    }

    @Override
    public final boolean shouldExecuteMapNotificationRemoved() {
        return true;
    }

    @Override
    public final boolean shouldExecuteMapNotificationAdded() {
        return true;
    }

    /**
     * The collection and map execute hooks from here down all have empty final bodies, so these
     * overrides make no listener call themselves.
     */
    @Override
    public final void executeCollectionNotificationUpdated(NotifierListener listener, Object oldValue, Object newValue) {
    }

    @Override
    public final void executeCollectionNotificationAdded(NotifierListener listener, Object value) {
    }

    @Override
    public final void executeCollectionNotificationRemoved(NotifierListener listener, Object value) {
    }

    @Override
    public final void executeCollectionNotification(NotifierListener listener, Collection collection) {
    }


    @Override
    public final void executeMapNotificationUpdated(NotifierListener listener, Object mapKey, Object mapOldValue, Object mapNewValue) {
    }

    @Override
    public final void executeMapNotificationAdded(NotifierListener listener, Object mapKey, Object mapValue) {
    }

    @Override
    public final void executeMapNotification(NotifierListener listener, Object mapKey, Object mapValue) {

    }

}
