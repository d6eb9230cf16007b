/*
 * Lists users by avatar and name, with a follow label on each row that can be toggled in place.
 * getView inflates item_friend only when no row is offered for reuse and caches its views, plus
 * the layout's original label text, in a ViewHolder tag. The isFollow flag passed to the
 * constructor decides whether each label comes from the item's is_follow value or from that
 * original text. Tapping the label flips its text at once and calls go2Attent, which sends a
 * follow or cancel GET through OkGo and shows the server's error text in a toast when the status
 * is not "0". Tapping elsewhere in the row opens GeRenzhuyeActivity for that user.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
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

public class MyFriendAdapter extends BaseAdapter {

    private Context mContext;

    private List<MyGuanzuFunsBean.DataBean> mData;

    /**
     * These strings are written to the label and also compared against it in the click handler.
     * The trimmed label text must equal YiGuanZhu exactly for a tap to count as an unfollow.
     */
    private String AddGuanZhu = "+ 关注";
    private String YiGuanZhu = "已关注";
    /**
     * Set once in the constructor. It is compared only against 0, which means labels are not taken
     * from item data.
     */
    private int isFollow;

    public MyFriendAdapter(Context mContext, List<MyGuanzuFunsBean.DataBean> mData, int is_follow) {
        this.mContext = mContext;
        this.mData = mData;
        this.isFollow = is_follow;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final, so both click listeners act on the item bound now, not on whatever
        // occupies this position later.
        final MyGuanzuFunsBean.DataBean dataBean = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_friend, null);
            holder = new ViewHolder();
            holder.firedimg = (ImageView) convertView.findViewById(R.id.friend_image);
            holder.firedName = (TextView) convertView.findViewById(R.id.friend_name);
            holder.guanzhu = (TextView) convertView.findViewById(R.id.image_guanzhu);
            // Read before any setText, so this keeps the text the layout gives the label; a reused
            // row keeps this first value.
            holder.guanzhuText = holder.guanzhu.getText();
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failed avatar load falls back to the zhuanjia drawable.
        Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.firedimg);

        // When isFollow is 0 the label is not set from the item. Every row is reset to the
        // layout's text captured when the row was inflated.
        if (0 != isFollow)
            holder.guanzhu.setText(dataBean.getIs_follow() == 1 ? YiGuanZhu : AddGuanZhu);
        else
            holder.guanzhu.setText(holder.guanzhuText);

        // The toggle works from the label's current text, not from the bean. A label showing "已关注"
        // becomes "+ 关注" and sends a cancel; any other text sends a follow.
        holder.guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ((TextView) v).getText().toString().trim();
                boolean selected = s.equals(YiGuanZhu);
                ((TextView) v).setText(selected ? AddGuanZhu : YiGuanZhu);
                // true ^ selected equals !selected, so follow is requested exactly when the label
                // did not read YiGuanZhu.
                go2Attent(true ^ selected, dataBean.getId());
            }
        });
        holder.firedName.setText(dataBean.getName());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Child views found once per inflated row, plus the label text captured at inflation.
     */
    static class ViewHolder {
        ImageView firedimg;
        TextView firedName;
        TextView guanzhu;
        CharSequence guanzhuText;
        LinearLayout ll_item;
    }

    // follow: true follows the user, false cancels following
    private void go2Attent(boolean follow, String id) {
        // The two URLs differ only in their action parameter. The id is appended unencoded as the
        // user_id value.
        String url = "";
        if (follow) {
            url = "http://www.antique-app.example/mobile/person?a=usercollect&user_id=";
        } else {
            url = "http://www.antique-app.example/mobile/person?a=canclecollect&user_id=";
        }

        // tag(this) labels the request with this adapter instance, so OkGo can cancel this
        // adapter's requests by that tag.
        OkGo.<String>get(url + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Status "0" counts as success and shows nothing. Any other status, including a
                // missing one (read as null), shows the error field in a toast.
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if (!"0".equals(status)) {
                    ToastUtils.showToast(mContext, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go only to the base callback; nothing here changes the row's label.
                super.onError(call, response, e);
            }
        });
    }
}
