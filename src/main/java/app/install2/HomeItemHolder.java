/*
 * Carries one object as a create-home listener; InstallController keeps the current holder, and
 * StationTask casts target to ConfigureWifiActivity to finish it.
 */
package app.install2;

import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultCreateHomeItemView;

public final class HomeItemHolder implements DefaultCreateHomeItemView.CreateHomeListener {

    public final Object target;

    public /* synthetic */ HomeItemHolder(Object target) {
        this.target = target;
    }

}
