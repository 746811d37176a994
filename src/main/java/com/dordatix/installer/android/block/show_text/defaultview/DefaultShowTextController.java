/*
 * Inflates a screen showing a message and an optional next button, filled from the message and
 * buttonLabel fields when createView runs. A missing message is shown as empty text and a missing
 * label hides the button. isActive reports whether an interactor is held.
 */
package com.dordatix.installer.android.block.show_text.defaultview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dordatix.installer.android.R;
import com.dordatix.installer.android.block.show_text.ShowTextContract;
import com.dordatix.installer.android.conductor.BlockController;

/**
 * Default implementation of the {@link ShowTextContract.Presenter}
 */
public class DefaultShowTextController extends BlockController implements ShowTextContract.Presenter {

    private ShowTextContract.Interactor interactor;

    // Views
    private TextView messageView;
    private Button nextButton;

    // Configuration
    private String message;
    /**
     * Null means the next button is hidden rather than shown with empty text.
     */
    private String buttonLabel;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.lia_block_show_text, container, false);

        messageView = (TextView) contentView.findViewById(R.id.show_text_message);
        nextButton = (Button) contentView.findViewById(R.id.show_text_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactor != null) {
                    ShowTextContract.Interactor current = interactor;
                }
            }
        });

        // Values are applied once during inflation, so message and buttonLabel must be set before
        // createView for them to appear.
        if (messageView != null) {
            messageView.setText(message == null ? "" : message);
        }
        // Example: a buttonLabel of "Continue" makes the button visible with that text; null sets
        // it to GONE so it takes no layout space.
        if (nextButton != null) {
            if (buttonLabel == null) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(buttonLabel);
            }
        }
        return contentView;
    }

    @Override
    public final boolean isActive() {
        return interactor != null;
    }
}
