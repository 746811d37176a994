package com.dordatix.codescanner.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.config3.RuntimeConfigVisitor;
import app.kit.codescanner.CodeScannerComponent;

import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView;
import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView;
import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView;
import com.dordatix.dordatix.R;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P6.6: The code scanner view of the setup screens: created in a screen of the app's graph, it gets its
 * runtime config injected and holds its three scanners (ML Kit code scanning, ML Kit analyser and
 * ZXing), each with its camera preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CodeScannerTest {

    /** What the generated graph gives a view of a screen: a view component that injects the scanner. */
    static final RuntimeConfigVisitor CONFIG = new RuntimeConfigVisitor() {
        @Override
        public void begin() {
        }

        @Override
        public <T> T readValue(app.config3.Option<T> option) {
            return null;
        }

        @Override
        public void end() {
        }
    };

    interface ScannerViewComponent extends ViewComponent, CodeScannerComponent {
    }

    /** The screen's component: it hands out builders of view components. */
    static final class ScreenComponent implements GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                @Override
                public ViewComponentBuilder view(View view) {
                    return this;
                }

                @Override
                public ViewComponent build() {
                    return (ScannerViewComponent) scanner -> scanner.runtimeConfig = CONFIG;
                }
            };
        }
    }

    /** A screen of the app's graph, as Hilt's generated activity base makes it. */
    public static final class Screen extends Activity implements GeneratedComponentManager<Object> {
        private final ScreenComponent component = new ScreenComponent();

        @Override
        public Object generatedComponent() {
            return component;
        }
    }

    @Test
    public void theScannerIsInjectedAndHoldsItsThreeScanners() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        CodeScanner scanner = new CodeScanner(screen, null);

        assertSame(CONFIG, scanner.runtimeConfig);
        assertNotNull(((MLKitCodeScanningView) scanner.findViewById(R.id.ml_kit_code_scanning_view)).findViewById(R.id.ndl_camera_preview));
        assertNotNull(((MLKitAnalyserView) scanner.findViewById(R.id.ml_kit_analyzer_view)).findViewById(R.id.ndl_analyser_camera_preview));
        assertNotNull(((ZebraCrossingView) scanner.findViewById(R.id.zebra_crossing_view)).findViewById(R.id.zxing_camera_preview));
        assertNotNull(scanner.getQrCodeContent());
    }
}
