// Stand-in for qqtheme AndroidPicker (cn.qqtheme.framework, not served on Maven Central): the province / city /
// county picker the app's AddressPickTask builds. A dialog of three linked wheels (province or county may be
// hidden); "确定" hands the chosen areas to the listener (county null when hidden).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince, hideCounty;
    private String selProvince, selCity, selCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** The areas the wheels start on, by name. */
    public void setSelectedItem(String province, String city, String county) {
        selProvince = province;
        selCity = city;
        selCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain AlertDialog with 取消 and 确定 buttons, whereas the library shows its own popup at
     * the bottom of the screen with those actions in a top bar.
     */
    public void show() {
        if (provinces == null || provinces.isEmpty()) return;
        final NumberPicker p = wheel(), c = wheel(), d = wheel();
        fill(p, provinces, selProvince);
        fill(c, cities(p), selCity);
        fill(d, counties(p, c), selCounty);
        p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(c, cities(p), null);
                fill(d, counties(p, c), null);
            }
        });
        c.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(d, counties(p, c), null);
            }
        });
        LinearLayout row = new LinearLayout(activity);
        row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(c, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(d, new LinearLayout.LayoutParams(0, -2, 1));
        p.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        d.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) return;
                        Province province = provinces.get(p.getValue());
                        List<City> cs = cities(p);
                        City city = cs.isEmpty() ? null : cs.get(c.getValue());
                        List<County> ds = counties(p, c);
                        County county = hideCounty || ds.isEmpty() ? null : ds.get(d.getValue());
                        listener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private NumberPicker wheel() {
        NumberPicker w = new NumberPicker(activity);
        w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return w;
    }

    private List<City> cities(NumberPicker p) {
        List<City> cs = provinces.get(p.getValue()).getCities();
        return cs == null ? new ArrayList<City>() : cs;
    }

    private List<County> counties(NumberPicker p, NumberPicker c) {
        List<City> cs = cities(p);
        List<County> ds = cs.isEmpty() || c.getValue() >= cs.size() ? null : cs.get(c.getValue()).getCounties();
        return ds == null ? new ArrayList<County>() : ds;
    }

    /** Shows the areas' names (a blank one when there are none) and starts on the named one. */
    private static void fill(NumberPicker w, List<? extends Area> areas, String selected) {
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        int start = 0;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
            if (names[i] != null && names[i].equals(selected)) start = i;
        }
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setWrapSelectorWheel(false);
        w.setValue(start);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
