/*
 * Login page of the entry pager. It inflates its layout, binds signInGroupView with ButterKnife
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
import com.dordatix.dordatix.v2.dashboard.views.SignInGroupView;

/**
 * Fragment interacting with SigninGroupView.
 */
public class EntryLoginFragment extends Fragment implements EntryFragmentInterface {

    @Bind(R.id.signInGroupView)
    SignInGroupView signInGroupView;

    /**
     * @return instance of fragment.
     */
    public static EntryLoginFragment newInstance() {
        // The pager adapter creates this page through newInstance, which attaches an empty
        // argument bundle.
        EntryLoginFragment fragment = new EntryLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Inflates the fragment's layout and binds its views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_login, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets signInGroupView back to null, and isFormValid relies on that to return
        // false once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * @return true if LoginForm Form is valid
     */
    @Override
    public final boolean isFormValid() {
        // True only while the view is bound and its signingIn flag is set.
        return signInGroupView != null && signInGroupView.signingIn;
    }
}
