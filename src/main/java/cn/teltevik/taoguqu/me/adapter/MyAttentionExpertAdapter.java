/*
 * Fills a ListView with the experts the user follows, showing name, appraisal count, follower
 * count and avatar. getView reuses row views through a ViewHolder kept in the view tag. On each
 * bind it rewires two click handlers to the current position: the row opens the expert's detail
 * screen, and the cancel button calls cancel. cancel sends an unfollow request for the expert's
 * id. Only when the reply status is "0" does it drop that expert from the shared list and redraw.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.bean.AttentionExpertBean;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAttentionExpertAdapter extends BaseAdapter {

    /**
     * Kept by reference, so removals in cancel also change the caller's list.
     */
    private List<AttentionExpertBean> data;
    private Context mContext;

    public MyAttentionExpertAdapter(Context context, List<AttentionExpertBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view and its holder are made only when there is nothing to recycle; recycled
        // views hand back the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attention_expert, null);
            holder = new ViewHolder();
            holder.expertName = (TextView) convertView.findViewById(R.id.item_attention_name);
            holder.expertArbit = (TextView) convertView.findViewById(R.id.item_attention_arbit_num);
            holder.expertFun = (TextView) convertView.findViewById(R.id.item_attention_fun_num);
            holder.expertImage = (ImageView) convertView.findViewById(R.id.item_attention_image);
            holder.expertll = (LinearLayout) convertView.findViewById(R.id.myAttention_ll);
            holder.cancel = (Button) convertView.findViewById(R.id.item_myAttention_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.expertName.setText(data.get(position).getName());
        holder.expertArbit.setText(data.get(position).getArbit_num());
        holder.expertFun.setText(data.get(position).getFun_num());

        // The avatar load passes through GlideCircleTransform before it is shown.
        Glide.with(mContext).load(data.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.expertImage);
        //查看鉴定专家
        holder.expertll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 鉴定专家详情页面，点击跳转详情界面
                 */
                Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                // position is the final parameter of this getView call. Because listeners are set
                // again on every bind, a recycled row always uses its current position.
                intent.putExtra("id", data.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        /**
         *  取消关注
         */
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(position, data.get(position).getId());
            }
        });
        return convertView;
    }

    private void cancel(final int i, final String id) {
        // The bean is captured before the request, so the removal targets this expert even if
        // positions shift while the request is pending.
        final AttentionExpertBean item = data.get(i);
        String url = "http://www.antique-app.example/mobile/appraisal?a=canclecollect" + "&expert_id=" + id;
        // The request is tagged with the adapter, which lets OkGo cancel it by that tag.
        OkGo.<String>get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Any other status leaves the list unchanged and shows no message.
                        if ("0".equals(status)) {
                            // Removal is by object, not by index. notifyDataSetChanged then
                            // rebuilds the rows, so the positions after it move up by one.
                            data.remove(item);
                            notifyDataSetChanged();
                            ToastUtils.showToast(mContext, "取消关注成功");
                        }
                    }
                });
    }

    static class ViewHolder {
        TextView expertName;
        TextView expertArbit;
        TextView expertFun;
        ImageView expertImage;
        LinearLayout expertll;
        Button cancel;
    }
}
