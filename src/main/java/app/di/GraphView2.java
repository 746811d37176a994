package app.di;

/**
 * The module instance that the app component builds once and hands as first argument to the
 * provide methods of the Kotlin modules beside it. It carries no state; the methods only check it.
 */
public final class GraphView2 {
}
