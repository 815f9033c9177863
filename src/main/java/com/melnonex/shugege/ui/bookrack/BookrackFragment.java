/*
 * Shows the user's bookshelf as a paged, refreshable list under a header that holds the tab menu,
 * a total count and edit controls. onRefresh and onLoadMore share pageNumber: a refresh resets it
 * to 1, while load-more bumps it and raises loadingMore so the shared request path keeps the new
 * page. The presenter answers through the BookrackContract callbacks, where page 1 replaces the
 * adapter data and later pages append. The top menu's current type, 1 or 2, picks the presenter
 * request for both listing and deleting, and an empty result becomes a single placeholder row
 * whose look depends on that type.
 */
package com.melnonex.shugege.ui.bookrack;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.model.UserRead;
import com.melnonex.shugege.ui.common.H5Activity;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.Constants;
import com.melnonex.shugege.util.T;
import com.melnonex.shugege.view.TopMenuView;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 书架页面
 */
public class BookrackFragment extends BaseFragment<BookrackPresenter> implements BookrackContract.View,
        TopMenuView.OnMenuClickListener, OnRefreshLoadMoreListener, View.OnClickListener, BookrackAdapter.OnBookDeleteListener, BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.refreshlayout)
    RefreshLayout refreshLayout;

    private LinearLayout llEditBook;
    private CardView cvWeekBooks;
    private TopMenuView topMenuView;
    private TextView tvEditBook, tvDayBook, tvTotalBook, tvEditOk;

    private BookrackAdapter adapter;
    private int pageNumber = 1;
    /**
     * True while onLoadMore runs, so that onRefresh asks for the next page and not page 1.
     */
    private boolean loadingMore;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookrack, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new BookrackPresenter(this);
        refreshLayout.init(true, new LinearLayoutManager(getContext()), adapter = new BookrackAdapter());
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Header view
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bookrack_header, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        tvTotalBook = headerView.findViewById(R.id.tv_total_book);
        topMenuView = headerView.findViewById(R.id.top_menu);
        tvEditBook = headerView.findViewById(R.id.tv_edit_book);
        llEditBook = headerView.findViewById(R.id.ll_edit_book);
        tvEditOk = headerView.findViewById(R.id.tv_edit_ok);
        tvDayBook = headerView.findViewById(R.id.tv_day_book);
        cvWeekBooks = headerView.findViewById(R.id.cv_week_books);
        cvWeekBooks.setOnClickListener(this);
        tvEditOk.setOnClickListener(this);
        tvEditBook.setOnClickListener(this);
        topMenuView.setOnMenuClickListener(this);
        refreshLayout.getHfAdapter().addHeaderView(headerView);

        refreshLayout.autoRefresh();

        // 设置监听
        adapter.setBookDeleteListener(this);
        adapter.setOnItemClickListener(this);

        // 切换主题
        int buttonBgRes = AppThemeHelper.getThemeType() == 2 ? R.drawable.shape_btn_buttom : R.drawable.shape_btn_buttom_man;
        tvEditOk.setBackgroundResource(buttonBgRes);

        tvDayBook.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));
    }

    @Override
    public void requestUsersReadSuccess(UserRead userRead) {
        if (pageNumber == 1) {
            // pageNumber still holds the page that was requested, so page 1 replaces the list and
            // page 3, for example, appends to it.
            adapter.setData(userRead.getResult());
        } else {
            adapter.addData(userRead.getResult());
        }
        // The flag is true only when the page came back full, with exactly AppConfig.PAGE_NUMBER
        // items; a shorter page means the last page was reached.
        refreshLayout.setComplete(userRead.getResult().size() == AppConfig.PAGE_NUMBER);
        tvTotalBook.setText(String.format("共%s本", userRead.getTotalCount()));
    }

    @Override
    public void requestDeleteBookSuccess() {
        T.show("删除成功!");
        // Going back to page 1 makes the reload replace the whole list, so the deleted book drops
        // out.
        pageNumber = 1;
        onRefresh();
    }

    @Override
    public void requestError() {
        // A failed later page is asked for again by the next load-more.
        if (pageNumber > 1) {
            // For example, if page 3 fails the count goes back to 2, and the next load-more raises
            // it to 3 again.
            pageNumber--;
        }
        refreshLayout.setRefreshComplete();
    }

    @Override
    public void requestEmpty() {
        List<UserRead.ResultBean> emptyList = new ArrayList<>();
        UserRead.ResultBean resultBean = new UserRead.ResultBean();
        // The -1 id makes the adapter render this as the placeholder row, and the current tab type
        // becomes its book_chan_id, which picks the message and button shown.
        resultBean.setBook_id(-1);
        resultBean.setBook_chan_id(topMenuView.getCurrentType());
        emptyList.add(resultBean);
        adapter.setData(emptyList);
    }

    @Override
    public void onMenuClick(int type) {
        pageNumber = 1;
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The list is reloaded from page 1 whenever the fragment is shown again.
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1, which replaces the list.
        if (!loadingMore) {
            pageNumber = 1;
        }
        // Only types 1 and 2 send a request; any other type leaves the list as it is.
        if (topMenuView.getCurrentType() == 1) {
            mPresenter.requestUsersRead(pageNumber);
        }
        if (topMenuView.getCurrentType() == 2) {
            mPresenter.requestUsersBookshelf(pageNumber);
        }
    }

    @Override
    public void onLoadMore() {
        // Order matters: the page is raised and the flag set before onRefresh so the page is not
        // reset, and the flag is cleared right after so the next plain refresh starts at 1. After
        // page 1 has loaded, this requests page 2.
        pageNumber++;
        loadingMore = true;
        onRefresh();
        loadingMore = false;
    }

    @Override
    public void onClick(View v) {
        if (tvEditBook.equals(v)) {
            // Edit mode shows each row's delete control and swaps the header's edit entry for the
            // done button; the done branch reverses both.
            adapter.setEditMode(true);
            llEditBook.setVisibility(View.GONE);
            tvEditOk.setVisibility(View.VISIBLE);
        } else if (tvEditOk.equals(v)) {
            adapter.setEditMode(false);
            tvEditOk.setVisibility(View.GONE);
            llEditBook.setVisibility(View.VISIBLE);
        } else if (cvWeekBooks.equals(v)) {
            H5Activity.start(getContext(), Constants.getFullUrl("themes/appvip/week_books"));
        }
    }

    @Override
    public void onDelete(int bookId) {
        // The delete request follows the tab type, as in onRefresh, so any type other than 1 or 2
        // deletes nothing.
        if (topMenuView.getCurrentType() == 1) {
            mPresenter.requestDeleteBook(bookId);
        }
        if (topMenuView.getCurrentType() == 2) {
            mPresenter.requestDeleteBookshelf(bookId);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Taps on the placeholder row open nothing.
        if (adapter.getItemViewType(position) == BookrackAdapter.TYPE_EMPTY) {
            return;
        }
        UserRead.ResultBean bean = adapter.getData().get(position);
        // The reader URL adds the row's book id as bid and its chapter id as cid after the full
        // reader path.
        String url = Constants.getFullUrl("themes/appvip/reader") + "&bid=" + bean.getBook_id() + "&cid=" + bean.getBook_chapter_id();
        H5Activity.start(getContext(), url);
    }


    /**
     * Runs when a ChangeThemeColor event is posted and reapplies the same theme-dependent styles
     * that initData sets.
     */
    @Subscriber
    public void changeTheme(Events.ChangeThemeColor color) {
        topMenuView.changeTheme();
        int buttonBgRes = AppThemeHelper.getThemeType() == 2 ? R.drawable.shape_btn_buttom : R.drawable.shape_btn_buttom_man;
        tvEditOk.setBackgroundResource(buttonBgRes);
        tvDayBook.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));
    }
}
