/*
 * A BaseAdapter over LogistBean.DataBean rows that inflates item_notice only for a fresh row and
 * fills title, time and content on every getView. Subclasses share mContext and mData;
 * LogisticsAdapter calls this getView first and then sets the unread dot itself.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.LogistBean;

/**
 * The system notices of NoticeActivity: title, time and text of each message, in item_notice.
 */
public class NoticeAdapter extends BaseAdapter {

    /**
     * Protected so subclasses can read the rows and context directly.
     */
    protected Context mContext;
    protected List<LogistBean.DataBean> mData;

    public NoticeAdapter(Context context, List<LogistBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still index it directly.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; only a fresh one is inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_notice, viewGroup, false);
        }
        LogistBean.DataBean bean = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_notice_time)).setText(bean.getCtime());
        ((TextView) view.findViewById(R.id.tv_notice_content)).setText(bean.getContent());
        // Plain notices never show the dot, and this also resets a reused view; LogisticsAdapter
        // sets the dot again after this returns.
        view.findViewById(R.id.iv_notice_unread).setVisibility(View.GONE);
        return view;
    }
}
