package app.reset;

/**
 * The reset page's step (ResetStep), handed to the page, whose confirm button reaches it by casting it.
 */
public interface ResetStepContract {
}
