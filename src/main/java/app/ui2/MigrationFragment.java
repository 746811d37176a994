/*
 * Shows the final installation screen: it inflates the finish layout, fills a congratulation text
 * with a home name given to showCongratulations, and passes back requests to its presenter.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.blocks.BaseBlockView;
import activation.ActivationStep;

import com.dordatix.dordatix.R;

public final class MigrationFragment extends BaseBlockView implements MigrationView {
    public MigrationActions presenter;
    public TextView congratsText;

    /**
     * Always returns false after asking the presenter to go back; the cast holds for
     * MigrationPresenter, which extends ActivationStep, and any other MigrationActions type would
     * throw ClassCastException.
     */
    @Override
    public final boolean isReady() {
        MigrationActions actions = this.presenter;
        if (actions != null) {
            ActivationStep activationStep = (ActivationStep) actions;
            activationStep.goBack();
        }
        return false;
    }

    @Override
    public final void showCongratulations(String str) {
        TextView textView = this.congratsText;
        String string = textView.getContext().getString(R.string.KW__HOME_MIGRATION_CONGRATULATIONS, str);
        textView.setText(string);
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__INSTALLATION);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.kw_block_software_finished, viewGroup, false);
        // Kept in a field so that showCongratulations can set the text later.
        this.congratsText = (TextView) inflate.findViewById(R.id.software_finish_description);
        ((Button) inflate.findViewById(R.id.software_finish_next_button)).setOnClickListener(new ClickListener(this, 0));
        return inflate;
    }

    @Override
    public final void setPresenter(MigrationActions actions) {
        this.presenter = actions;
    }
}
