/*
 * Abstract type with no body that joins injector interfaces for the home-select, room-list,
 * room-select, guest and history fragments with the error-fragment callback and the fragment
 * view-model entry point.
 */
package app.di2;

import com.dordatix.base.kit.ui.error.ErrorFragmentCallback;

import app.homemanagement.guest.GuestFragmentInjector;
import app.injection.InjectionComponent;
import app.kit.homeselect.HomeSelectFragmentInjector;
import app.kit.rooms.RoomListFragmentInjector;
import app.kit.roomselect.RoomSelectFragmentInjector;
import app.lifecycle.ViewModelFactoryEntryPoints;
import app.weather.history.HistoryFragmentInjector;

public abstract class ViewInjectorBase implements InjectionComponent, ErrorFragmentCallback, HomeSelectFragmentInjector,
        RoomListFragmentInjector, RoomSelectFragmentInjector, GuestFragmentInjector, HistoryFragmentInjector,
        ViewModelFactoryEntryPoints.FragmentEntryPoint {
}
