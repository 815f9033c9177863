/*
 * Drives the book room tab of MainActivity against the server named by AppConfig.apiUrl. It checks
 * the category tags, paging, serial-state filtering, answers without lists, the channel switch and
 * what a tap on a book opens. Most tests enter through openBookRoom, which returns only once the
 * first page is in the adapter. The one test whose answers hold no books finds the fragment by
 * hand instead.
 */
package com.melnonex.shugege.ui.bookroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.Books;
import com.melnonex.shugege.ui.common.H5Activity;
import com.melnonex.shugege.ui.main.MainActivity;
import com.melnonex.shugege.util.AppThemeHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class BookRoomFragmentTest extends AppTest {

    /**
     * Clicks the tab, waits until the fragment tagged "bookroom" exists and then until its adapter
     * holds rows. A test that expects no rows would never get past the second wait.
     */
    private BookRoomFragment openBookRoom() throws Exception {
        MainActivity activity = launch(MainActivity.class, new Intent());
        activity.findViewById(R.id.tab_bookroom).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bookroom") != null);
        final BookRoomFragment fragment = (BookRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("bookroom");
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        return fragment;
    }

    /**
     * Each child of tflClassify is cast to TextView; any child of another type would throw
     * ClassCastException here.
     */
    private static String tag(BookRoomFragment fragment, int index) {
        return ((TextView) fragment.tflClassify.getChildAt(index)).getText().toString();
    }

    @Test
    public void showsCategoriesAndFirstPageThenCategoryTapNarrowsList() throws Exception {
        final BookRoomFragment fragment = openBookRoom();
        // The "全部" tag plus three categories gives four children. The first page of 10 books is
        // loaded with the first tag selected.
        assertEquals(4, fragment.tflClassify.getChildCount());
        assertEquals("全部", tag(fragment, 0));
        assertEquals("古代言情", tag(fragment, 1));
        assertTrue(fragment.tflClassify.getChildAt(0).isSelected());
        assertEquals(10, fragment.adapter.getItemCount());

        // Tapping the tag at index 1 narrows the list to the 4 books of that category and moves
        // the selection onto that tag.
        fragment.tflClassify.getChildAt(1).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 4);
        for (Books.ResultBean book : fragment.adapter.getData()) {
            assertEquals("古代言情", book.getBook_cate_name());
        }
        assertTrue(fragment.tflClassify.getChildAt(1).isSelected());
    }

    @Test
    public void nextPageAppendsAndFirstPageReplaces() throws Exception {
        final BookRoomFragment fragment = openBookRoom();
        // A next page that failed to come is asked for again.
        String server = AppConfig.apiUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.apiUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        // The first load-more fails against the closed port and only toasts. The second, with the
        // real server restored, must still append, so a failure does not stop further paging.
        fragment.onLoadMore();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        AppConfig.apiUrl = server;
        fragment.onLoadMore();
        // Waiting for any change rather than for 12 means a wrong count fails at the assertEquals
        // below with its value, instead of timing out. With 10 rows plus 2 appended, the last
        // appended book sits at index 11.
        waitFor(() -> fragment.adapter.getItemCount() != 10);
        assertEquals(12, fragment.adapter.getItemCount());
        assertEquals("春日迟迟", fragment.adapter.getData().get(11).getBook_title());

        // Pulling to refresh reloads page 1 in place of the list.
        fragment.onRefresh();
        waitFor(() -> fragment.adapter.getItemCount() != 12);
        assertEquals(10, fragment.adapter.getItemCount());

        // Serial state "已完结" at index 2, then "全部" at index 0 lifts the filter again.
        fragment.tflState.getChildAt(2).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 6);
        fragment.tflState.getChildAt(0).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 10);
    }

    @Test
    public void answersWithoutListsShowOnlyAllTagAndNoBooks() throws Exception {
        // Every answer is an empty JSON object, so no categories or books arrive. That is why
        // openBookRoom, which waits for rows, cannot be used here.
        answerEveryCallWith("{}");
        MainActivity activity = launch(MainActivity.class, new Intent());
        activity.findViewById(R.id.tab_bookroom).performClick();
        // Runs the tab's fragment transaction at once, so the lookup on the next line finds the
        // fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        final BookRoomFragment fragment = (BookRoomFragment) activity.getSupportFragmentManager().findFragmentByTag("bookroom");
        // Waits for both the single tag and the end of the refresh, so the empty adapter is
        // checked after loading has finished rather than before it started.
        waitFor(() -> fragment.tflClassify.getChildCount() == 1 && !fragment.refreshLayout.isRefreshing());
        assertEquals("全部", tag(fragment, 0));
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void leftMenuSwitchesToBoysChannelAndTheme() throws Exception {
        final BookRoomFragment fragment = openBookRoom();
        // Starts in channel type 2. The left menu must switch both the category list and the book
        // list, and set the theme type to 1.
        assertEquals(2, fragment.topMenu.getCurrentType());
        fragment.topMenu.findViewById(R.id.tv_left_menu).performClick();
        waitFor(() -> "玄幻奇幻".equals(tag(fragment, 1)));
        waitFor(() -> fragment.adapter.getData().get(0).getBook_title().equals("剑破九霄"));
        assertEquals(1, AppThemeHelper.getThemeType());
    }

    @Test
    public void bookTapOpensDetailPage() throws Exception {
        final BookRoomFragment fragment = openBookRoom();
        row(fragment.refreshLayout, 1).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(H5Activity.URL).endsWith("themes/appvip/detail?medium_id=589&bid=2"));
    }
}
