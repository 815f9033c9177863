/*
 * Renders each book in the book-room list as a row with its cover, title, description and category
 * label. The base adapter supplies the item for each position, and the view holder copies its
 * fields into the row's views. The category label's background follows the current app theme, so
 * rebinding a row repaints it after a theme change.
 */
package com.melnonex.shugege.ui.bookroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.model.Books;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.ImageLoad;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;

public class BookRoomAdapter extends BaseRvAdapter<Books.ResultBean,BookRoomAdapter.ViewHolder>{
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // The row is inflated with the parent only for its layout params, not attached, because
        // the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_books,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Books.ResultBean item) {
        holder.bind(item);

    }

    /**
     * Looks up each row view once when the holder is created, so bind only sets content.
     */
    class ViewHolder extends BaseRvViewHolder{
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_sub_title;
        TextView tv_classify;

        ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tv_classify = view.findViewById(R.id.tv_classify);

        }

        /**
         * Called on every bind, including rebinds after notifyDataSetChanged, so every row view is
         * overwritten and no content is left over from a recycled row.
         */
        void bind(Books.ResultBean item){
            ImageLoad.loadImg(iv_pic,item.getBook_cover_src_string());
            tv_title.setText(item.getBook_title());
            tv_sub_title.setText(item.getBook_desc());
            tv_classify.setText(item.getBook_cate_name());

            // Theme type 1 gives the blue label background and any other type gives the pink one.
            int bg = AppThemeHelper.getThemeType() == 1 ? R.drawable.bg_button_blue : R.drawable.bg_button_pink;
            tv_classify.setBackgroundResource(bg);


        }
    }
}
