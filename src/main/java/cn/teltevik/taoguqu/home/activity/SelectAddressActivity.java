/*
 * Lists the user's delivery addresses fetched from the server, with a button that opens
 * NewAddressActivity. Choosing an address through the adapter's item listener finishes the screen
 * with result code ADDRESS_RUSULT_CODE and a Bundle under "result". Marking an address as the
 * default updates the list on screen at once and then posts the address id to the server. Posting
 * the string REFRESH_SELECTLIST on the EventBus reloads the list from the url kept in the field.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.home.adapter.AddressAdapter;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SelectAddressActivity extends Activity implements View.OnClickListener {

    public static final String REFRESH_SELECTLIST = "REFRESH_ADDRESS_SELECTLIST";
    /**
     * Passed to setResult as the result code. The caller checks for it to tell that an address was
     * chosen.
     */
    public static final int ADDRESS_RUSULT_CODE = 11;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Set once in onCreate and reused by helloEventBus, so a refresh requests the same endpoint.
     */
    private String url;
    private  AddressAdapter adapter;
    private ArrayList<AddressBean.Addresses> addressesArrayList;
    private ListView mListview;
    private Button mBtnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mListview = (ListView) findViewById(R.id.listview);
        mBtnAdd = (Button) findViewById(R.id.btn_add);
        mBtnAdd.setOnClickListener(this);

        mToolbarTitle.setText("收货地址");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.this.finish();
            }
        });


        AppManager.getInstance().add(this);
        url = "https://www.shop.example/mobile/order?a=address";
        getAddress(url);
        //注册
        EventBus.getDefault().register(SelectAddressActivity.this);

    }



    private void getAddress(String url) {
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Status "0" builds a new list. Status "1006" empties an adapter that is already
                // shown, and before the first successful load there is nothing to clear. Any other
                // status shows the server's "error" text.
                if ("0".equals(status)) {
                    ProgressData(s);
                }else if ("1006".equals(status)){
                    if (adapter != null){
                        adapter.clear();
                    }
                }else{
                    ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(),"网络错误！");
            }
        });
    }
    private void ProgressData(String json) {
        AddressBean bean = parsedJson(json);
         // The cast needs getData() to return an ArrayList at run time. Gson creates an ArrayList
         // for fields declared as List.
         addressesArrayList = (ArrayList<AddressBean.Addresses>) bean.getData();
         // Each successful load replaces the adapter and its listeners. Every handler below
         // therefore works on the list from the latest response.
         adapter = new AddressAdapter(addressesArrayList,this);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.log888("item   点击");
                Intent in = new Intent();
                in.putExtra("tv_name",addressesArrayList.get(position).getRname());
                in.putExtra("tv_tel",addressesArrayList.get(position).getRtel());
                in.putExtra("tv_shouhuodizhi",addressesArrayList.get(position).getRaddress());
                LogUtils.log888(addressesArrayList.get(position).getRaddress());
                SelectAddressActivity.this.startActivity(in);
                SelectAddressActivity.this.finish();
            }
        });

        // 设置默认
        adapter.setOnSettingDefClickListener(new OnItemListener<AddressBean.Addresses>() {
            @Override
            public void onclick(AddressBean.Addresses addresses) {

                // Only an address that is not already the default is changed. Setting every entry
                // to "0" before marking this one "1" leaves exactly one default in the local list.
                if (!addresses.getDef().equals("1")) {
                    Log.e("AddressBean",addressesArrayList.indexOf(addresses)+"----index");
                    setAllFalse();
                    addresses.setDef("1");
                    adapter.notifyDataSetChanged();
                    //底层post数据
                    String id = addresses.getId();
                    String url = "https://www.shop.example/mobile/user?a=updefadd";
                    postDefault(id, url);
                }
            }
        });
        //item设置监听
        adapter.setItemListener(new OnItemListener<AddressBean.Addresses>() {
            @Override
            public void onclick(AddressBean.Addresses addresses) {
                // The three text fields and the whole Addresses object are placed together in one
                // Bundle. The caller reads them under the single "result" extra.
                Intent in = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("tv_name",addresses.getRname());
                bundle.putString("tv_tel",addresses.getRtel());
                bundle.putString("tv_shouhuodizhi",addresses.getRaddress());
                bundle.putSerializable("addresses",addresses);
                in.putExtra("result",bundle);
                SelectAddressActivity.this.setResult(ADDRESS_RUSULT_CODE,in);
                SelectAddressActivity.this.finish();
            }
        });
    }
    private void setAllFalse() {
        for (int i = 0; i < addressesArrayList.size(); i++) {
            addressesArrayList.get(i).setDef("0");
        }
    }
    private void postDefault(String id, String url) {

        JSONObject jsonObject = new JSONObject();
        // The request body is the JSON object {"id": <address id>}.
        jsonObject.put("id", id);
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Log.e("tag", "设置默认地址成功");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("tag", "设置默认地址失败");
                        super.onError(call, response, e);
                    }
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });
    }

    /**
     * Falls back to an empty AddressBean whenever parsing throws. Gson's fromJson returns null for
     * empty input, so the getData() call turns that case into a NullPointerException, which the
     * catch also handles.
     */
    private AddressBean parsedJson(String json) {
        AddressBean bean;
        try{
        Gson gson = new Gson();
            bean = gson.fromJson(json, AddressBean.class);
            bean.getData();
        }catch (Exception e){
            bean = new AddressBean();
        }
        return bean;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑注册
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        //网络请求
        if (REFRESH_SELECTLIST.equals(message)){
            getAddress(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                Intent in = new Intent(this,NewAddressActivity.class);
                startActivity(in);
                break;
        }
    }
}
