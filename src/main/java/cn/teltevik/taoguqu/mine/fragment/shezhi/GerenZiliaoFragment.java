/*
 * Shows the profile from the JSON saved under Contant.USER_INFO and lets the user pick a new
 * avatar and edit nickname and sex. It then posts a signed JSON body and writes the accepted
 * values back to the same preference. mUser and mAvatar are the shared state: onCreateView loads
 * them, the album upload replaces mAvatar, and save reads both. Picking an image starts the upload
 * at once, before save, so the avatar field sent later carries the server path the upload
 * returned, not a local file.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.mine.bean.ResultHeadUpload;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人资料: the avatar (picked from the album and uploaded to /mobile/explorer), nickname and sex,
 * saved with person?a=personsetterup as the sign-up's last step does. The saved user data
 * (Contant.USER_INFO) is updated with what the server took.
 */
public class GerenZiliaoFragment extends BaseSettingNoFragment implements View.OnClickListener {

    /**
     * Request code that ties the album result in onActivityResult back to this fragment's own
     * picker call.
     */
    private static final int REQUEST_ALBUM = 998;

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ImageView mIvAvatar;
    private EditText mEtNickname;
    private RadioGroup mRgSex;
    /**
     * The whole saved user record as parsed JSON. save changes only three keys in it, so other
     * keys already in the record are kept when it is written back.
     */
    private JSONObject mUser;
    /** The avatar's server path: the saved one, or the last upload. */
    private String mAvatar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geren_ziliao, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_ziliao_avatar);
        mEtNickname = (EditText) view.findViewById(R.id.et_ziliao_nickname);
        mRgSex = (RadioGroup) view.findViewById(R.id.rg_ziliao_sex);
        mIvAvatar.setOnClickListener(this);
        view.findViewById(R.id.btn_ziliao_save).setOnClickListener(this);

        String data = PrefeUtil.getString(MyApplication.context, Contant.USER_INFO, "");
        // An empty preference gives an empty object instead of a parse, so the getString calls
        // below return null rather than failing.
        mUser = TextUtils.isEmpty(data) ? new JSONObject() : JSON.parseObject(data);
        mAvatar = mUser.getString("avatar");
        ImageLoad.loadCircle(mAvatar, mIvAvatar, R.drawable.icon_header);
        mEtNickname.setText(mUser.getString("nickname"));
        // Sex is stored as a string. "1" selects the nv button, and anything else, including a
        // missing value, selects nan, matching the "1"/"0" that save writes.
        mRgSex.check("1".equals(mUser.getString("sex")) ? R.id.rb_ziliao_nv : R.id.rb_ziliao_nan);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(mToolbar);
        mToolbarTitle.setText("个人资料");
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ziliao_avatar) {
            // Asks for at most one image, the same count argument the camera screen uses for its
            // remaining pictures.
            Album.startAlbum(this, REQUEST_ALBUM, 1);
        } else {
            save();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes or a cancelled pick are ignored, keeping the current
        // avatar.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> paths = Album.parseResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Only the first picked path is sent, as a multipart file under the form key "mf".
        OkGo.post(Contant.URL_FHOTO_UPLOAD).tag(this).params("mf", new File(paths.get(0))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                if ("0".equals(json.getString("status"))) {
                    ResultHeadUpload upload = JSON.parseObject(json.getString("data"), ResultHeadUpload.class);
                    // Two paths come back: s_url is kept as the value save sends, while url is
                    // used only to show the new image now.
                    mAvatar = upload.s_url;
                    ImageLoad.loadCircle(upload.url, mIvAvatar, R.drawable.icon_header);
                } else {
                    ToastUtils.showToast(MyApplication.context, "上传失败!");
                }
            }
        });
    }

    private void save() {
        final String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(MyApplication.context, "昵称不能为空");
            return;
        }
        // Any checked button other than nv, or none, maps to "0"; only nv gives "1".
        final String sex = mRgSex.getCheckedRadioButtonId() == R.id.rb_ziliao_nv ? "1" : "0";
        JSONObject jsonObject = new JSONObject();
        // With no saved or uploaded avatar the key is left out of the body altogether.
        if (!TextUtils.isEmpty(mAvatar)) {
            jsonObject.put("avatar", mAvatar);
        }
        jsonObject.put("nickname", nickname);
        jsonObject.put("sex", sex);
        // The sign is computed from the inner map as built so far: avatar when present, nickname
        // and sex, but not sign itself. A key added after this line would be outside what was
        // signed.
        jsonObject.put("sign", EncryptUtil.getEncryptCode(jsonObject.getInnerMap()));
        OkGo.post(Contant.POST_GEREN_ZILIAO_XIUGAI).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                if ("0".equals(json.getString("status"))) {
                    // The local copy changes only after the server accepts, so a rejected save
                    // leaves the stored profile as it was.
                    mUser.put("nickname", nickname);
                    mUser.put("sex", sex);
                    mUser.put("avatar", mAvatar);
                    PrefeUtil.saveString(MyApplication.context, Contant.USER_INFO, mUser.toJSONString());
                    ToastUtils.showToast(MyApplication.context, "信息保存成功！");
                    // The reply can arrive after the fragment has left its activity; the null
                    // check avoids calling onBackPressed with no activity.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    ToastUtils.showToast(MyApplication.context, json.getString("error"));
                }
            }
        });
    }
}
