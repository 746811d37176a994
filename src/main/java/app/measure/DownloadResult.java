package app.measure;

/**
 * Measures downloaded for the graph: the series of the modules and the series of the rooms asked for,
 * one SeriesMap (series by measure type) each.
 */
public final class DownloadResult {
    public final SeriesGroups groups;

    public DownloadResult(SeriesGroups groups) {
        this.groups = groups;
    }
}
