/*
 * Stand-in for the refresh library's BaseRvViewHolder (com.caimuhao.refresh is not served by any
 * registry).
 */
package com.caimuhao.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
