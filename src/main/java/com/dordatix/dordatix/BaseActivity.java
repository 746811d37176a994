/*
 * Empty abstract base for activities, adding nothing to AppCompatActivity's behaviour.
 */
package com.dordatix.dordatix;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
