/*
 * Supplies the two pages of a pager: position 0 is a SignUpGroupView and position 1 a
 * SignInGroupView. Each page's success callback goes to the single listener, which must be set
 * before a page reports success. Each page view is also the key object the pager tracks. So
 * isViewFromObject compares the view with the key by equality, and destroyItem removes that key
 * view from the container.
 */
package com.dordatix.dordatix.signinup;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dordatix.dordatix.signinup.signin.SignInGroupView;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView;

public class SignInUpAdapter extends PagerAdapter {

    /**
     * Fixed at two, matching the cases in instantiateItem; the titles array must hold at least
     * this many entries.
     */
    private static int tabCount = 2;
    Listener listener;
    private String[] titles;
    private SignUpGroupView signUpGroupView;
    private SignInGroupView signInGroupView;

    public SignInUpAdapter(String[] titles) {
        super();
        this.titles = titles;
    }

    //region PagerAdapter
    //********************************************************************************************
    //* PagerAdapter Methods
    //********************************************************************************************
    @Override
    public final int getCount() {
        return tabCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Throws if titles has no entry at this position.
        return titles[position];
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {return view.equals(object);}

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        switch (position) {
            case 0:
                // The page is kept in a field as well as returned, and destroyItem clears that
                // field.
                view = signUpGroupView = SignUpGroupView.inflate(container);
                signUpGroupView.setListener(new SignUpGroupView.Listener() {
                    @Override
                    public final void onSucceed() {
                        SignInUpAdapter.this.listener.onDone();
                    }
                });
                break;
            case 1:
                view = signInGroupView = SignInGroupView.inflateInto(container);
                signInGroupView.setListener(new SignInGroupView.Listener() {
                    @Override
                    public final void onSignedIn() {
                        // listener is read when the callback fires, not when the page is created.
                        SignInUpAdapter.this.listener.onDone();
                    }
                });
                break;
            default:
                view = null;
                break;
        }
        view.setTag(Integer.valueOf(position));
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the adapter's reference to the destroyed page before the view leaves the
        // container.
        switch (position) {
            case 0:
                signUpGroupView = null;
                break;
            case 1:
                signInGroupView = null;
                break;
            default:
                break;
        }
        container.removeView((View) object);
    }

    public interface Listener {
        void onDone();
    }
}
