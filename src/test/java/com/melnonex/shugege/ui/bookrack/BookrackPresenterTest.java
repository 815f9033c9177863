/*
 * Checks how BookrackPresenter reports each request's outcome to its View by recording every View
 * callback, in order, as a string in calls. Each test starts one request, waits until the expected
 * number of calls or the expected toast shows up, then compares the whole list. JUnit builds a new
 * test instance for each test method, so calls starts empty every time.
 */
package com.melnonex.shugege.ui.bookrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.UserRead;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookrackPresenterTest extends AppTest {
    private final List<String> calls = new ArrayList<>();
    private final BookrackPresenter presenter = new BookrackPresenter(new BookrackContract.View() {
        @Override
        public void requestUsersReadSuccess(UserRead userRead) {
            calls.add("books " + userRead.getTotalCount());
        }

        @Override
        public void requestDeleteBookSuccess() {
            calls.add("deleted");
        }

        @Override
        public void requestError() {
            calls.add("error");
        }

        @Override
        public void requestEmpty() {
            calls.add("empty");
        }
    });

    @Test
    public void tokenFailureShowsEmptyRowThenEndsRefresh() throws Exception {
        // No login step comes before this request. The expected order is "empty" first and then
        // "error", with no toast shown.
        presenter.requestUsersBookshelf(1);
        waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("empty", "error"), calls);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureToastsThenEndsRefresh() throws Exception {
        // The socket closes when the try block ends, so the address names a port that now has no
        // listener and the request fails at the connection.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.apiUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        presenter.requestUsersRead(1);
        waitFor(() -> calls.size() == 1);
        assertEquals(Arrays.asList("error"), calls);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取我的书架失败!"));
    }

    @Test
    public void failedDeleteOnlyToasts() throws Exception {
        loginAs(READER_PHONE);
        presenter.requestDeleteBookshelf(1);
        waitFor(() -> "删除失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, calls.size());
    }
}
