package app.blocks.views;

/**
 * What a block-view page is attached to: the step that provides its views (BlockViewController).
 */
public interface BlockViewProvider {
}
