package androidx.compose.foundation.lazy.layout;

/**
 * Module instance taken as first argument by the provide methods of app.di3 (TimeModule, ImageModule,
 * InterceptorModule) and app.news.ComposeFactories. It holds no state.
 */
public final class x_2 {
}
