package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Success message screen
 * Displays a given text along with a close button
 */
public class OrderSuccessActivity extends AppCompatActivity {

    /**
     * Bundle order success message extra key
     */
    public static final String BUNDLE_KEY_MESSAGE = "com.dordatix.android.marketingmessaging#message";

    /**
     * Start order success activity
     *
     * @param context caller context
     * @param message order success message
     */
    public static void startActivity(Context context, String message) {
        // The message travels as an intent extra, so it survives activity recreation.
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra(BUNDLE_KEY_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the extra is missing; a TextView shows null as empty text.
        String successMessage = getIntent().getStringExtra(BUNDLE_KEY_MESSAGE);

        // Must come before findViewById, which searches the inflated layout.
        setContentView(R.layout.mm_activity_order_success);

        TextView confirmation = findViewById(R.id.confirmation);
        ImageView closeButton = findViewById(R.id.close_button);

        confirmation.setText(successMessage);
        // Closing only finishes this screen; nothing is returned to the caller.
        closeButton.setOnClickListener(v -> finish());
    }
}
