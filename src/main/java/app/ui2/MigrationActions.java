package app.ui2;

/**
 * The migration page's presenter: the step behind the page (MigrationPresenter), which its Back reaches by casting it.
 */
public interface MigrationActions {
}
