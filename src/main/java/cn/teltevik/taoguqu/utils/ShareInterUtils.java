/*
 * Tells the server's share-task endpoint that a share happened, passing a task type, and shows a
 * toast when the response reports success.
 */
package cn.teltevik.taoguqu.utils;

import android.text.TextUtils;

import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ShareInterUtils {


	/**
	 * Sent as the type query parameter; DEF_TYPE is what the no-argument overload uses.
	 */
	public static final int DEF_TYPE = 1;
	public static final int SIGN_TYPE = 2;

	public static void intershare() {
		intershare(DEF_TYPE);
	}

	public static void intershare(int type) {
		OkGo.get("http://www.antiques.example/mobile/task?a=shareTask&type=" + type)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// A status of "0" is treated as success; any other status does nothing.
						if (JSON.parseObject(s).getString("status").equals("0")) {
							BindBeanInter bindBeanInter = new Gson().fromJson(s, BindBeanInter.class);
							BindBeanInter.DataBean bindbean = bindBeanInter.getData();
							// The success toast appears only when the integral remark is empty.
							// Otherwise nothing is shown.
							if (TextUtils.isEmpty(bindbean.getIntegral_remark())) {
								bindbean.getIntegral_remark();
								ToastUtils.showToast(MyApplication.context, "分享成功");
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Errors get only the default callback handling; the user sees nothing.
						super.onError(call, response, e);
					}
				});
	}

}
