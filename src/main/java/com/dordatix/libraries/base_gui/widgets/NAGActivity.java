/*
 * Activity that inflates the layout named by getLayoutId and sets it as its content view in
 * onCreate, with a null log tag.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class NAGActivity extends DordatixGenericActivity
{
    View contentView;

    protected NAGActivity()
    {
        super(null);
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //The saved state is not passed to super
        super.onCreate(null);
        // Inflated with no parent, and set as content only after super.onCreate has run.
        contentView = inflater.inflate(getLayoutId(), null);

        setContentView(contentView);

        if (getIntent() != null) {
            getIntent().getExtras();
        }
    }

}
