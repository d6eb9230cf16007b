/*
 * Row holder with a shop-name TextView. setData starts an asynchronous OkGo GET for a shop lookup
 * keyed by the given store id and returns at once, without waiting for the reply.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ShopViewHolder extends RecyclerView.ViewHolder{
    private final TextView tv_shopname;

    public ShopViewHolder(MyApplication context, View itemView) {
        super(itemView);
        tv_shopname = (TextView) itemView.findViewById(R.id.tv_shopname);
    }

    public void setData(String customer) {
        String url2="http://www.taoguqu.com/mobile/shop?a=getshops&store_id=";
        // customer is appended as-is as the store_id query value; execute returns immediately and
        // onSuccess runs later, after the response arrives.
        OkGo.get(url2+customer).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });

    }
}
