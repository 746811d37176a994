/*
 * A vertical LinearLayout for the install screen whose child views are public fields assigned from
 * outside after inflation; setDescription and resetView assume those fields are already set.
 */
package app.ui.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProductInstallView extends LinearLayout
{
    public static interface ProductInstallListener
    {
    }


    public ImageView successImage;
    public ImageView wifiSuccessImage;
    public ProductInstallListener listener;
    public ImageView logoImage;
    public ImageView errorImage;
    public LinearProgressIndicator updateProgress;
    public Button actionButton;
    public TextView descriptionText;
    public View spinner;

    public ProductInstallView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public final void setDescription(int i)
    {
        // Resolves the string resource id through this view's context before setting it, so i must
        // be a valid string id.
        String s = getContext().getString(i);
        descriptionText.setText(s);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    public final void resetView()
    {
        // Returns the screen to its waiting state with only logo and spinner visible; the button
        // becomes INVISIBLE rather than GONE so it keeps its space.
        successImage.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        wifiSuccessImage.setVisibility(View.GONE);
        logoImage.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        updateProgress.setVisibility(View.GONE);
    }
}
