/*
 * Binds a list of address records to list rows on the address-selection screen. Each row shows the
 * recipient's name and phone, the joined region and street text, and a default-address marker.
 * Taps on a row and taps on the default marker go to two optional listeners set from outside. The
 * edit area opens the address editor directly with the record and its position. The adapter keeps
 * the caller's list by reference, so clear() empties that same list before refreshing.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.home.activity.NewAddressActivity;
import cn.teltevik.taoguqu.home.activity.SelectAddressActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：address页面适配器
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes made by either side show up after
     * notifyDataSetChanged runs.
     */
    private List<AddressBean.Addresses> addresses;
    /**
     * Serves both as the context for inflating rows and as the activity that launches the editor.
     */
    private SelectAddressActivity activity;
    /**
     * Both listeners may stay null, in which case the matching taps are ignored.
     */
    private OnItemListener<AddressBean.Addresses> itemListener;
    private OnItemListener<AddressBean.Addresses> onSettingDefClickListener;

    public void setItemListener(OnItemListener<AddressBean.Addresses> itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnSettingDefClickListener(OnItemListener<AddressBean.Addresses> onSettingDefClickListener) {
        this.onSettingDefClickListener = onSettingDefClickListener;
    }

    public AddressAdapter(List<AddressBean.Addresses> addresses, SelectAddressActivity activity1) {
        this.addresses = addresses;
        this.activity = activity1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
        return addresses == null ? 0 : addresses.size();
    }

    public void clear() {
        // Does nothing when the list is null; otherwise the caller's own list is emptied as well.
        if (addresses != null) {
            addresses.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when entries are removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holer;
        // Rows are recycled: a new row is inflated and its child views are looked up once and
        // cached in a ViewHolder tag, while a reused row takes the holder back from its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.address_item, null);
            holer = new ViewHolder();
            holer.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holer.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holer.address = (TextView) convertView.findViewById(R.id.tv_address);
            holer.tvSetdef = (TextView) convertView.findViewById(R.id.tv_setdef);
            holer.flEdit = (FrameLayout) convertView.findViewById(R.id.fl_edit);
            holer.llSetdef = (LinearLayout) convertView.findViewById(R.id.ll_setdef);
            holer.ivSetdef = (ImageView) convertView.findViewById(R.id.iv_setdef);

            convertView.setTag(holer);
        } else {
            holer = (ViewHolder) convertView.getTag();
        }

        final AddressBean.Addresses addressInfo = addresses.get(i);
        // The listener is reset on every bind, because a recycled row would otherwise report the
        // record it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onclick(addressInfo);
                }
            }
        });
        String rname = addressInfo.getRname();
        // Names longer than six characters are cut to the first five plus an ellipsis: a
        // seven-character name shows five characters then "...", while a six-character name shows
        // whole.
        if (rname.length() > 6) {
            rname = rname.substring(0, 5) + "...";
        }
        holer.tvName.setText(rname);
        holer.phone.setText(addressInfo.getRtel());
        String rprovince = addressInfo.getRprovince();
        String rcity = addressInfo.getRcity();
        String rcounty = addressInfo.getRcounty();
        String raddress = addressInfo.getRaddress();
        // Province, city and county are separated by spaces, but the street text is appended
        // straight after the county with no gap.
        holer.address.setText(rprovince+" "+rcity+" "+rcounty+raddress);
        //1代表默认地址，其他为非默认地址
        if (StringUtils.isEquals(addressInfo.getDef(),"1")){
            // Both branches set the icon and the label, so a recycled row never keeps the marker
            // of another record.
            holer.ivSetdef.setImageResource(R.drawable.xuandizhi);
            holer.tvSetdef.setText("默认地址");
        }else {
            holer.ivSetdef.setImageResource(R.drawable.meixuandizhi);
            holer.tvSetdef.setText("设为默认");
        }



        holer.llSetdef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSettingDefClickListener != null) {
                    onSettingDefClickListener.onclick(addressInfo);
                }
            }
        });
        holer.flEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewAddressActivity.class);
                // Reads index i when the tap happens rather than the record captured at bind time;
                // the cast fails at runtime unless the record type is Serializable.
                intent.putExtra("address", (Serializable) addresses.get(i));
                intent.putExtra("position", i);
                // The editor receives the record under "address", its index under "position", and
                // true under "flag".
                intent.putExtra("flag",true);

                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView tvName;
        TextView phone;
        TextView address;
        TextView tvSetdef;
        FrameLayout flEdit;
        LinearLayout llSetdef;
        ImageView ivSetdef;
    }
}
