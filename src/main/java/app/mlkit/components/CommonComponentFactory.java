/*
 * Builds a new CommonComponent on every call. It first resolves MlKitOptions from the container
 * and then calls zzpy.zzb with the tag "common".
 */
package app.mlkit.components;

import com.google.android.gms.internal.mlkit_common.zzpy;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import common.CommonComponent;
import mlcore.MlKitOptions;

public final class CommonComponentFactory implements ComponentFactory {
    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      // The returned options are discarded; only the lookup takes place.
      componentContainer.get(MlKitOptions.class);
      zzpy.zzb("common");
      return new CommonComponent();
    }
  }
