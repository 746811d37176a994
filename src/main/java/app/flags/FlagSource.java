package app.flags;

/**
 * A listener of the error dispatcher: asked, when an action fails, whether it holds changes that
 * the error touches; any source answering true marks the error handled.
 */
public interface FlagSource {

    boolean hasChanges();
}
