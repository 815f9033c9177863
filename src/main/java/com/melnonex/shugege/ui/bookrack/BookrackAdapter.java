/*
 * Feeds bookshelf rows into a RecyclerView in two shapes: a normal book row and a placeholder row,
 * chosen for each position by whether the item's book_id is -1. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder asks getItemViewType again to cast the holder and call its
 * bind. The adapter-wide editMode flag, set through setEditMode, decides in each book row whether
 * the delete control shows. A tap on that control hands the row's book id to the registered
 * OnBookDeleteListener.
 */
package com.melnonex.shugege.ui.bookrack;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.model.UserRead;
import com.melnonex.shugege.ui.login.LoginActivity;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.ImageLoad;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;
import com.jess.arms.integration.EventBusManager;

/**
 * 书架适配器
 */
public class BookrackAdapter extends BaseRvAdapter<UserRead.ResultBean, RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0x001;
    public static final int TYPE_EMPTY = 0x002;

    private boolean editMode;
    private OnBookDeleteListener bookDeleteListener;

    @Override
    public int getItemViewType(int position) {
        // A book_id of -1 marks a placeholder item, such as one built with only book_id and
        // book_chan_id set; any other id, including 0, renders as a normal book.
        if (listData.get(position).getBook_id() == -1) {
            return TYPE_EMPTY;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater
                                                              mInflater, ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {

            View view = mInflater.inflate(R.layout.item_bookrack, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = mInflater.inflate(R.layout.item_bookrack_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        // Only the two known view types are handled; any other type gets null back.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, UserRead.ResultBean item) {
        // The view type is recomputed from the item, so the cast matches the holder that
        // onCreateViewHolder built for that same type.
        if (getItemViewType(i) == TYPE_DEFAULT) {
            ((ViewHolder) holder).bind(item);
        } else if (getItemViewType(i) == TYPE_EMPTY) {
            ((EmptyViewHolder) holder).bind(item);
        }
    }

    class ViewHolder extends BaseRvViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvSmallTitle;
        LinearLayout llEditMode;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = findView(R.id.iv_pic);
            tvTitle = findView(R.id.tv_title);
            tvSubTitle = findView(R.id.tv_sub_title);
            tvSmallTitle = findView(R.id.tv_small_title);
            llEditMode = findView(R.id.ll_edit_book);
        }

        public void bind(final UserRead.ResultBean bean) {
            ImageLoad.loadImg(ivPic, bean.getBook_cover_src_string());
            tvTitle.setText(bean.getBook_title());
            tvSubTitle.setText(bean.getBook_cate_name());
            // An empty or null chapter title shows the unread label; otherwise the read prefix
            // comes first, so a chapter titled "Chapter 3" displays as "已读:Chapter 3".
            if (TextUtils.isEmpty(bean.getChapter_title())) {
                tvSmallTitle.setText("未阅读");
            } else {
                tvSmallTitle.setText(String.format("已读:%s", bean.getChapter_title()));
            }

            // Visibility is set on every bind, so a recycled row picks up the current editMode
            // instead of keeping its old state.
            llEditMode.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The listener captures this bind's bean, so the id sent belongs to the row's current
            // item; nothing is sent while no delete listener is registered.
            llEditMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookDeleteListener != null) {
                        bookDeleteListener.onDelete(bean.getBook_id());
                    }
                }
            });
        }
    }

    class EmptyViewHolder extends BaseRvViewHolder {

        TextView tvHintMsg, tvOpenButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvHintMsg = itemView.findViewById(R.id.rv_hint_msg);
            tvOpenButton = itemView.findViewById(R.id.tv_open_button);
        }

        public void bind(UserRead.ResultBean bean) {

            // Theme type 1 gets the man-style button background and every other type gets the
            // default one.
            int buttonBgRes = AppThemeHelper.getThemeType() == 1 ? R.drawable.shape_btn_buttom_man : R.drawable.shape_btn_buttom;
            tvOpenButton.setBackgroundResource(buttonBgRes);

            // The placeholder's book_chan_id picks the message: 1 offers a switch to the home tab
            // through the event bus, and any other value offers the login screen.
            if (bean.getBook_chan_id() == 1) {
                tvHintMsg.setText("此处空空如也~");
                tvOpenButton.setText("去书城看看");
                tvOpenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书城
                        EventBusManager.getInstance().post(new Events.SwitchTab("home"));
                    }
                });
            } else {
                tvHintMsg.setText("登录后才能继续访问~");
                tvOpenButton.setText("立即登录");
                tvOpenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转登录
                        LoginActivity.launch(itemView.getContext());
                    }
                });
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full rebind is needed because every visible book row must show or hide its delete
        // control, not just one item.
        notifyDataSetChanged();
    }

    public void setBookDeleteListener(OnBookDeleteListener bookDeleteListener) {
        this.bookDeleteListener = bookDeleteListener;
    }

    interface OnBookDeleteListener {
        void onDelete(int bookId);
    }
}
