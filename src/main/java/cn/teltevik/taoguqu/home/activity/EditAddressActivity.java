/*
 * Shows one saved address, passed in through the "address" intent extra, as an editable form and
 * sends save, delete and set-default requests as JSON bodies through OkGo, each tagged with this
 * activity. onCreate fills the form and turns the province data into lookup tables: pName holds
 * province names, pc maps a province name to its cities and cd maps a city name to its districts.
 * Tapping the province field opens a chain of three list dialogs, province then city then
 * district, where each tap stores the next list in citiesList or districtsList before the next
 * adapter reads it. A save or delete the server answers with status "0" sends a local broadcast
 * with the REFRESH_SELECTLIST action and closes the screen.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.home.bean.ProCityBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ProvinceDeal;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the click listener for the save and delete buttons and the province field; onClick
 * branches on the clicked view's id.
 */
public class EditAddressActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_province)
    EditText etProvince;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_county)
    EditText etCounty;
    @Bind(R.id.et_details)
    EditText etDetails;
    @Bind(R.id.cb_default)
    CheckBox cbDefault;
    /**
     * Read from the intent in onCreate and dereferenced at once, so callers must always supply the
     * "address" extra or onCreate throws a NullPointerException.
     */
    private AddressBean.Addresses address;
    private Button btnDelete;
    private Button btnSave;

    /**
     * These six hold the trimmed text taken when save is pressed and are used only for the
     * completeness check; editAddress reads the EditTexts again itself.
     */
    private String name;
    private String number;
    private String province;
    private String city;
    private String county;
    private String details;
    /**
     * Server id of the address, sent as "id" in the save, delete and set-default requests.
     */
    private String id;
    private int position;

    /**
     * Action string of the local broadcast sent after a successful save or delete; a receiver only
     * gets it if it registers with this same string.
     */
    private static final String REFRESH_SELECTLIST = "刷新地址列表";
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar and LIGHT_STATUS_BAR asks
        // for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_edit_address);
        // Must run before the form fields are touched below, because it is what fills etName,
        // cbDefault and the other bound fields.
        ButterKnife.bind(this);

        AppManager.getInstance().add(this);


        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnSave = (Button) findViewById(R.id.btn_save);

        btnDelete.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Only the province field gets a listener; city and county are filled by the dialog chain
        // that starts from it.
        etProvince.setOnClickListener(this);
// 标题控件
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("地址详情");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        address = (AddressBean.Addresses) getIntent().getSerializableExtra("address");
        // Falls back to -1 when the caller passes no "position" extra.
        position = getIntent().getIntExtra("position", -1);


        id = address.getId();
        etName.setText(address.getRname());
        etNumber.setText(address.getRtel());
        etProvince.setText(address.getRprovince());
        etCity.setText(address.getRcity());
        etCounty.setText(address.getRcounty());
        etDetails.setText(address.getRaddress());

        // Only "1" counts as default; any other value, null included, leaves the checkbox in its
        // layout state.
        if ("1".equals(address.getDef())) {
            cbDefault.setChecked(true);
        }
        // Reacts only when the tap leaves the box checked; unchecking sends nothing now, and the
        // unchecked state reaches the server only as def "0" when the form is saved.
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbDefault.isChecked()) {
                    postDefault(id);
                }
            }
        });

        // Builds the picker tables in one pass. For a province "P" with cities "X" and "Y", pName
        // gets "P", pc maps "P" to [X, Y], and cd maps "X" and "Y" each to its own districts.
        // Because cd is keyed by city name alone, a later city with the same name replaces the
        // earlier entry.
        List<ProCityBean.Province> provinces = ProvinceDeal.initProvinceDatas();
        LogUtils.log888(provinces.size() +"fakhhhhkjahjk");
        for (ProCityBean.Province p : provinces) {
            pName.add(p.getName());
            pc.put(p.getName(), p.getCity());
            for (ProCityBean.Province.City c : p.getCity()) {
                cd.put(c.getName(), c.getDistrict());
            }
        }

    }
    /**
     * Marks the address with this id as default by posting only the id, without the sign field
     * editAddress adds. A status of "0" is only logged, and an error response goes to the
     * callback's default handling, so the checkbox keeps its state either way.
     */
    private void postDefault(String id) {

        String url = "https://www.shop.example/mobile/user?a=updefadd";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Log.e("tag", "编辑设置默认地址成功");
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });

    }


    /**
     * alertDialog holds the province list and also the delete confirmation, alertDialogs the city
     * list and alertDialogq the district list. Listeners cancel them through these fields when
     * clicked, so each field must be set before its dialog is shown.
     */
    private AlertDialog alertDialog;
    private AlertDialog alertDialogs;
    private AlertDialog alertDialogq;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Starts the picker chain. Its list shows pName, which onCreate filled before any
            // click can arrive.
            case R.id.et_province:

                AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
                View view1 = View.inflate(this, R.layout.activity_sheng, null);
                ListView shengListview = (ListView) view1.findViewById(R.id.shengListview);
                shengListview.setAdapter(new ShengAdapter());
                alert1.setView(view1);
                alert1.setCancelable(true);
                alertDialog = alert1.create();
                alertDialog.show();
                break;
            case R.id.btn_save:
                Log.e("MyBug", "保存不成功1");
                System.out.println( "MyBug");
                // Trimming makes a field with only spaces count as empty in the check below.
                name = etName.getText().toString().trim();
                number = etNumber.getText().toString().trim();
                province = etProvince.getText().toString().trim();
                city = etCity.getText().toString().trim();
                county = etCounty.getText().toString().trim();
                details = etDetails.getText().toString().trim();

                // All six text fields must be non-empty before a request is sent; the default
                // checkbox is not part of the check.
                if (!TextUtils.isEmpty(name) &&
                        !TextUtils.isEmpty(number) &&
                        !TextUtils.isEmpty(province) &&
                        !TextUtils.isEmpty(city) &&
                        !TextUtils.isEmpty(county) &&
                        !TextUtils.isEmpty(details)) {

                    editAddress();
                } else {
                    // onClick already runs on the UI thread, so runOnUiThread runs the toast at
                    // once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditAddressActivity.this, "信息不完整,请填写完整", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            case R.id.btn_delete:
                Log.e("MyBug", "保存不成功11");
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.delete_address_dialog, null);
                alert.setView(view);
                alert.setCancelable(true);

                // These buttons belong to the inflated confirmation view, so they are looked up in
                // view and not in the activity layout.
                final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                final Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                    }
                });

                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteAddress only starts the request, and the dialog closes right away;
                        // the screen itself closes later, and only if the server answers with
                        // status "0".
                        deleteAddress();
                        alertDialog.cancel();
                    }
                });
                // The button listeners above read alertDialog when clicked, which is after this
                // assignment, so they cancel this confirmation dialog.
                alertDialog = alert.create();
                alertDialog.show();

                break;
        }
    }

    /**
     * Sends the current form contents and the default flag as an update for this id. The JSON
     * holds the six trimmed fields, "def" as "1" or "0", and a "sign" value computed over all of
     * those entries.
     */
    private void editAddress() {
        Log.e("MyBug", "保存不成功2");
        String url = "https://www.shop.example/mobile/user?a=address";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("rname", etName.getText().toString().trim());
        jsonObject.put("rtel", etNumber.getText().toString().trim());
        jsonObject.put("raddress", etDetails.getText().toString().trim());
        jsonObject.put("rprovince", etProvince.getText().toString().trim());
        jsonObject.put("rcity", etCity.getText().toString().trim());
        jsonObject.put("rcounty", etCounty.getText().toString().trim());
        jsonObject.put("def", cbDefault.isChecked() ? "1" : "0");
        // The sign is computed from the map before "sign" itself is put in, so it covers only the
        // eight data entries; moving this put above the call would change the signed input.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        Log.e("MyBug", "保存不成功3");

        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("MyBug", "保存不成功3");
                        String status = JSON.parseObject(s).getString("status");
                        // Status "0" means the update was accepted: listeners on
                        // REFRESH_SELECTLIST are told to reload, then the screen closes. Any other
                        // status keeps the form open and shows a toast.
                        if ("0".equals(status)) {
                            Log.e("tag", "编辑地址发送成功");
                            LocalBroadcastManager mLBM = LocalBroadcastManager.getInstance(EditAddressActivity.this);
                            Intent intent1 = new Intent(REFRESH_SELECTLIST);
                            mLBM.sendBroadcast(intent1);
                            Log.e("MyBug", "保存不成功4");
                            finish();
                        } else {
                            Toast.makeText(EditAddressActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Reached on a network or HTTP failure, after the library's default
                        // handling, and shows the same failure toast as a non-zero status.
                        Toast.makeText(EditAddressActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }


                });

    }

    /**
     * Province names in the order ProvinceDeal returns them; ShengAdapter turns a row position
     * into a name through this list, and the name then serves as the key into pc.
     */
    private ArrayList<String> pName = new ArrayList<>();
    private ArrayList<String> sName = new ArrayList<>();
    private ArrayList<String> qName = new ArrayList<>();
    //    定义list
    private List<ProCityBean.Province> proCityBeans;
    private List<ProCityBean.Province.City> citys;
    /**
     * List of cities for the province tapped last, set just before the city dialog is built, and
     * read by ShiAdapter on every call.
     */
    private List<ProCityBean.Province.City> citiesList;
    private List<ProCityBean.Province.City.District> districts;
    /**
     * List of districts for the city tapped last, set just before the district dialog is built,
     * and read by QuAdapter.
     */
    private List<ProCityBean.Province.City.District> districtsList;
    //    定义map
    private Map<String, List<ProCityBean.Province.City>> pc = new HashMap<>();
    private Map<String, List<ProCityBean.Province.City.District>> cd = new HashMap<>();





    /**
     * Asks the server to delete the address with this id; the outcome is handled the same way as
     * in editAddress, with a refresh broadcast and close on status "0" and a toast otherwise.
     */
    private void deleteAddress() {
        String url = "https://www.shop.example/mobile/user?a=deladdress";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Log.e("tag", "删除地址成功");
                            LocalBroadcastManager mLBM = LocalBroadcastManager.getInstance(EditAddressActivity.this);
                            Intent intent1 = new Intent(REFRESH_SELECTLIST);
                            mLBM.sendBroadcast(intent1);
                            finish();
                        } else {
                            Toast.makeText(EditAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(EditAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });

    }


    /**
     * Last step of the picker: lists the districts of the chosen city and writes the tapped one
     * into etCounty.
     */
    class QuAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return districtsList.size();
        }

        @Override
        public Object getItem(int position) {
            return districtsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Builds a row only when the list offers no recycled view. Width -1 is MATCH_PARENT
            // and the height comes from DensityUtil.dip2px with 40.
            if (convertView == null) {
                textView = new TextView(EditAddressActivity.this);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, DensityUtil.dip2px(EditAddressActivity.this, 40));
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(districtsList.get(position).getName());
            // The listener is set again on every call, so a recycled row picks up the position it
            // now shows, not the one it showed before.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etCounty.setText(districtsList.get(position).getName());
                    // Closes the district dialog, the last one in the chain, leaving the form
                    // filled down to county.
                    alertDialogq.cancel();
                }
            });
            return convertView;
        }
    }

    /**
     * Middle step of the picker: lists citiesList, writes the tapped city into etCity and opens
     * the district dialog.
     */
    class ShiAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return citiesList.size();
        }

        @Override
        public Object getItem(int position) {
            return citiesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(EditAddressActivity.this);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, DensityUtil.dip2px(EditAddressActivity.this, 40));
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(citiesList.get(position).getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etCity.setText(citiesList.get(position).getName());
                    alertDialogs.cancel();
                    // districtsList must be assigned before QuAdapter is created below, because
                    // that adapter reads the field and not a copy.
                    districtsList = cd.get(citiesList.get(position).getName());
                    AlertDialog.Builder alert = new AlertDialog.Builder(EditAddressActivity.this);

                    View view = View.inflate(EditAddressActivity.this, R.layout.activity_qu, null);
                    alert.setView(view);
                    alert.setCancelable(true);

                    ListView quListview = (ListView) view.findViewById(R.id.quListview);
                    quListview.setAdapter(new QuAdapter());

                    // Stored in alertDialogq so that QuAdapter's row listener can close this
                    // dialog.
                    alertDialogq = alert.create();
                    alertDialogq.show();
                }
            });
            return convertView;
        }
    }

    /**
     * First step of the picker: lists every province name from pName, writes the tapped one into
     * etProvince and opens the city dialog.
     */
    class ShengAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return pName.size();
        }

        @Override
        public Object getItem(int position) {
            return pName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(EditAddressActivity.this);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, DensityUtil.dip2px(EditAddressActivity.this, 40));
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(pName.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etProvince.setText(pName.get(position));
                    // The province list is the dialog held in alertDialog at this point, since it
                    // was assigned when the province field was clicked.
                    alertDialog.cancel();

                    // For example, tapping row 0 looks up pName.get(0) in pc, and that city list
                    // is what ShiAdapter then shows.
                    citiesList = pc.get(pName.get(position));

                    AlertDialog.Builder alert = new AlertDialog.Builder(EditAddressActivity.this);

                    View view = View.inflate(EditAddressActivity.this, R.layout.activity_shi, null);
                    alert.setView(view);
                    alert.setCancelable(true);

                    ListView shiListview = (ListView) view.findViewById(R.id.shiListview);
                    shiListview.setAdapter(new ShiAdapter());

                    // Stored in alertDialogs so that ShiAdapter's row listener can close this
                    // dialog before it opens the district list.
                    alertDialogs = alert.create();
                    alertDialogs.show();
                }
            });

            return convertView;
        }
    }
}
