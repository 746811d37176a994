package homeinput;

import androidx.appcompat.widget.CreateHomeScrollTask;

import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeView;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

/**
 * Name field of the kit's create-home form: when the user starts editing (the keyboard is up), the
 * form scrolls down to keep the validate button in sight. Text changes and cleared errors need
 * nothing from the form.
 */
public final class HomeNameEditorListener implements HomeKitNameTextInputView.TextEditorListener {

    public final CreateHomeView view;

    public HomeNameEditorListener(CreateHomeView view) {
        this.view = view;
    }

    @Override
    public final void onTextChanged(String text) {
    }

    @Override
    public final void onEditingStarted() {
        view.handler.postDelayed(new CreateHomeScrollTask(view), 100L);
    }

    @Override
    public final void onErrorCleared() {
    }
}
