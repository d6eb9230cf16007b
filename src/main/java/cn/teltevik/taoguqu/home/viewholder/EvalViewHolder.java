/*
 * Holds a RecyclerView row view with no bound fields or data; the context argument is ignored.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.app.MyApplication;

public class EvalViewHolder extends RecyclerView.ViewHolder{
    public EvalViewHolder(MyApplication context, View itemView) {
        super(itemView);
    }
}
