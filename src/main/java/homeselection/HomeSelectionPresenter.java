package homeselection;

/**
 * The home-selection step as its screen sees it (HomeSelectionView.setHomeChangeListener): a home
 * row tapped selects that home.
 */
public interface HomeSelectionPresenter {
    void selectHome(String homeId);
}
