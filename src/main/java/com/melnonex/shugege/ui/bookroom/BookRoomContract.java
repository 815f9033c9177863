/*
 * Callbacks the book-room presenter uses to hand classification lists, book pages and failures
 * back to its view.
 */
package com.melnonex.shugege.ui.bookroom;

import com.melnonex.shugege.model.BookClassify;
import com.melnonex.shugege.model.Books;
import com.jess.arms.mvp.IView;

public interface BookRoomContract {
    interface View extends IView {

        void requestClassifySuccess(BookClassify model);

        void requestBooksSuccess(Books model);

        void requestError();
    }

}
