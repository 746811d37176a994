package app.chart

/**
 * Where a scrollable chart starts: at its first or its last entry (ChartConfiguration.initialScrollState,
 * default START). The chart composables map it onto Vico's InitialScroll.Start / InitialScroll.End;
 * app/chart4/ChartKt imports it as app.chart.ScrollableState, ComposedChartKt as InitialScrollPosition.
 */
enum class ChartScrollState {
    START,
    END,
}
