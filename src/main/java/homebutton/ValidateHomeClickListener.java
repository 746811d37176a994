package homebutton;

import android.view.View;

import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHomeView;

/**
 * Validate button of the kit's create-home form: the name goes to the form's listener only when the
 * field accepts it (getName gives null for an invalid name and shows the reason under the field).
 */
public final class ValidateHomeClickListener implements View.OnClickListener {

    public final CreateHomeView view;

    public ValidateHomeClickListener(CreateHomeView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        String homeName = view.nameInput.getName();
        if (homeName != null && view.listener != null) {
            view.listener.onHomeNameEntered(homeName);
        }
    }
}
