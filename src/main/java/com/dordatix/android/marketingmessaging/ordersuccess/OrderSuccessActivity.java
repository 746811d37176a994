/*
 * Shows an order confirmation screen whose text is the launching Intent's message extra. The close
 * button is wired to a RemoveClickListener that is given this activity and the value 1.
 */
package com.dordatix.android.marketingmessaging.ordersuccess;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.dordatix.R;

import app.install.remove.RemoveClickListener;

public class OrderSuccessActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String confirmationMessage = getIntent().getStringExtra("com.dordatix.android.marketingmessaging#message");
        setContentView(R.layout.mm_activity_order_success);
        ((TextView) findViewById(R.id.confirmation)).setText(confirmationMessage);
        findViewById(R.id.close_button).setOnClickListener(new RemoveClickListener(this, 1));
    }
}
