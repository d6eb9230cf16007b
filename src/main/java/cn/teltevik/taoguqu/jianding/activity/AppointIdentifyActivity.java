/*
 * Runs the offline appointment screen for an identification expert. initView inflates the layout,
 * binds views and registers the activity with AppManager; initData then reads the expert id, name
 * and prices from the launching Intent and shows the base price. The radio group picks between no
 * certificate (type "1") and a certificate (type "2"). onCheckState swaps the labels and the cost
 * row and, for no certificate, the count listener that recomputes the shown amount as price times
 * count. Submitting checks the description, packs the displayed amount, count and prices into a
 * Bundle for OfflineComfirmActivity and finishes this screen; onDestroy unregisters it from
 * AppManager.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.home.view.NumberAddSubView;
import cn.teltevik.taoguqu.jianding.utils.UIUtils;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import java.text.DecimalFormat;

/**
 * 鉴定预约界面
 */
public class AppointIdentifyActivity extends BaseActivity {

    @Bind(R.id.aaiNumberSubView)
    NumberAddSubView mNumberSubView;
    //费用
    @Bind(R.id.aaiTextCost)
    TextView mTextCost;

    @Bind(R.id.aaiTextMoneyTop)
    TextView mTextMoneyTop;
    //实际价格
    @Bind(R.id.aaiTextMoney)
    TextView mTextMoney;
    //专家姓名
    @Bind(R.id.aaiTextName)
    TextView mTextName;
    @Bind(R.id.aaiTextTop)
    TextView mTextTop;
    //备注信息
    @Bind(R.id.aaiEditDesc)
    EditText mEditDesc;
    @Bind(R.id.aaiRLSubmit)
    RelativeLayout mRLSubmit;
    @Bind(R.id.aaiLLCost)
    LinearLayout mLLCost;

    @Bind(R.id.aaiRadioBtnNo)
    RadioButton mRadioBtnNo;
    @Bind(R.id.aaiRadioBtnYes)
    RadioButton mRadioBtnYes;
    @Bind(R.id.aaiRadioGroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.yuejian)
    TextView yuejian;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;


    //从Intent传值中取得的id,鉴定费用,姓名,鉴定预约金
    private String price="";
    private String mTotalMoney="";
    private String mAppointPrice="";
    private String id="";
    private String name="";

    /**
     * Certificate fee read from the cert_price extra; it is shown in the cost row only when the
     * certificate option is chosen.
     */
    private String mCertPrice;
    /**
     * Submitted order type, "1" for no certificate and "2" for a certificate; it stays empty until
     * the radio group changes, and processSubmit then sends "1".
     */
    String type="";

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because the binder looks the views up
        // in the inflated layout.
        setContentView(R.layout.activity_appoint_identify);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Added here and removed in onDestroy, so AppManager tracks this activity from creation
        // until it is destroyed.
        AppManager.getInstance().add(this);
        ButterKnife.bind(this);
        mToolbarTitle.setText("线下约见");

        mToolBar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        initData();
    }

    //获取到Bundle值,并保存,初始化界面
    private void initData() {
        // Needs the views bound by initView and a launching Intent that carries extras; price must
        // parse as a number, or the count listener throws when the count changes.
        Intent mIntent = getIntent();

        Bundle mBundle = mIntent.getExtras();

        id = mBundle.getString("id");
        mCertPrice = mBundle.getString("cert_price");
        mAppointPrice = mBundle.getString("appoint_price");
        price = mBundle.getString("price");
        name = mBundle.getString("name");
        mTextName.setText("专家："+name);
        mTextMoney.setText(price);
        // The radio listener is attached before any check, so the first selection already updates
        // the labels, the amount and type.
        onCheckRadioGroup();

        final DecimalFormat df = new DecimalFormat("0.00");
        //数字加减控件监听回调
        mNumberSubView.setOnNumberChangeListener(new NumberAddSubView.OnNumberChangeListener() {
            @Override
            public void numberChange(int value) {
                // Example: price "150" and count 3 give 450.0, shown as "450.00".
                float sum= Float.parseFloat(price)*value;
                mTotalMoney =df.format(sum);
                mTextMoney.setText(mTotalMoney );
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void doRadioBtnSelect(boolean typeNoCert, boolean typeCert) {
        if(typeNoCert&&typeCert){
            mRadioBtnYes.setEnabled(true);
            mRadioBtnNo.setEnabled(true);
            onCheckRadioGroup();

            onCheckState(false);
            mRadioBtnYes.setBackground(null);

            //按钮默认选中不申请证书
            mRadioBtnNo.setChecked(true);

        }else if(typeNoCert){
            mRadioBtnYes.setEnabled(false);
            mRadioBtnNo.setEnabled(true);
            mRadioBtnNo.setChecked(true);
            mRadioBtnNo.setBackground(UIUtils.getDrawable(R.drawable.red_zhengshu_shape));
            onCheckRadioGroup();
            onCheckState(false);

        }
    }


    /**
     * Resets the count to 1 and switches the screen between the certificate (true) and
     * no-certificate (false) layouts.
     */
    private void onCheckState(boolean b){

        // "#.00" keeps two decimals but drops a leading zero, so 0.5 shows as ".50" while 150 × 2
        // shows as "300.00".
        final DecimalFormat df = new DecimalFormat("#.00");
        mNumberSubView.setValue(1);
        // With a certificate, the cost row shows the certificate fee and the main amount becomes
        // the appointment deposit.
        if(b){
            mLLCost.setVisibility(View.VISIBLE);
            mTextMoneyTop.setText("鉴定预约金");
            //设置价格为预约金
            mTextMoney.setText(mAppointPrice);

            mTextCost.setText(price);
            mTextCost.setText(mCertPrice);
            Double mDoublePayed=Double.parseDouble(mAppointPrice);

        }else{
            mLLCost.setVisibility(View.GONE);
            mTextMoneyTop.setText("鉴定费用");

            mTextMoney.setText(price);
            // Parsed once here, so the replacement listener multiplies a fixed value; it takes the
            // place of the listener set in initData.
            final Double mDoubleNoCert = Double.parseDouble(price);

            //数字加减控件回调监听
            mNumberSubView.setOnNumberChangeListener(new NumberAddSubView.OnNumberChangeListener() {
                @Override
                public void numberChange(int value) {
                    double cSum = mDoubleNoCert * value;
                    String cSumPrice=df.format(cSum);
                    mTextMoney.setText(cSumPrice);

                }
            });
        }

    }

    /**
     * The group holds one listener at a time, so calling this again just replaces it with an
     * identical one.
     */
    private void onCheckRadioGroup() {
        //单选按钮组监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==mRadioBtnNo.getId()){
                    mRadioBtnYes.setBackground(UIUtils.getDrawable(R.drawable.write_zhengshu_shape));
                    mRadioBtnYes.setTextColor(Color.BLACK);
                    mRadioBtnNo.setBackground(UIUtils.getDrawable(R.drawable.red_zhengshu_shape));
                    mRadioBtnNo.setTextColor(Color.WHITE);
                    onCheckState(false);
                    type="1";
                }else if(checkedId==mRadioBtnYes.getId()){
                    mRadioBtnNo.setBackground(UIUtils.getDrawable(R.drawable.write_zhengshu_shape));
                    mRadioBtnYes.setTextColor(Color.WHITE);
                    mRadioBtnYes.setBackground(UIUtils.getDrawable(R.drawable.red_zhengshu_shape));
                    mRadioBtnNo.setTextColor(Color.BLACK);
                    onCheckState(true);
                    type="2";
                }
            }
        });
    }

    //点击事件统一控制
    @OnClick({R.id.aaiTextDetail, R.id.aaiRLSubmit,R.id.aaiImageFlow,R.id.yuejian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuejian:
                showFlowDialog();
                break;
            case R.id.aaiTextDetail://跳转到详情界面
                ActivityUtils.startActivity(this, CertBookDetailActivity.class);
                break;
            case R.id.aaiRLSubmit:
                //判断是否是双击
                if(!NoDoubleClickUtils.isDoubleClick()){
                    String mAPrice=mTextMoney.getText().toString().trim();
                    int mNum= mNumberSubView.getValue();
                    String mDesc= mEditDesc.getText().toString().trim();
                    processSubmit(type,id,price,mAPrice,mDesc,mNum,mAPrice);
                }

                break;
            default:
                break;


        }
    }


    private void showFlowDialog(){
        LayoutInflater inflater = getLayoutInflater();
        // The close image is looked up in the inflated dialog view, not in the activity, so it
        // must exist in dialog_expert_flow.
        View view = inflater.inflate(R.layout.dialog_expert_flow, (ViewGroup) findViewById(R.id.dialogFlowLL));
        final ImageView mImageClose= (ImageView) view.findViewById(R.id.dialogFlowImageClose);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog=builder.show();

        mImageClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

    }

    //提交事件:提交用户信息到确认界面
    private void processSubmit(String type, String id, String price, String mSumPrice, String mDesc, int mNum,String mAPrice) {

        // A description that is empty after the caller's trim stops here with a toast, and nothing
        // is sent.
        if(StringUtils.isEmpty(mDesc)){
            ToastUtils.showToast(getApplicationContext(),"请输入描述内容");
            return;
        }else{
            //把所有数据都传到确认界面
            Bundle mBundleAI=new Bundle();
            mBundleAI.putString("id", id);
            // Falls back to "1" (no certificate) when the user never touched the radio group.
            mBundleAI.putString("type", StringUtils.isEmpty(type) ? "1" : type);
            mBundleAI.putString("price",price);
            mBundleAI.putString("money",mSumPrice);
            mBundleAI.putString("appoint_price",mAppointPrice);
            mBundleAI.putString("desc", mDesc);
            mBundleAI.putString("num",mNum+"");
            mBundleAI.putString("name",name);

            // finish removes this screen, so Back from the confirmation screen does not return to
            // the filled form.
            ActivityUtils.startActivity(this, OfflineComfirmActivity.class,mBundleAI);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(this);
    }
}
