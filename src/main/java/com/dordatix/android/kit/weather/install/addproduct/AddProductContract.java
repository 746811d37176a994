/*
 * Defines both sides of the add-product screen: the Interactor, which the activity drives with
 * start, stop, resume, visibility and permission events, and the View, whose callbacks the
 * interactor invokes once a view is attached.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * 添加气象站添加模块流程接口
 */
public interface AddProductContract {

    /**
     * 用户界面行为接口
     */
    interface View {
        void onExit();

        /**
         * Invoked by the interactor's cancel callbacks, which first record a cancelled
         * installation.
         */
        void onAllProductsAdded();
    }

    /**
     * 交互界面方法规范，供Activity调用
     */
    interface Interactor {
        void notifyResume();

        void notifyPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        /**
         * 安装开始
         */
        void start(AppCompatActivity activity, ViewGroup rootLayout, Toolbar toolbar);

        void notifyVisibility(boolean visible);

        void stop();

        void attachView(View view);

        void detachView(View view);
    }

}
