/*
 * Calls that home screen logic makes on its view: loading and error states, item lists, and the
 * navigator.
 */
package app.home5;

import app.compose.ReorderableItemData;

import java.util.ArrayList;

public interface HomeViewCallbacks {
    void hideLoading();

    void showError(String message);

    void setNavigator(HomeNavigator homeNavigator);

    void showItems(ArrayList<ReorderableItemData> items);

    void showLoading();
}
