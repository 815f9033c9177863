/*
 * Loads the user's reading list and bookshelf a page at a time, and deletes books from either one,
 * over asynchronous API calls scoped to AppConfig.MEDIUM_ID. Each request enqueues a callback that
 * reports back to the BookrackContract.View held in mRootView. Both list requests report success
 * through the same requestUsersReadSuccess method. Failures either show a toast or, when the
 * message mentions a token, call requestEmpty before the view's requestError.
 */
package com.melnonex.shugege.ui.bookrack;

import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.api.RtCallback;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.UserRead;
import com.melnonex.shugege.util.T;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

public class BookrackPresenter extends BasePresenter<IModel, BookrackContract.View>{

    public BookrackPresenter(BookrackContract.View rootView) {
        super(rootView);
    }

    @SuppressWarnings("unchecked")
    public void requestUsersRead(final int pageNumber){
        ApiHelper.api().requestUsersRead(AppConfig.MEDIUM_ID,pageNumber).enqueue(new RtCallback<UserRead>() {
            @Override
            public void onRtResponse(UserRead model) {
                if(model.getResult() == null || model.getResult().size() == 0){
                    mRootView.requestUsersReadSuccess(model);
                }else{
                    mRootView.requestUsersReadSuccess(model);
                }

            }

            @Override
            public void onRtFailure(String msg) {
                if(!msg.contains("Token")){
                    T.show("获取我的书架失败!" + msg);
                } else{
                    mRootView.requestEmpty();
                }
                mRootView.requestError();
            }

        });
    }
    /**
     * Requests one page of the bookshelf. Success and failure are handled the same way as
     * requestUsersRead, including the shared requestUsersReadSuccess callback, so the view cannot
     * tell from the callback which list was loaded.
     */
    public void requestUsersBookshelf(final int pageNumber){
        ApiHelper.api().requestUsersBookshelf(AppConfig.MEDIUM_ID,pageNumber).enqueue(new RtCallback<UserRead>() {

            @Override
            public void onRtResponse(UserRead model) {
                if(model.getResult() == null || model.getResult().size() == 0){
                    mRootView.requestUsersReadSuccess(model);
                }else{
                    mRootView.requestUsersReadSuccess(model);
                }

            }

            @Override
            public void onRtFailure(String msg) {
                if(!msg.contains("Token")){
                    T.show("获取我的书架失败!" + msg);
                } else{
                    mRootView.requestEmpty();
                }
                mRootView.requestError();
            }

        });
    }

    /**
     * Deletes a book by id from the reading list. On success the view reloads or updates through
     * requestDeleteBookSuccess. On failure only a toast is shown and the view gets no callback.
     */
    public void requestDeleteBook(int book_id){
        ApiHelper.api().requestDeleteBook(AppConfig.MEDIUM_ID,book_id).enqueue(new RtCallback<String>() {
            @Override
            public void onRtResponse(String model) {
                mRootView.requestDeleteBookSuccess();
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("删除失败!" );
            }
        });
    }
    /**
     * Deletes a book by id from the bookshelf, with the same callbacks as requestDeleteBook, so
     * both deletions end in requestDeleteBookSuccess.
     */
    public void requestDeleteBookshelf(int book_id){
        ApiHelper.api().requestDeleteBookshelf(AppConfig.MEDIUM_ID,book_id).enqueue(new RtCallback<String>() {
            @Override
            public void onRtResponse(String model) {
                mRootView.requestDeleteBookSuccess();
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("删除失败!" );
            }
        });
    }
}
