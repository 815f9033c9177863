package com.melnonex.shugege.ui.bookrack;

import com.melnonex.shugege.model.UserRead;
import com.jess.arms.mvp.IView;

/**
 * Callbacks a bookshelf screen implements to receive a read-list result, a delete confirmation, an
 * error or an empty result.
 */
public interface BookrackContract {
    interface View extends IView {

        void requestUsersReadSuccess(UserRead userRead);

        void requestDeleteBookSuccess();

        void requestError();

        void requestEmpty();
    }
}
