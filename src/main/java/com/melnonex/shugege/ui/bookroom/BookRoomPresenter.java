/*
 * Turns the book room's classification and book-list requests into asynchronous API calls for
 * AppConfig.MEDIUM_ID and reports results to the view. Each failure shows its message as a toast
 * and then calls the view's requestError, which lets the view roll back paging and stop
 * refreshing.
 */
package com.melnonex.shugege.ui.bookroom;

import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.api.RtCallback;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.BookClassify;
import com.melnonex.shugege.model.Books;
import com.melnonex.shugege.util.T;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

public class BookRoomPresenter extends BasePresenter<IModel, BookRoomContract.View>{

    public BookRoomPresenter(BookRoomContract.View rootView) {
        super(rootView);
    }

    @SuppressWarnings("unchecked")
    public void requestClassify(int type){
        ApiHelper.api().requestClassify(AppConfig.MEDIUM_ID,type).enqueue(new RtCallback<BookClassify>() {
            @Override
            public void onRtResponse(BookClassify model) {
                mRootView.requestClassifySuccess(model);
            }

            @Override
            public void onRtFailure(String msg) {
                T.show(msg);
                mRootView.requestError();
            }

        });
    }


    /**
     * classify and state are category ids as strings. An empty string means that filter was left
     * at "全部".
     */
    public void requestBooks(int pageNumber, int type, String classify, String state){
        ApiHelper.api().requestBooks(AppConfig.MEDIUM_ID,pageNumber,type,classify,state).enqueue(new RtCallback<Books>() {
            @Override
            public void onRtResponse(Books model) {
                mRootView.requestBooksSuccess(model);
            }

            @Override
            public void onRtFailure(String msg) {
                T.show(msg);
                mRootView.requestError();
            }

        });
    }
}
