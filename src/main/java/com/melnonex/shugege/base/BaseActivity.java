package com.melnonex.shugege.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * An activity that names its layout in getLayoutId, sets up its views in initView and fills them
 * in initData; views are bound and the event bus joined before either runs.
 */
public abstract class BaseActivity extends com.jess.arms.base.BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return getLayoutId();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        initData();
    }
}
