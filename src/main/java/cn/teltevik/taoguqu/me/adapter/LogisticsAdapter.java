package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.bean.LogistBean;

/**
 * The trade logistics messages of LogisticsActivity. An unread message (is_read other than 1)
 * shows a dot; tapping it marks it read and tells the listener, which reports it to the server.
 */
public class LogisticsAdapter extends NoticeAdapter {

    private OnItemListener<LogistBean.DataBean> listener;

    public LogisticsAdapter(Context context, List<LogistBean.DataBean> data) {
        super(context, data);
    }

    public void setListener(OnItemListener<LogistBean.DataBean> listener) {
        this.listener = listener;
    }

    /** Marks every message read (after "all read" was sent). */
    public void seeAll() {
        for (LogistBean.DataBean bean : mData) {
            bean.setIs_read(1);
        }
        notifyDataSetChanged();
    }

    public boolean hadUnRead() {
        for (LogistBean.DataBean bean : mData) {
            if (bean.getIs_read() != 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        final LogistBean.DataBean bean = mData.get(position);
        view.findViewById(R.id.iv_notice_unread).setVisibility(bean.getIs_read() != 1 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIs_read() == 1) {
                    return;
                }
                bean.setIs_read(1);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onclick(bean);
                }
            }
        });
        return view;
    }
}
