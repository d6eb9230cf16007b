/*
 * Maps a task code string to the action that lets the user complete that task: opening a screen,
 * switching a tab of the main screen, or showing a hint toast. Codes 101, 105 and any unknown code
 * do nothing. Screens are started once at the end, and only when an Intent was built.
 */
package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.content.Intent;

import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.memberstm.activity.LotteryActivity;
import cn.teltevik.taoguqu.memberstm.activity.SettPasswordActivity;
import cn.teltevik.taoguqu.memberstm.activity.SignActivity;
import cn.teltevik.taoguqu.memberstm.util.SignEvent;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.sale.activity.SaleAllActivity;

import de.greenrobot.event.EventBus;

public class TaskUtils {
	public static void taskcode(Context activity,String code) {


		Intent goToTask = null;

		// A String switch compares with equals, so a null code throws NullPointerException.
		switch (code) {
			case "101":
				//首次登陆
				break;
			case "102":
				//完善个人信息
				goToTask = new Intent(activity, GeRenzhuyeActivity.class);
				// Passing the logged-in user's id opens the personal page for that user.
				goToTask.putExtra("user_id", CheckLoadUtil.getid(MyApplication.context));
				break;
			case "103":
				//摇一摇
				goToTask = new Intent(activity, LotteryActivity.class);
				break;
			case "104":
				//绑定手机
				goToTask = new Intent(activity, SettPasswordActivity.class);
				break;

			case "105":
				//绑定邮件
				break;
			case "202":
				//签到
				goToTask = new Intent(activity, SignActivity.class);
				break;
			case "203":
				//加入圈子
				goToTask = new Intent(activity, CircleaActivity.class);
				break;
			case "204":
				//关注我们商城
				MainActivity.mainActivity.checkIndex(2);
				goToTask = new Intent(activity, MainActivity.class);
				EventBus.getDefault().post(new CommonTagEvent("1","ExpertShopFragment"));

				break;
			case "205":
				//关注其他藏友(暂无此功能)
				ToastUtils.showToast(activity,"关注其他藏友自动获得奖励");
				break;

			case "206":
				//点赞内容
				ToastUtils.showToast(activity,"点赞任何内容均可获得奖励，快去体验吧");
				break;
			case "207":
				//评论内容
				ToastUtils.showToast(activity,"评论任何内容均可获得奖励，快去体验吧");
				break;
			case "208":
				//分享内容
				ToastUtils.showToast(activity,"分享任何内容均可获得奖励，快去体验吧");
				break;
			case "209":
				//圈子发帖
				goToTask = new Intent(activity, CircleaActivity.class);
				break;
			case "210":
				//拍卖会对你我关注
				String listname = "to_be_auctioned";
				goToTask = new Intent(activity, SaleAllActivity.class);
				goToTask.putExtra("list_name", listname);
				break;
			case "211":
				//对任意拍品出价
				ToastUtils.showToast(activity,"对任意拍品出价均可获得奖励，快去体验吧");
				break;
			case  "212":
				//鉴定寄送证书
				goToTask = new Intent(activity, CustomCameraActivity.class);
				goToTask.putExtra("is_appraisal", 5);
				break;
			case "213":
				//参加拍卖会
				MainActivity.mainActivity.checkIndex(4);
				goToTask = new Intent(activity, MainActivity.class);
				EventBus.getDefault().post(new SignEvent(SignEvent.SALE_REFRESH));
				break;
		}


		// Toast-only and no-op codes leave goToTask null.
		if (goToTask != null) {
			activity.startActivity(goToTask);
		}

	}
}
