/*
 * Android view for the success step: it inflates the layout and renders its message text as HTML.
 * It forwards Next taps and back handling to the interactor that InstallSuccess passes in.
 */
package com.dordatix.android.kit.weather.install.hardware._6_installsuccess;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class InstallSuccessController extends BlockController implements InstallSuccessContract.View {
    InstallSuccessContract.Interactor interactor;

    @Override
    public final android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View view;
        view = inflater.inflate(R.layout.kw_block_install_success, container, false);

        android.view.View nextButton = view.findViewById(R.id.success_next_button);
        nextButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The interactor stays null until setInteractor is called, so a tap before then
                // does nothing.
                if (interactor != null) {
                    interactor.onNext();
                }
            }
        });

        TextView messageView = view.findViewById(R.id.success_text_view);

        // The layout's own text is read back and reparsed with Html.fromHtml, so markup in the
        // string resource shows as styled text instead of literal tags.
        messageView.setText(Html.fromHtml(messageView.getText().toString()));
        return view;
    }

    @Override
    public final void setInteractor(InstallSuccessContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean isActive() {
        // Back is forwarded to the interactor's onBack, and the method returns false whether or
        // not an interactor is set.
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__INSTALLER_WIFI_CONFIGURED_TITLE);
    }
}
