package app.home5;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation a home view offers: option dialogs and starting activities.
 */
public interface HomeNavigator {
    void showDialog(String title, String message, ArrayList options, List values);

    void startActivity2(Intent intent);
}
