/*
 * Declares the Dagger AndroidInjector subcomponent that injects AddProductActivity; its nested
 * Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectAddProductActivity {
    public interface AddProductActivitySubcomponent extends AndroidInjector<AddProductActivity> {
        abstract class Builder extends AndroidInjector.Builder<AddProductActivity> {}
    }
}
