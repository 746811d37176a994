package app.product;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;


import com.dordatix.android.kit.weather.management.product.ui.ProductToolbarView;
import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorView;
import com.dordatix.installer.android.block.permissions.defaultview.PermissionErrorPresenter;
import com.dordatix.dordatix.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.bluelinelabs.conductor.Controller;

@SuppressWarnings("ConstantConditions")
public final class ToolbarActionClickListener implements View.OnClickListener {

    // region Variables

    public final int action;

    public final ViewGroup target;

    // endregion

    // region Constructor

    public ToolbarActionClickListener(ViewGroup target, int action) {
        this.action = action;
        this.target = target;
    }

    // endregion

    // region View.OnClickListener implementation

    @Override
    public void onClick(View v) {
        // Action 0 needs a ProductToolbarView target, 1 needs a ProductDetailView, and any other
        // value needs a DefaultShowPermissionErrorView.
        switch (this.action) {
            case 0: {
                // Show the overflow popup menu
                ProductToolbarView toolbar = (ProductToolbarView) this.target;
                // PopupMenu.show() shows the popup unless it is already showing, and throws when
                // it has no anchor.
                toolbar.overflowMenu.show();

                break;
            }
            case 1: {
                ProductDetailView productDetailView = (ProductDetailView) this.target;
                // ready true means the player is currently muted, so the tap unmutes it.
                AtomicBoolean ready = productDetailView.ready;
                AtomicReference<MediaPlayer> mediaPlayer = productDetailView.mediaPlayer;

                // Mute/Unmute the player when the user taps the volume button
                if(ready.get()) { //(e.g. if it's currently mute) Unmute the video
                    // The flag and the icon change together, so they stay in step. mediaPlayer
                    // must hold a player here because get() is used without a check.
                    ready.set(false);
                    productDetailView.volumeIcon.setImageResource(R.drawable.mm_ic_volume_on_white_24dp);
                    // 1.0f on both channels is full volume; 0f on both silences the player.
                    mediaPlayer.get().setVolume(1.0f, 1.0f);
                } else { //(e.g. if it's currently playing sound) Mute the video
                    ready.set(true);
                    productDetailView.volumeIcon.setImageResource(R.drawable.mm_ic_volume_off_white_24dp);
                    mediaPlayer.get().setVolume(0f, 0f);
                }
                break;
            }
            default: {
                // Open the application details settings
                DefaultShowPermissionErrorView.PermissionErrorListener listener = ((DefaultShowPermissionErrorView) target).listener;
                // Nothing opens until a listener is bound.
                if (listener != null) {
                    // The casts assume the listener is a ToolbarMenuItemClickListener whose
                    // toolbar field holds a PermissionErrorPresenter.
                    Controller controller = (PermissionErrorPresenter) ((ToolbarMenuItemClickListener) listener).toolbar;
                    Intent intent = new Intent();
                    // A package URI with this app's own package name makes the settings screen
                    // show this app's details.
                    Uri uri = Uri.fromParts("package", controller.getActivity().getPackageName(), null);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(uri);
                    controller.startActivity(intent);
                }
                break;
            }
        }
    }

    // endregion

}
