package com.dordatix.dordatix.signinup;

import android.app.Activity;
import android.os.Bundle;

import com.dordatix.dordatix.BaseActivity;
import com.dordatix.dordatix.utils.CutoutUtils;

public class SignInUpActivity extends BaseActivity {

    private SignInUpView signInUpView;

    //region Override
    //********************************************************************************************
    //* Activity Methods
    //********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558429);
        CutoutUtils.adjustForCutout(getApplicationContext(), findViewById(2131362082), false);

        signInUpView = (SignInUpView) findViewById(2131362529);
        // When the extra is true, tab 1 opens, which is the sign-in page in SignInUpAdapter.
        // Otherwise tab 0 opens, the sign-up page.
        if (getIntent().getBooleanExtra("shouldShowSignInKey", false)) {
            signInUpView.setTab(1);
        } else {
            signInUpView.setTab(0);
        }

        signInUpView.setListener(new SignInUpView.Listener() {
            @Override
            public final void onDone() {
                SignInUpActivity.this.setResult(Activity.RESULT_OK);
                SignInUpActivity.this.finish();
            }
        });
        // The result stays RESULT_CANCELED unless onDone sets RESULT_OK before finishing.
        setResult(Activity.RESULT_CANCELED);
    }
}
