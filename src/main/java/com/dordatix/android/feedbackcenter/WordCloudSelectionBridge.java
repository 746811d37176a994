/*
 * Chip item listener that gives each word-cloud chip a path to the WordCloudLayout holding the
 * shared selection.
 */
package com.dordatix.android.feedbackcenter;

public final class WordCloudSelectionBridge implements WordCloudItemView.WordCloudItemListener {

    public final WordCloudLayout layout;

    public WordCloudSelectionBridge(WordCloudLayout layout) {
        this.layout = layout;
    }
}
