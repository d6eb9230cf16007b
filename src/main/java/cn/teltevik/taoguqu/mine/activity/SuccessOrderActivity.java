/*
 * Shows a confirmation screen filled from the starting Intent's name, phone and address extras,
 * with a toolbar back arrow and two actions: one opens MyOrderActivity and the other starts
 * MainActivity. onCreate sets the layout and binds the views before calling super, so the bound
 * views already exist if the base class's onCreate uses them. initView installs the toolbar, and
 * initEvent writes the extras into the text views.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ActivityUtils;

public class SuccessOrderActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_ddzfsb_zhifu_chenggong)
    TextView tvDdzfsbZhifuChenggong;
    @Bind(R.id.tv_ddzfsb_name_shouhuoren)
    TextView tvDdzfsbNameShouhuoren;
    @Bind(R.id.tv_ddzfsb_address_shouhuo)
    TextView tvDdzfsbAddressShouhuo;
    @Bind(R.id.tv_ddzfsb_chakan_dingdan)
    TextView tvDdzfsbChakanDingdan;
    @Bind(R.id.tv_ddzfsb_fanhui_shouye)
    TextView tvDdzfsbFanhuiShouye;
    @Bind(R.id.nikenenghaixihuan)
    TextView nikenenghaixihuan;
    @Bind(R.id.recyclerview_ddzfsb_kenengx_xihuan)
    RecyclerView recyclerviewDdzfsbKenengxXihuan;
    /**
     * These empty defaults remain if reading the extras fails.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_zhifu_xiangqing)
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dingdan_zhifu_chenggong);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initEvent() {
        try {
            // With no extras, getExtras returns null and the next line throws; the catch swallows
            // the exception, so the texts fall back to the empty defaults.
            Bundle bundle = getIntent().getExtras();
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            address = bundle.getString("address");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Name and phone share one line, joined by two spaces: name "A" and phone "123" give "A
        // 123".
        tvDdzfsbNameShouhuoren.setText(name + "  " + phone);
        tvDdzfsbAddressShouhuo.setText(address);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        // Clicks on the navigation icon of a toolbar set as the support action bar arrive as
        // android.R.id.home, which onOptionsItemSelected turns into finish.
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isReturn;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                isReturn=true;
                break;
            default:
                isReturn=super.onOptionsItemSelected(item);
        }
        return isReturn;
    }

    @OnClick({R.id.tv_ddzfsb_chakan_dingdan, R.id.tv_ddzfsb_fanhui_shouye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ddzfsb_chakan_dingdan:
                ActivityUtils.startActivity(this, MyOrderActivity.class);
                break;
            case R.id.tv_ddzfsb_fanhui_shouye:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
