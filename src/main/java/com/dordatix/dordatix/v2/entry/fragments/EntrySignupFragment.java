/*
 * Signup page of the entry pager. It inflates its layout, binds signUpGroupView with ButterKnife
 * for as long as the view exists, and reports the form state through EntryFragmentInterface.
 */
package com.dordatix.dordatix.v2.entry.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.views.SignUpGroupView;

/**
 * Fragment interacting with SignupGroupView,
 * Used for signup flow
 */
public class EntrySignupFragment extends Fragment implements EntryFragmentInterface {

    @Bind(R.id.signUpGroupView)
    SignUpGroupView signUpGroupView;

    /**
     * @return an instance of EntrySignupFragment
     */
    public static EntrySignupFragment newInstance() {
        // The pager adapter creates this page for position 0 through newInstance, which attaches
        // an empty argument bundle.
        EntrySignupFragment fragment = new EntrySignupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class behaviour.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_signup, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets signUpGroupView back to null, so isFormValid returns false once the view
        // has been destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * @return true if SignUp form is valid
     */
    @Override
    public final boolean isFormValid() {
        // True only while the view is bound and its busy flag is set.
        return signUpGroupView != null && signUpGroupView.busy;
    }
}
