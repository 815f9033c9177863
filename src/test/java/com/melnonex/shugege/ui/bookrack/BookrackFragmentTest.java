/*
 * Tests the bookshelf tab end to end against the book server: the list and total, deleting in edit
 * mode, paging then refresh, an answer with no list, opening books, and the placeholders shown
 * without login. Each test opens MainActivity, switches to the bookshelf tab and counts full data
 * changes on the adapter to know when each load has landed. Waits run the main looper until a row
 * or count matches.
 */
package com.melnonex.shugege.ui.bookrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.ui.common.H5Activity;
import com.melnonex.shugege.ui.login.LoginActivity;
import com.melnonex.shugege.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookrackFragmentTest extends AppTest {
    private MainActivity activity;

    /**
     * Counts the adapter's onChanged calls; JUnit makes a new instance per test, so the count
     * starts at 0 each time.
     */
    private int listChanges;

    /**
     * Opens the bookshelf tab and waits for both of its first loads (initData's and onResume's).
     */
    private BookrackFragment openBookrack() throws Exception {
        activity = launch(MainActivity.class, new Intent());
        activity.findViewById(R.id.tab_bookrack).performClick();
        // switchTab's commit is asynchronous; this applies it so the fragment can be found by its
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        final BookrackFragment fragment = (BookrackFragment) activity.getSupportFragmentManager().findFragmentByTag("bookrack");
        // Only whole-list notifications count; item range notifications do not reach onChanged.
        adapter(fragment).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listChanges++;
            }
        });
        waitFor(() -> listChanges == 2);
        return fragment;
    }

    private static BookrackAdapter adapter(BookrackFragment fragment) {
        return (BookrackAdapter) fragment.refreshLayout.getAdapter();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShelfShowsBooksAndTotalAndDeleteRemovesOne() throws Exception {
        // Logs in before opening, so both first loads carry the token.
        loginAs(READER_PHONE);
        final BookrackFragment fragment = openBookrack();
        // The server's data gives this reader three books on the shelf.
        assertEquals(3, adapter(fragment).getItemCount());
        assertEquals("共3本", text(fragment.getView(), R.id.tv_total_book));
        assertEquals("青梅煮酒", text(row(fragment.refreshLayout, 0), R.id.tv_title));

        // Edit mode shows a delete control on each row.
        fragment.getView().findViewById(R.id.tv_edit_book).performClick();
        waitFor(() -> row(fragment.refreshLayout, 0).findViewById(R.id.ll_edit_book).getVisibility() == View.VISIBLE);
        row(fragment.refreshLayout, 0).findViewById(R.id.ll_edit_book).performClick();
        // The delete answer comes back asynchronously, so the wait is on the row count.
        waitFor(() -> adapter(fragment).getItemCount() == 2);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("共2本", text(fragment.getView(), R.id.tv_total_book));

        fragment.getView().findViewById(R.id.tv_edit_ok).performClick();
        waitFor(() -> row(fragment.refreshLayout, 0).findViewById(R.id.ll_edit_book).getVisibility() == View.GONE);
    }

    @Test
    public void refreshAfterNextPageReloadsFirstPage() throws Exception {
        loginAs(READER_PHONE);
        final BookrackFragment fragment = openBookrack();
        // Loading a further page makes the third change.
        fragment.onLoadMore();
        waitFor(() -> listChanges == 3);
        // Removes book 2 directly through the API, synchronously, without the screen knowing.
        ApiHelper.api().requestDeleteBookshelf(AppConfig.MEDIUM_ID, 2).execute();
        fragment.onRefresh();
        waitFor(() -> listChanges == 4);
        // Two rows means refresh replaced the list with a fresh first page rather than keeping or
        // adding to earlier pages: three books less the one deleted.
        assertEquals(2, adapter(fragment).getItemCount());
    }

    @Test
    public void answerWithoutListShowsNoBooks() throws Exception {
        // Every call, for the shelf and the history alike, gets data without a result key, so
        // getResult yields an empty list.
        answerEveryCallWith("{\"total_count\":0}");
        BookrackFragment fragment = openBookrack();
        assertEquals(0, adapter(fragment).getItemCount());
        assertEquals("共0本", text(fragment.getView(), R.id.tv_total_book));
    }

    @Test
    public void historyBookOpensReaderAtItsChapterAndCardOpensWeekBooks() throws Exception {
        loginAs(READER_PHONE);
        final BookrackFragment fragment = openBookrack();
        fragment.getView().findViewById(R.id.tv_left_menu).performClick();
        // The left menu loads the history; the wait ends when its first book is the expected one.
        waitFor(() -> "长安月下".equals(adapter(fragment).getData().get(0).getBook_title()));
        row(fragment.refreshLayout, 0).performClick();
        // Robolectric only records the started intent instead of opening the activity, so the test
        // reads the intent back.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m589.web.example/themes/appvip/reader?medium_id=589&bid=1&cid=3", next.getStringExtra(H5Activity.URL));

        fragment.getView().findViewById(R.id.cv_week_books).performClick();
        assertEquals("http://m589.web.example/themes/appvip/week_books?medium_id=589",
                shadowOf(activity).getNextStartedActivity().getStringExtra(H5Activity.URL));
    }

    @Test
    public void withoutLoginPlaceholderOffersLoginOnShelfAndBookCityOnHistory() throws Exception {
        // Without loginAs, the list holds one placeholder row.
        final BookrackFragment fragment = openBookrack();
        assertEquals(1, adapter(fragment).getItemCount());
        View placeholder = row(fragment.refreshLayout, 0);
        assertEquals("立即登录", text(placeholder, R.id.tv_open_button));
        placeholder.findViewById(R.id.tv_open_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.tv_left_menu).performClick();
        waitFor(() -> "去书城看看".equals(text(row(fragment.refreshLayout, 0), R.id.tv_open_button)));
        row(fragment.refreshLayout, 0).findViewById(R.id.tv_open_button).performClick();
        // The history placeholder's button switches MainActivity to the home tab, which becomes
        // visible.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }
}
