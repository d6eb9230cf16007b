/*
 * Parses the bundled region list from a raw resource on a worker thread, then shows an
 * AddressPicker over the given activity. onPreExecute puts up a cancelable progress dialog.
 * doInBackground records up to three preselected names and returns the parsed provinces.
 * onPostExecute dismisses the dialog, then either reports an empty result through
 * onAddressInitFailed or builds the picker with the hide flags and the preselection and relays the
 * pick to the callback. The hide flags only take effect if set before onPostExecute runs, because
 * that is where they are read.
 */
package cn.teltevik.taoguqu.utils.wheelpicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.teltevik.taoguqu.R;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province / city / county list (raw resource city, a JSON array of provinces with their
 * cities and counties) off the main thread, then shows the address picker starting on the names
 * given to execute (province, city, county; fewer may be given). The picked areas go to the
 * callback; a list that cannot be loaded gives onAddressInitFailed.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * The picker listener plus a failure hook, which is called when the list is empty after
     * loading.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    private final Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * Each name stays empty when execute is given fewer names.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate and cancelable, so back dismisses it; the task keeps running either way.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // These fields are written on the worker thread and read in onPostExecute; AsyncTask
        // orders the two steps, so the UI thread sees the values.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        ArrayList<Province> data = new ArrayList<Province>();
        InputStream in = null;
        try {
            in = activity.getResources().openRawResource(R.raw.city);
            // The whole resource is buffered before decoding, so multi-byte UTF-8 characters are
            // never split across reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The parse result is checked for null; in that case the returned list stays empty.
            List<Province> list = JSON.parseArray(out.toString("UTF-8"), Province.class);
            if (list != null) {
                data.addAll(list);
            }
        } catch (Exception e) {
            // Read and parse errors are only logged; the empty list then leads to
            // onAddressInitFailed.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is closed first, even when the activity is finishing and nothing else is
        // shown.
        if (activity.isFinishing()) {
            return;
        }
        // An empty result covers both a failed load and a resource with no provinces.
        if (result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // The callback field is read at pick time, so a callback set after the picker is built is
        // still used.
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (callback != null) {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        picker.show();
    }
}
