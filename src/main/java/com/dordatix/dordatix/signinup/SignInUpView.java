/*
 * LinearLayout that hosts a tab strip and a pager with the two pages, and passes their completion
 * on to its own listener. The constructor inflates the layout, binds the pager and tab views, sets
 * the adapter, and injects the interactor from the login scope. The interactor is attached while
 * the view is in a window and detached when the view leaves it.
 */
package com.dordatix.dordatix.signinup;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dordatix.base.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

import javax.inject.Inject;

public class SignInUpView extends LinearLayout implements SignInUpContract.View{
    private Listener listener;

    @BindView(2131362086)
    protected ViewPager viewPager;
    @BindView(2131362088)
    protected TabLayout tabLayout;

    @Inject SignInUpContract.Interactor interactor;

    public SignInUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInUpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(2131558668, this);
        // Binding has to happen here, before the pager and tab fields are used below.
        ButterKnife.bind(this);

        Drawable backIcon = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        backIcon = DrawableCompat.wrap(backIcon);
        DrawableCompat.setTint(backIcon, getResources().getColor(com.dordatix.base.kit.R.color.white));

        SignInUpAdapter adapter = new SignInUpAdapter(new String[]{
                context.getString(2131824826),
                context.getString(2131824831)
        });

        // The tabs are linked to the pager first. When the adapter is set afterwards, TabLayout
        // builds its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);

        // Reads this view's listener when a page completes, so setListener must be called before
        // then.
        adapter.listener = new SignInUpAdapter.Listener() {
            @Override
            public void onDone() {
                listener.onDone();
            }
        };

        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);

        ((WSComponentMgr)WSApplication.getApp().components()).getLoginScope().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Index 0 shows the first adapter page and 1 the second.
     */
    public void setTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        interactor.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interactor.detachView(this);
    }

    public interface Listener {
        void onDone();
    }
}
