/*
 * Stand-in for MVPArms' BaseActivity (me.jessyan:arms is not served by any registry).
 */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.integration.EventBusManager;

/**
 * Shows the layout that initView names, binds its views, joins the event bus and then calls
 * initData; destroying undoes the binding and the registration.
 */
public abstract class BaseActivity<P> extends FragmentActivity {
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        EventBusManager.getInstance().register(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        unbinder.unbind();
    }

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
