/*
 * Stand-in for MVPArms' BasePresenter (me.jessyan:arms is not served by any registry).
 */
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> {
    protected M mModel;
    protected V mRootView;

    public BasePresenter() {
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }
}
