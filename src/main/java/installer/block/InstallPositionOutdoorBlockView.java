package installer.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import activation.ActivationStep;
import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

/**
 * The outdoor-position page of the software install (InstallBlockView of the outdoor-position
 * step InstallBlockPresenterImpl, bound by SoftwareInstallPresenter): the user places the outdoor
 * module and taps next, which reaches the step through ViewClickListener kind 0
 * (InstallPositionOutdoorPresenter.onButtonClicked). Its layout is not in the first commit: the
 * page is built here with its one button.
 */
public final class InstallPositionOutdoorBlockView extends BaseBlockView implements InstallBlockView {

    public InstallPositionOutdoorPresenter presenter;

    @Override
    public void setPresenter(InstallPositionOutdoorPresenter presenter) {
        this.presenter = presenter;
    }

    /** Back goes to the step before, as the other install pages do. */
    @Override
    public boolean isReady() {
        if (presenter != null) {
            ((ActivationStep<?>) presenter).goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KW__INSTALLATION);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        Button next = new Button(container.getContext());
        next.setText(R.string.KIT__NEXT);
        next.setOnClickListener(new ViewClickListener(this, 0));
        page.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }
}
