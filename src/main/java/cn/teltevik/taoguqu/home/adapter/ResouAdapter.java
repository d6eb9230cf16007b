package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.ReSouEntity;

import java.util.List;

public class ResouAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ReSouEntity> mEntities;

   public ResouAdapter(Context context, List<ReSouEntity> entities) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mEntities = entities;
    }

    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public ReSouEntity getItem(int i) {
        return mEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view is reused with its holder. A new one is inflated with attachToRoot false, so it gets
     * layout params from viewGroup without being added to it. The entity's text is then bound.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_resou_gv, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        initializeViews(getItem(i), (ViewHolder) view.getTag(), i);
        return view;
    }

    /**
     * Shows the entity's status as the text of btn_re.
     */
    private void initializeViews(ReSouEntity entity, ViewHolder viewHolder, int i) {
        viewHolder.tv.setText(entity.getStatus());
    }

    protected  class ViewHolder {
        private TextView tv;

        public ViewHolder(View itemView) {
            tv = (TextView) itemView.findViewById(R.id.btn_re);
        }
    }
}
