/*
 * Presenter for the home screen with no behaviour beyond BasePresenter and no model of its own.
 */
package com.melnonex.shugege.ui.home;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

public class HomePresenter extends BasePresenter<IModel, HomeContract.View> {

}
