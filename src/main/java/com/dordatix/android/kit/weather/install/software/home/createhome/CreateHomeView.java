/*
 * Screen block where the user types a home name and confirms it with a validate button. The
 * constructor inflates the layout, looks up the child views, toggles the soft keyboard and
 * schedules a delayed scroll task. It then wires the name input's editor listener and the validate
 * button's click listener, both given this view. Callers supply a CreateHomeListener through
 * setListener to receive the entered name.
 */
package com.dordatix.android.kit.weather.install.software.home.createhome;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.CreateHomeScrollTask;

import homeinput.HomeNameEditorListener;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

import homebutton.ValidateHomeClickListener;

public class CreateHomeView extends FrameLayout {

    public ScrollView scrollView;
    public HomeKitNameTextInputView nameInput;
    public LoadingButton validateButton;
    public TextView migrationTextView;

    public Handler handler;
    public CreateHomeListener listener;

    public interface CreateHomeListener {

        void onHomeNameEntered(String homeName);
    }

    public CreateHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(CreateHomeListener listener) {
        this.listener = listener;
    }

    public CreateHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.kw_block_create_home, this);
        scrollView = findViewById(R.id.create_home_scrollview);

        // A no-argument Handler binds to the constructing thread's Looper, so this view must be
        // created on a thread that has one.
        handler = new Handler();

        nameInput = findViewById(R.id.home_name_edittext);

        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            // toggleSoftInput toggles the keyboard: it is shown forced when hidden, but if it is
            // already showing, this call hides it.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        // The scroll task runs about 100 ms later on the same looper, so it runs only after this
        // constructor has returned.
        handler.postDelayed(new CreateHomeScrollTask(this), 100L);

        nameInput.setTextEditorListener(new HomeNameEditorListener(this));

        // These lookups come after the delayed post, but they still finish before the task runs
        // because the task waits for the current thread's looper.
        validateButton = findViewById(R.id.validate_button);
        migrationTextView = findViewById(R.id.create_home_migration_textview);

        validateButton.setOnClickListener(new ValidateHomeClickListener(this));
    }
}
