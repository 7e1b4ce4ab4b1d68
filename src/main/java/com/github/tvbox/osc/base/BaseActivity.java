/*
 * Base for the app's activities: onCreate sets the subclass's layout, registers the activity with
 * AppManager and only then calls init, so init can already find views; onDestroy unregisters it
 * before the framework teardown.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.osc.util.AppManager;

public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResID());
        AppManager.getInstance().addActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResID();

    protected abstract void init();
}
