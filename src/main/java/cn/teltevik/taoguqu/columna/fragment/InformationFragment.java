/*
 * Shows the first step of an upload form: a name, a work entry, a short introduction and a
 * province/city pair from a picker. The next button reads the trimmed texts and requires the first
 * three to be non-empty. It then replaces the fragment_up container with UPhotoFragment, passes
 * all five values as arguments and puts this step on the back stack. chooseArea fills the province
 * and city views from the AddressPickTask callback, so the area sent on is whatever those views
 * show at click time. The toolbar arrow leaves the flow by starting LecturerActivity.
 */
package cn.teltevik.taoguqu.columna.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.columna.LecturerActivity;
import cn.teltevik.taoguqu.columna.UpActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.wheelpicker.AddressPickTask;

public class InformationFragment extends BasePingJFragment {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private EditText edtName;
    private EditText edtMessage;
    private EditText edtJianjie;
    private Button next;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_infomation,container,false);
        toolbar=(Toolbar)view.findViewById(R.id.toolbar);
        toolbarTitle=(TextView)view.findViewById(R.id.toolbar_title);
        edtName=(EditText)view.findViewById(R.id.edt_name);
        edtMessage=(EditText)view.findViewById(R.id.edt_message);
        edtJianjie=(EditText)view.findViewById(R.id.edt_jianjie);
        next=(Button)view.findViewById(R.id.next);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // Starts LecturerActivity without finishing the host, so the form stays underneath it in
        // the task.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getActivity(), LecturerActivity.class);
                startActivity(it);
            }
        });
        mRlCity = (RelativeLayout) view.findViewById(R.id.rl_city);
        mTvProvice=(TextView) view.findViewById(R.id.tv_provice);
        mTvCity=(TextView)view.findViewById(R.id.tv_city);
        mIvgCity=(ImageView)view.findViewById(R.id.ivg_city);
        toolbarTitle.setText("上传资料");
        mRlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseArea();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts are trimmed first, so input made only of spaces counts as empty in the
                // check below.
                String tx_name=edtName.getText().toString().trim();
                String tx_message=edtMessage.getText().toString().trim();
                String tx_jianjie=edtJianjie.getText().toString().trim();
                String tx_province=mTvProvice.getText().toString().trim();
                String tx_city=mTvCity.getText().toString().trim();
                // Only name, work and introduction are required; province and city are not
                // checked, so if no area was picked the bundle gets whatever text the two views
                // already hold.
                if(!TextUtils.isEmpty(tx_name)&&!TextUtils.isEmpty(tx_message)&&!TextUtils.isEmpty(tx_jianjie)){
                    //将值传入下一个Fragment
                    UPhotoFragment up=new UPhotoFragment();
                    Bundle bundle=new Bundle();
                    // The keys differ from the view names: edtMessage goes out as work and
                    // edtJianjie as desc, and the receiving fragment must read those keys.
                    bundle.putString("name",tx_name);
                    bundle.putString("work",tx_message);
                    bundle.putString("desc",tx_jianjie);
                    bundle.putString("province",tx_province);
                    bundle.putString("city",tx_city);
                    up.setArguments(bundle);
                    // addToBackStack lets the back button undo the replace and bring this form
                    // back.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_up,up).addToBackStack(null).commit();
                }else {
                    ToastUtils.showToast(getContext(),"请填写完整信息！");
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be UpActivity; any other host throws ClassCastException
        // here. The result is not kept.
        UpActivity up=(UpActivity)getActivity();
    }

    private TextView mTvProvice;
    private TextView mTvCity;
    private ImageView mIvgCity;
    private RelativeLayout mRlCity;

    private void chooseArea() {
        //选择省市
        AddressPickTask task = new AddressPickTask(getActivity());
        // With the county level hidden, the callback's county argument is not used below.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(getContext(),"数据初始化失败");
            }
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                    // The city view becomes visible only after a pick, and the province text turns
                    // black once a value has been chosen.
                    mTvCity.setVisibility(View.VISIBLE);
                    mTvProvice.setText(province.getAreaName());
                    mTvProvice.setTextColor(Color.BLACK);
                    mTvCity.setText(city.getAreaName());
                }
        });
        task.execute("北京", "北京");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
