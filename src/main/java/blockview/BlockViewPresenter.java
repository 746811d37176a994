package blockview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import activation.ActivationStep;
import app.blocks.BaseBlockView;
import app.blocks.views.BlockViewListener;
import app.blocks.views.BlockViewProvider;

import com.dordatix.dordatix.R;

/**
 * The page of BlockViewController (InstallFlows: a station installed in another's non-empty home
 * whose owner does not reset it): the invitation request, as the kit's RequestInvitationController
 * shows it for RequestInvitation at the same place. The button accepts (the step goes on), a back
 * press declines (the step's back label, the reset-or-invite question).
 */
public final class BlockViewPresenter extends BaseBlockView implements BlockViewListener {

    public BlockViewProvider provider;

    @Override
    public void attach(BlockViewProvider blockViewProvider) {
        this.provider = blockViewProvider;
    }

    /** Declines: only once the step has attached itself. */
    @Override
    public boolean isReady() {
        if (provider != null) {
            ((ActivationStep<?>) provider).goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_request_invitation, container, false);
        Button actionButton = view.findViewById(R.id.kw_action_button);
        ProgressBar progressBar = view.findViewById(R.id.kw_progress_bar);
        // Nothing makes the progress bar visible: the request itself is not sent from this page.
        progressBar.setVisibility(View.INVISIBLE);
        actionButton.setOnClickListener(v -> {
            if (provider != null) {
                ((ActivationStep<?>) provider).next();
            }
        });
        return view;
    }
}
