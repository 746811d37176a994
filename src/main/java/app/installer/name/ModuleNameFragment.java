/*
 * Screen block for naming a module during installation. The step gives it a presenter and an
 * illustration type, and inflateView builds the layout and wires up the name field and rename
 * button. submitName checks the length and asks the step's client to rename the module. The
 * request's callback either advances the step or calls showNameError back on this view.
 */
package app.installer.name;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.blocks.BaseBlockView;
import activation.ActivationStep;
import app.threading.MainThreadExecutorHolder;

import com.dordatix.dordatix.R;

public final class ModuleNameFragment extends BaseBlockView implements ModuleNameStepView {
    public EditText nameEditText;
    public ModuleNamePresenter presenter;
    /**
     * Read only inside inflateView, so it must be set before the view is inflated to affect the
     * image.
     */
    public int illustrationType;

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    /**
     * Always reports not ready; when a presenter is set it first calls goBack on it, which
     * requires the presenter to be an ActivationStep.
     */
    @Override
    public boolean isReady() {
        ModuleNamePresenter moduleNamePresenter = this.presenter;
        if (moduleNamePresenter == null) {
            return false;
        }
        ((ActivationStep) moduleNamePresenter).goBack();
        return false;
    }

    @Override
    public void setPresenter(ModuleNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNameError() {
        // The field gets an inline error at once, and the dialog is queued on the main-thread
        // executor rather than shown directly.
        this.nameEditText.setError(getActivity().getString(R.string.KW__INSTALLER_WRONG_STATION_NAME));
        MainThreadExecutorHolder.mainThreadExecutor.execute(new ModuleNameErrorRunnable(this));
    }

    @Override
    public void setIllustrationType(int value) {
        this.illustrationType = value;
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater, ViewGroup group) {
        View view = layoutInflater.inflate(R.layout.kw_block_install_module_name, group, false);
        this.nameEditText = view.findViewById(R.id.edit_module_name);
        Button renameButton = view.findViewById(R.id.button_rename);
        this.nameEditText.setOnEditorActionListener(new ModuleNameEditorListener(this));
        renameButton.setOnClickListener(new ClickHandler(this, 0));
        ImageView imageView = view.findViewById(R.id.install_module_illustration);
        // Maps the type to an image: 1 is indoor, 2 anemo and 3 pluvio, while 0 or any other value
        // gives the outdoor image; for example, type 2 shows kw_install_anemo_04_done.
        int i = this.illustrationType;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        imageView.setImageResource(R.drawable.kw_install_outdoor_04_done);
                    } else {
                        imageView.setImageResource(R.drawable.kw_install_pluvio_04_done);
                    }
                } else {
                    imageView.setImageResource(R.drawable.kw_install_anemo_04_done);
                }
            } else {
                imageView.setImageResource(R.drawable.kw_install_indoor_04_done);
            }
        } else {
            imageView.setImageResource(R.drawable.kw_install_outdoor_04_done);
        }
        return view;
    }

    public void submitName() {
        String name = this.nameEditText.getText().toString();
        // Accepts 1 to 30 characters, spaces included; an empty name or one of 31 characters shows
        // the error instead.
        if (name.length() > 0 && name.length() <= 30) {
            ModuleNamePresenter moduleNamePresenter = this.presenter;
            // With no presenter yet, a valid name is dropped silently.
            if (moduleNamePresenter != null) {
                ModuleNameStep moduleNameStep = (ModuleNameStep) moduleNamePresenter;
                // The presenter is cast to ModuleNameStep to reach its client; moduleName
                // identifies the module and name is the new label.
                moduleNameStep.client.modifyModuleName(moduleNameStep.moduleName, name, new ModuleRenameCallback(moduleNameStep));
                return;
            }
            return;
        }
        showNameError();
    }
}
