/*
 * Shows a paged, filterable book list with a header holding a two-way top menu and two tag rows:
 * category and serial state. Category tags are loaded from the server for the menu's book type,
 * and a "全部" entry is put at index 0 of each tag row to mean no filter. Loading the categories
 * selects "全部" and starts a refresh. onRefresh reads the menu and tags into a book request, and
 * onLoadMore reuses it with the next page. pageNumber decides whether results replace or extend
 * the list and is stepped back on failure. Theme-change events recolour the header and rows.
 */
package com.melnonex.shugege.ui.bookroom;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.BookClassify;
import com.melnonex.shugege.model.Books;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.ui.common.H5Activity;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.Constants;
import com.melnonex.shugege.view.TopMenuView;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class BookRoomFragment extends BaseFragment<BookRoomPresenter> implements OnRefreshLoadMoreListener,TopMenuView.OnMenuClickListener ,BookRoomContract.View,BaseRvAdapter.OnItemClickListener{

    /**
     * 1-based page sent to requestBooks. Any refresh, filter or menu change resets it to 1, so
     * requestBooksSuccess replaces the list instead of appending.
     */
    private int pageNumber = 1;
    /**
     * True while onLoadMore runs, so that onRefresh asks for the next page and not page 1.
     */
    private boolean loadingMore;

    @BindView(R.id.refreshlayout) RefreshLayout refreshLayout;

    /**
     * Header views are found in getHeaderView, not bound by ButterKnife, and stay null until
     * initData has added the header.
     */
    BookRoomAdapter adapter;
    TextView tvClassify, tvState;

    TopMenuView topMenu;
    TagFlowLayout tflClassify, tflState;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookroom, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new BookRoomPresenter(this);

        adapter = new BookRoomAdapter();
        // The header is built and topMenu assigned before the classify request below reads
        // topMenu.getCurrentType(). Moving that request above addHeaderView would dereference a
        // null topMenu.
        refreshLayout.init(true,new LinearLayoutManager(getContext()),adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.getHfAdapter().addHeaderView(getHeaderView());
        adapter.setOnItemClickListener(this);
        // 请求分类
        mPresenter.requestClassify(topMenu.getCurrentType() == 1 ? 2 : 1);
    }


    private View getHeaderView() {
        // The decor view only supplies layout params. The header is not attached to it, because
        // the header adapter adds it to the list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_book_room_header,(ViewGroup)getActivity().getWindow().getDecorView(),false);
        topMenu = headerView.findViewById(R.id.top_menu);
        topMenu.setOnMenuClickListener(this);
        tflClassify = headerView.findViewById(R.id.tfl_classify);
        tvClassify = headerView.findViewById(R.id.tv_classify);
        tvClassify.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));
        tvState = headerView.findViewById(R.id.tv_state);
        tvState.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));
        tflClassify.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                pageNumber = 1;
                onRefresh();
            }
        });
        tflState = headerView.findViewById(R.id.tfl_state);
        tflState.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                pageNumber = 1;
                onRefresh();
            }
        });

        initTflState();
        return headerView;
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1, which replaces the list.
        if (!loadingMore) {
            pageNumber = 1;
        }

        // Top-menu type 1 is sent as book type 2 and any other type as 1, the same mapping used
        // for requestClassify.
        int type = topMenu.getCurrentType() == 1 ? 2 : 1;
        TagAdapter<BookClassify.ResultBean> adapter;

        String book_cate_filter_cate = "";
        Set<Integer> classifySet = tflClassify.getSelectedList();
        // Only the first selected index is used. Index 0 is the "全部" entry, which has no id, so it
        // leaves the filter as an empty string. For example, picking "已完结" at index 2 in the state
        // row sends "2".
        if(!classifySet.isEmpty()){
            Integer index = classifySet.iterator().next();
            if(index != 0){
                adapter = tflClassify.getAdapter();
                BookClassify.ResultBean item = adapter.getItem(index);
                book_cate_filter_cate = String.valueOf(item.getBook_cate_id());
            }
        }

        String book_cate_filter_finish = "";
        Set<Integer> stateSet = tflState.getSelectedList();
        if(!stateSet.isEmpty()){
            Integer index = stateSet.iterator().next();
            if(index != 0){
                adapter = tflState.getAdapter();
                BookClassify.ResultBean item = adapter.getItem(index);
                book_cate_filter_finish = String.valueOf(item.getBook_cate_id());
            }
        }

        mPresenter.requestBooks(pageNumber,type,book_cate_filter_cate,book_cate_filter_finish);
    }

    @Override
    public void onLoadMore() {

        // The page is advanced before onRefresh so that onRefresh, seeing loadingMore, keeps it.
        // For example, page 1 becomes 2 and page 2 is requested. The flag is cleared right after,
        // because the request only enqueues and the response branches on pageNumber, not on the
        // flag.
        pageNumber ++;
        loadingMore = true;
        onRefresh();
        loadingMore = false;
    }


    @Override
    public void onMenuClick(int type) {

        // The classifications are requested for topMenu's current type, not the clicked type
        // argument, which goes only to AppThemeHelper.change. The page reset makes the refresh
        // that follows the new classifications replace the list.
        pageNumber = 1;
        int bookType = topMenu.getCurrentType() == 1 ? 2 : 1;
        mPresenter.requestClassify(bookType);
        AppThemeHelper.change(type);
    }

    @Override
    public void requestClassifySuccess(BookClassify model) {

        // 添加"全部"Type
        BookClassify.ResultBean book = new BookClassify.ResultBean();
        book.setBook_cate_name("全部");
        model.getResult().add(0,book);

        tflClassify.setAdapter(new TagAdapter<BookClassify.ResultBean>(model.getResult()) {

            @Override
            public View getView(FlowLayout parent, int position, BookClassify.ResultBean item) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.flow_textview, parent,false);
                tv.setText(item.getBook_cate_name());

                // Theme type 2 uses tag_bg and any other type uses tag_bg_man. This is read at
                // view creation, so changeTheme must call notifyDataChanged to repaint the tags.
                int bg = AppThemeHelper.getThemeType() == 2 ? R.drawable.tag_bg : R.drawable.tag_bg_man;
                tv.setBackgroundResource(bg);
                return tv;
            }
        });

        // Selecting index 0 resets the category filter to "全部" before the list is refreshed for
        // the new classifications.
        tflClassify.getAdapter().setSelectedList(0);
        refreshLayout.autoRefresh();
    }

    private void initTflState() {

        // The state row has a fixed order: index 0 is "全部" with no id, index 1 is id 1 and index 2
        // is id 2. onRefresh sends these ids as the finish filter.
        List<BookClassify.ResultBean> states = new ArrayList<>();
        BookClassify.ResultBean state = new BookClassify.ResultBean();
        state.setBook_cate_name("全部");
        states.add(state);

        state = new BookClassify.ResultBean();
        state.setBook_cate_name("连载中");
        state.setBook_cate_id(1);
        states.add(state);

        state = new BookClassify.ResultBean();
        state.setBook_cate_name("已完结");
        state.setBook_cate_id(2);
        states.add(state);
        
        tflState.setAdapter(new TagAdapter<BookClassify.ResultBean>(states) {

            @Override
            public View getView(FlowLayout parent, int position, BookClassify.ResultBean item) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.flow_textview, parent,false);
                tv.setText(item.getBook_cate_name());
                int bg = AppThemeHelper.getThemeType() == 2 ? R.drawable.tag_bg : R.drawable.tag_bg_man;
                tv.setBackgroundResource(bg);
                return tv;
            }
        });
        tflState.getAdapter().setSelectedList(0);
    }

    @Override
    public void requestBooksSuccess(Books model) {

        // Page 1 replaces the adapter's data and any later page is appended. This is why every
        // refresh path resets pageNumber to 1.
        if (pageNumber == 1) {
            adapter.setData(model.getResult());
        } else {
            adapter.addData(model.getResult());
        }

        // Passes true only when the page came back holding exactly AppConfig.PAGE_NUMBER items. A
        // shorter page signals that no further page is expected.
        refreshLayout.setComplete(model.getResult().size() == AppConfig.PAGE_NUMBER);
    }

    @Override
    public void requestError() {
        // A failed later page is asked for again by the next load-more.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.setRefreshComplete();
    }


    @Override
    public void onItemClick(View v, int position) {
        // The tapped book's id is appended as the bid parameter of the detail page URL, which
        // opens in H5Activity.
        Books.ResultBean item = adapter.getData().get(position);
        String url = Constants.getFullUrl("themes/appvip/detail") + "&bid="+item.getBook_id();
        H5Activity.start(getContext(),url);
    }


    /**
     * Runs on a theme-change event and moves the top menu to the side matching the new theme: type
     * 1 is left, anything else is right. The header text colours are reapplied, and both tag
     * adapters and the list adapter are redrawn so their theme-based backgrounds update.
     */
    @Subscriber
    public void changeTheme(Events.ChangeThemeColor event){
        topMenu.changeTheme();
        if(AppThemeHelper.getThemeType() == 1){
            topMenu.leftMenuClick();
        } else{
            topMenu.rightMenuClick();
        }

        tvClassify.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));
        tvState.setTextColor(getResources().getColor(AppThemeHelper.getCurrentColor()));

        tflClassify.getAdapter().notifyDataChanged();
        tflState.getAdapter().notifyDataChanged();

        refreshLayout.getAdapter().notifyDataSetChanged();
    }
}
