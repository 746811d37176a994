/*
 * Inflates the error layout with a retry button that calls the interactor's onRetry, and titles it
 * with the generic error string. isActive returns whatever the interactor's onBackPressed says, so
 * setInteractor must run before any back press reaches it.
 */
package com.dordatix.android.kit.weather.install.software.requesterror;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class RequestErrorController extends BlockController implements RequestErrorContract.View {

    private RequestErrorContract.Interactor interactor;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_software_request_error, null);

        view.<Button>findViewById(R.id.error_retry_button).setOnClickListener(this::onRetryClicked);
        return view;
    }

    private void onRetryClicked(View view) {
        // Taps before setInteractor are ignored.
        if (interactor != null) {
            interactor.onRetry();
        }
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.KW__ERROR);
    }

    @Override
    public final void setInteractor(RequestErrorContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean isActive() {
        return interactor.onBackPressed();
    }
}
