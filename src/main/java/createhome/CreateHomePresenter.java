package createhome;

/**
 * The create-home step the screen reports to (CreateHomePresenterImpl).
 */
public interface CreateHomePresenter {
}
