/*
 * Shows an about-us settings screen whose five rows are dispatched by id in onClick. One row
 * starts a version check, three open RuleintroduActivity with different keyword extras, and the
 * last opens the dialer. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, and the toolbar is configured in onActivityCreated once those fields exist. A
 * separate update path fetches version JSON through OkGo and compares its number with the
 * installed version code. If storage write permission is held, it passes the download URL to
 * UpdateService, and mVersionData carries the fetched record between those steps.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.bean.Version;
import cn.teltevik.taoguqu.utils.AppUtils;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.update.UpdateService;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GuanyuWomenFragment extends BaseSettingNoFragment {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.rl_updates)
    RelativeLayout rl_updates;
    @Bind(R.id.rl_agreement)
    RelativeLayout rl_agreement;
    @Bind(R.id.rl_aboutus)
    RelativeLayout rl_aboutus;
    @Bind(R.id.mianze)
    RelativeLayout mianze;
    @Bind(R.id.kefu)
    LinearLayout kefu;
    /**
     * Set only by getVersion's success callback; checkVersion and startDownload read it, so it
     * must be non-null before either runs.
     */
    private Version.VersionData mVersionData;
    /**
     * Request codes let onRequestPermissionsResult tell the two permission requests apart; their
     * values only need to differ.
     */
    private static final int REQUEST_WRITE_STORAGE = 0x6f;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 5456;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_guanyu_women, container, false);
        // Binding here fills the fields before onActivityCreated reads toolbar and toolbarTitle.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(toolbar);
        toolbarTitle.setText(getString(R.string.title_guanyu_women));
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment does not keep the destroyed view tree.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_updates, R.id.rl_agreement, R.id.rl_aboutus, R.id.mianze, R.id.kefu})
    public void onClick(View v) {
        // Each case matches one id from the @OnClick list; a view with any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_updates:
                // The passed listener's onRecent shows an already-latest toast.
                AutoLogin.checkVersion(getActivity(), new AutoLogin.OnRecentListener() {
                    @Override
                    public void onRecent() {
                        ToastUtils.showToast(getContext(), "已是最新版本！");
                    }
                });
                break;
            case R.id.rl_agreement:
                // The three text rows open the same activity; the keyword extra is the only
                // difference between them.
                Intent intent = new Intent(getContext(), RuleintroduActivity.class);
                intent.putExtra("keyword", "tgqAgreementInfo");
                startActivity(intent);
                break;
            case R.id.rl_aboutus:
                Intent intent1 = new Intent(getContext(), RuleintroduActivity.class);
                intent1.putExtra("keyword", "aboutUsInfo");
                startActivity(intent1);
                break;
            case R.id.mianze:
                Intent intent2 = new Intent(getContext(), RuleintroduActivity.class);
                intent2.putExtra("keyword", "disclaimerInfo");
                startActivity(intent2);
                break;
            case R.id.kefu:
                dadianhua();
                break;
        }
    }


    private void dadianhua() {
        //此方法用于拨号，以电话App开启，用户手动按下拨号键开始拨打电话
        Intent phoneIntent = new Intent();
        // ACTION_DIAL needs no CALL_PHONE permission, so this can run straight from the click.
        phoneIntent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        phoneIntent.setData(data);
        startActivity(phoneIntent);
    }


    /**
     * 获取最新版本信息
     */
    private void getVersion() {
        String url = "http://www.appvendor.example/mobile/version?a=version&package=cn.teltevik.taoguqu";

        // tag(this) lets the request be cancelled by this fragment's tag; the URL doubles as the
        // cache key under OkGo's default cache mode.
        GetRequest getStringRequest = OkGo.get(url)
                .tag(this)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT);

        getStringRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // An empty body ends the callback with no message to the user.
                if (!StringUtils.isEmpty(result)) {
                    ResultCommon rCommon = null;
                    try {
                        // This first parse reads only status and data; a parse failure leaves
                        // rCommon null and the response is dropped.
                        rCommon = JSON.parseObject(result, ResultCommon.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (rCommon != null) {
                        String statusInfo = rCommon.getStatus();
                        // Status "0" means success; any other status shows the server's error text
                        // as a toast.
                        if ("0".equals(statusInfo)) {
                            // Missing or empty data is taken as "no newer version" and shows the
                            // up-to-date dialog.
                            if (rCommon.getData() != null && !"".equals(rCommon.getData())) {// 解析
                                try {
                                    // The same string is parsed again into Version to get the
                                    // typed data record; a failure here shows a parse-error toast.
                                    Version mVersion = JSON.parseObject(result, Version.class);
                                    mVersionData = mVersion.getData();
                                    if (mVersionData != null) {
                                        checkVersion();
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showToast(getActivity(), "数据解析异常");
                                }

                            } else {
                                showWarningDialog("您所使用的已是最新版本");
                            }

                        } else {
                            ToastUtils.showToast(getActivity(), rCommon.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(getActivity(), "网络异常");
                super.onError(call, response, e);
            }

        });
    }

    /**
     * 比对版本信息
     */
    private void checkVersion() {
        // number holds a version code as text. With installed code 12, "13" gives 12 < 13 and
        // prompts an update, while "12" shows the up-to-date dialog. An empty number does nothing.
        String number = mVersionData.getNumber();
        if (!StringUtils.isEmpty(number)) {
            int mVerCode = AppUtils.getAppVersionCode(getActivity());
            if (mVerCode < Integer.parseInt(number)) {
                showUpDate();
            } else {
                showWarningDialog("您所使用的已是最新版本");
            }
        }
    }

    /**
     * 弹出更新提示信息
     */
    private void showUpDate() {
        boolean hasPermissionToWriteEs = false;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            hasPermissionToWriteEs = true;
        }
        // Without the permission only a request is made; startDownload then runs from the
        // REQUEST_WRITE_STORAGE branch of onRequestPermissionsResult once granted.
        if (!hasPermissionToWriteEs) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
            ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            startDownload();
        }
    }

    /**
     * 启动下载应用
     */
    private void startDownload() {
        // The download URL from the fetched record reaches UpdateService as the apkUrl extra.
        String url = mVersionData.getUrl();
        Intent mIntent = new Intent(getActivity(), UpdateService.class);
        mIntent.putExtra("apkUrl", url);// 获取下载地址
        getActivity().startService(mIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                // An empty grantResults, as when the request is cancelled, is treated like a
                // denial and shows the storage-permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请了权限，具体业务
                    startDownload();
                } else {
                    ToastUtils.showToast(getActivity(), "应用更新需请求储存卡权限");
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // A grant for the phone request redials through dadianhua; otherwise a
                // phone-permission toast is shown.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dadianhua();
                } else {
                    ToastUtils.showToast(getContext(), "拨打电话需要电话权限");
                }
                break;
        }
    }


}
