package com.dordatix.codescanner.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.di2.AppComponent;
import app.start.DeviceHost;

import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView;
import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView;
import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.install.addproduct.AddProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The code scanner view of the setup screens: created in a screen of the app's graph (the product
 * chooser), it gets the app's runtime config injected through the screen's view component (ViewInjector)
 * and holds its three scanners (ML Kit code scanning, ML Kit analyser and ZXing), each with its camera
 * preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class CodeScannerTest {

    @Test
    public void theScannerIsInjectedAndHoldsItsThreeScanners() {
        AddProductActivity screen = Robolectric.buildActivity(AddProductActivity.class).setup().get();

        CodeScanner scanner = new CodeScanner(screen, null);

        AppComponent component = (AppComponent) ((WeatherApplication) screen.getApplication()).generatedComponent();
        assertSame(component.codeScannerDelegateProvider.get(), scanner.runtimeConfig);
        assertNotNull(((MLKitCodeScanningView) scanner.findViewById(R.id.ml_kit_code_scanning_view)).findViewById(R.id.ndl_camera_preview));
        assertNotNull(((MLKitAnalyserView) scanner.findViewById(R.id.ml_kit_analyzer_view)).findViewById(R.id.ndl_analyser_camera_preview));
        assertNotNull(((ZebraCrossingView) scanner.findViewById(R.id.zebra_crossing_view)).findViewById(R.id.zxing_camera_preview));
        assertNotNull(scanner.getQrCodeContent());
    }
}
