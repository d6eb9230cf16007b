/*
 * Form for creating or editing a delivery address. onCreate reads an optional
 * AddressBean.Addresses from the intent. When one is present the fields are prefilled and saving
 * calls updateAddress; otherwise saving calls add_address. Province, city and county come from
 * AddressPickTask, whose callbacks write both the text views and the area name members that the
 * next picker call starts from. Each request posts JSON, treats a "status" of "0" as success, then
 * posts "REFRESH_ADDRESS_SELECTLIST" on EventBus and finishes.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.keyresale.VerifiedkFragment;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.wheelpicker.AddressPickTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class NewAddressActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_details)
    EditText etDetails;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.cb_default)
    CheckBox cbDefault;
    /**
     * Set from the text fields on save and used only for the completeness check; the request
     * methods read the fields again themselves.
     */
    private String name;
    private String number;
    private String details;
    private TextView mToolbarTitle;
    private Toolbar mToolbar;
    /**
     * Taken from the "address" extra; null means a new address. It decides between add and update
     * on save, and it supplies the id for update and delete.
     */
    private AddressBean.Addresses address;
    @Bind(R.id.et_province)
    TextView etProvince;
    @Bind(R.id.et_city)
    TextView etCity;
    @Bind(R.id.et_county)
    TextView etCounty;
    @Bind(R.id.btn_delete)
    Button mBtnDelete;


    /**
     * Current area selection: prefilled from the edited address, replaced by each picker callback,
     * and reread from the text views on save.
     */
    private String provinceAreaName;
    private String cityAreaName;
    private String countyAreaName;
    private android.support.v7.app.AlertDialog alertDialog;
    /**
     * The ADD_ADDRESS extra, 0 when absent. When it is 1, the title is replaced and a successful
     * add returns the new address to the caller through setResult.
     */
    private int is_newAddress;
    public static String ADD_ADDRESS = "newAddress";
    private boolean flag = false;
    private int possiton = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);

        //点击监听
        btnSave.setOnClickListener(this);
        etProvince.setOnClickListener(this);
        etCity.setOnClickListener(this);
        etCounty.setOnClickListener(this);

        //toolbar设置title
        address = (AddressBean.Addresses) getIntent().getSerializableExtra("address");
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        mToolbarTitle = ((TextView) findViewById(R.id.toolbar_title));
        mToolbarTitle.setText("地址详情");
        // The first title stays unless this extra equals exactly 1.
        is_newAddress = getIntent().getIntExtra(ADD_ADDRESS, 0);//区分是从地址列表过来还是添加新地址
        if (is_newAddress == 1) {
            mToolbarTitle.setText("添加新的收货地址");
        }
        // The navigation icon just finishes the activity, without saving.
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the text views and the area members are set, so the picker opens on the stored
        // province, city and county rather than on its defaults.
        if (address != null) {
            etName.setText(address.getRname());
            etNumber.setText(address.getRtel());
            provinceAreaName = address.getRprovince();
            etProvince.setText(provinceAreaName);
            cityAreaName = address.getRcity();
            etCity.setText(cityAreaName);
            countyAreaName = address.getRcounty();
            etCounty.setText(countyAreaName);
            etDetails.setText(address.getRaddress());
        }
        mBtnDelete = ((Button) findViewById(R.id.btn_delete));
        mBtnDelete.setOnClickListener(this);
        // The delete button is made visible only when the "flag" extra is true; otherwise it keeps
        // its layout visibility.
        flag = getIntent().getBooleanExtra("flag", false);
        if (flag) {
            mBtnDelete.setVisibility(View.VISIBLE);
        }
        possiton = getIntent().getIntExtra("position", 0);
        LogUtils.log888(possiton+"========================");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A province tap always opens the full three-level picker, starting from the current
            // selection.
            case R.id.et_province:
                chooseAreaStartProvince(provinceAreaName, cityAreaName, countyAreaName);
                break;
            case R.id.et_city:
                // City and county taps need a province to start from. With none chosen they fall
                // back to the full picker; otherwise they open the picker with the province level
                // hidden.
                if (TextUtils.isEmpty(provinceAreaName)) {
                    chooseAreaStartProvince(provinceAreaName, cityAreaName, countyAreaName);
                } else {
                    chooseAreaStartCity(provinceAreaName, cityAreaName);
                }
                break;
            case R.id.et_county:
                if (TextUtils.isEmpty(provinceAreaName)) {
                    chooseAreaStartProvince(provinceAreaName, cityAreaName, countyAreaName);
                } else {
                    chooseAreaStartCounty(provinceAreaName, cityAreaName, countyAreaName);
                }
                break;
            case R.id.btn_save:
                name = etName.getText().toString().trim();
                number = etNumber.getText().toString().trim();
                // Save rereads every field, including the area text views, so the members match
                // what is shown. All six must be non-empty after trimming: a details field holding
                // only spaces trims to "" and shows the incomplete-information toast instead of
                // sending.
                provinceAreaName = etProvince.getText().toString().trim();
                cityAreaName = etCity.getText().toString().trim();
                countyAreaName = etCounty.getText().toString().trim();
                details = etDetails.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(provinceAreaName) && !TextUtils.isEmpty(cityAreaName) && !TextUtils.isEmpty(countyAreaName) && !TextUtils.isEmpty(details)) {

                    if (address == null) {
                        add_address();
                    } else {
                        updateAddress();
                    }
                } else {
                    Toast.makeText(this, "信息不完整,请填写完整", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_delete:
                // A new confirmation dialog is built from delete_address_dialog on each tap. Its
                // button listeners use alertDialog, which create() assigns below before the dialog
                // is shown and can be clicked.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.delete_address_dialog, null);
                alert.setView(view);
                alert.setCancelable(true);
                Button btn_cancel = ((Button) view.findViewById(R.id.btn_cancel));
                Button btn_sure = ((Button) view.findViewById(R.id.btn_sure));
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                    }
                });
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteAddress only queues the request, so the dialog closes at once and
                        // the result arrives later in the request callback.
                        deleteAddress();
                        alertDialog.cancel();
                    }
                });
                alertDialog = alert.create();
                alertDialog.show();
                break;
        }
    }

    /**
     * Opens the province-city-county picker, and its callback overwrites all three members and
     * text views. With no province yet, it starts at a fixed province, city and county; otherwise
     * it starts at the current province.
     */
    private void chooseAreaStartProvince(String provinceName, String cityName, String countyName) {
        AddressPickTask addressPickTask = new AddressPickTask((Activity) this);
        addressPickTask.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // When area data fails to load, only a toast is shown; the fields and members stay
                // unchanged.
                ToastUtils.showToast(getApplication(), "数据初始化失败! 请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {

                provinceAreaName = province.getAreaName();
                etProvince.setText(provinceAreaName);
                cityAreaName = city.getAreaName();
                etCity.setText(cityAreaName);
                countyAreaName = county.getAreaName();
                etCounty.setText(countyAreaName);
            }
        });
        if (TextUtils.isEmpty(provinceName)) {
            addressPickTask.execute("北京市", "北京市", "东城区");
        } else {
            String initProvince = provinceName;
            // TextUtils.isEmpty covers both null and "", so a null city, for example, reaches
            // execute as "".
            String initCity = TextUtils.isEmpty(cityName) ? "" : cityName;
            String initCounty = TextUtils.isEmpty(countyName) ? "" : countyName;
            addressPickTask.execute(initProvince, initCity, initCounty);
        }
    }

    /**
     * Picker with the province level hidden, started from the province and city only. The callback
     * replaces city and county but leaves the province as it is.
     */
    private void chooseAreaStartCity(String provinceName, String cityName) {
        AddressPickTask addressPickTask = new AddressPickTask((Activity) this);
        addressPickTask.setHideProvince(true);
        addressPickTask.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(getApplication(), "数据初始化失败! 请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                cityAreaName = city.getAreaName();
                etCity.setText(cityAreaName);
                countyAreaName = county.getAreaName();
                etCounty.setText(countyAreaName);
            }
        });
        String initProvince = provinceName;
        String initCity = TextUtils.isEmpty(cityName) ? "" : cityName;
        addressPickTask.execute(initProvince, initCity);
    }

    /**
     * Same as chooseAreaStartCity, except that the current county is also passed as a start value;
     * the callback again updates only city and county.
     */
    private void chooseAreaStartCounty(String provinceName, String cityName, String countyName) {
        AddressPickTask addressPickTask = new AddressPickTask((Activity) this);
        addressPickTask.setHideProvince(true);
        addressPickTask.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(getApplication(), "数据初始化失败! 请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {

                cityAreaName = city.getAreaName();
                etCity.setText(cityAreaName);
                countyAreaName = county.getAreaName();
                etCounty.setText(countyAreaName);
            }
        });
        String initProvince = provinceName;
        String initCity = TextUtils.isEmpty(cityName) ? "" : cityName;
        String initCounty = TextUtils.isEmpty(countyName) ? "" : countyName;
        addressPickTask.execute(initProvince, initCity, initCounty);
    }

    /**
     * Sends the edited address under the stored id, with each value read again from the views.
     * "def" is "1" when the default box is checked and "0" otherwise. On status "0" it posts the
     * refresh event and finishes; any other status shows a toast and stays on the form.
     */
    private void updateAddress() {
        String url = "https://www.shop.example/mobile/user?a=address";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", address.getId());
        String name = etName.getText().toString().trim();
        String phoneNum = etNumber.getText().toString().trim();
        String provincce = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String county = etCounty.getText().toString().trim();
        String details = etDetails.getText().toString().trim();
        jsonObject.put("rname", name);
        jsonObject.put("rtel", phoneNum);
        jsonObject.put("raddress", details);
        jsonObject.put("rprovince", provincce);
        jsonObject.put("rcity", city);
        jsonObject.put("rcounty", county);
        jsonObject.put("def", cbDefault.isChecked() ? "1" : "0");
        //获取请求参数的签名
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        System.out.println("status---->" + status);
                        if ("0".equals(status)) {
                            Log.e("tag", "编辑地址发送成功");
                            EventBus.getDefault().post("REFRESH_ADDRESS_SELECTLIST");
                            finish();
                        } else {
                            Toast.makeText(NewAddressActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Checks the phone with VerifiedkFragment.isChinaPhoneLegal first; if the check fails, only a
     * toast is shown and nothing is sent.
     */
    private void add_address() {
        String url = "https://www.shop.example/mobile/user?a=address";
        JSONObject jsonObject = new JSONObject();
        // Kept as final locals so the request callback can build the result from the values that
        // were actually sent.
        final String name = etName.getText().toString().trim();
        String phone = etNumber.getText().toString().trim();
        final String phoneNum = phone;

        if (!VerifiedkFragment.isChinaPhoneLegal(phoneNum)) {
            ToastUtils.showToast(getApplicationContext(), "请正确填写手机号");
        } else {

            final String provincce = etProvince.getText().toString().trim();
            final String city = etCity.getText().toString().trim();
            final String county = etCounty.getText().toString().trim();
            final String details = etDetails.getText().toString().trim();
            final String s1 = provincce + city + county + details;
            // The body has the same keys as updateAddress, with id set to an empty string, and is
            // posted to the same URL.
            jsonObject.put("id", "");
            jsonObject.put("rname", name);
            jsonObject.put("rtel", phone);
            jsonObject.put("raddress", etDetails.getText().toString().trim());
            jsonObject.put("rprovince", etProvince.getText().toString().trim());
            jsonObject.put("rcity", etCity.getText().toString().trim());
            jsonObject.put("rcounty", etCounty.getText().toString().trim());
            jsonObject.put("def", cbDefault.isChecked() ? "1" : "0");
            //获取请求参数的签名
            String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
            jsonObject.put("sign", encryptCode);
            OkGo.post(url).tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            String status = JSON.parseObject(s).getString("status");
                            if ("0".equals(status)) {
                                Log.e("tag", "编辑地址发送成功");
                                EventBus.getDefault().post("REFRESH_ADDRESS_SELECTLIST");
                                // When opened with ADD_ADDRESS 1, success also returns a "result"
                                // bundle with SelectAddressActivity.ADDRESS_RUSULT_CODE. The
                                // bundle holds the name, phone, details and a new Addresses object
                                // with no id set.
                                if (is_newAddress == 1) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tv_name", name);
                                    bundle.putString("tv_tel", phoneNum);
                                    bundle.putString("tv_shouhuodizhi", details);
                                    AddressBean.Addresses addresses_ = new AddressBean.Addresses();
                                    addresses_.setRcity(city);
                                    addresses_.setRname(name);
                                    addresses_.setRtel(phoneNum);
                                    addresses_.setRcounty(county);
                                    addresses_.setRprovince(provincce);
                                    addresses_.setRaddress(details);
                                    bundle.putSerializable("addresses", addresses_);
                                    intent.putExtra("result", bundle);
                                    setResult(SelectAddressActivity.ADDRESS_RUSULT_CODE, intent);
                                }
                                finish();
                            } else {
                                Toast.makeText(NewAddressActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // Unlike add and update, the body carries only the stored id and no sign.
        String url = "https://www.shop.example/mobile/user?a=deladdress";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", address.getId());
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Log.e("tag", "删除地址成功");
                            EventBus.getDefault().post("REFRESH_ADDRESS_SELECTLIST");
                            finish();
                        } else {
                            Toast.makeText(NewAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(NewAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                    }
                });
    }

}
