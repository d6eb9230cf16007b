/*
 * Turns a server-supplied jump descriptor into a started screen: a numeric type, a category id, a
 * target string and optional JSON remarks. The main handParams builds an Intent per type and
 * starts it, then tells the optional OnJumpListener whether an Intent was started. The other
 * overloads parse string arguments and fill in null remarks or a null listener. Nothing happens,
 * and the listener is not called, when the target string is empty.
 */
package cn.teltevik.taoguqu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.columna.ColumnVoiceActivity;
import cn.teltevik.taoguqu.columna.ColumnaTVActivity;
import cn.teltevik.taoguqu.content.ContentActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.activity.GiftDetailsActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedOnlineActivity;
import cn.teltevik.taoguqu.sale.activity.SaleSessActivity;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.shouye.activity.H5Activity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ResponseParamsHandler {

    public static void handParams(Context act, int adv_type, int cat_id, String adv_urls, String remarks, OnJumpListener listener) {

        if (!TextUtils.isEmpty(adv_urls)) {
            LogUtils.log888("adv_urls " + adv_urls);
            Intent goToOther = null;
            // An unknown type leaves goToOther null, so the listener receives false.
            switch (adv_type) {
                // Type 3 depends on cat_id: 2, 3 or 4 open the TV column and 5 opens the voice
                // column. Any other category leaves goToOther null.
                case 3:
                    //专栏
                    if (cat_id == 2 || cat_id == 3 || cat_id == 4) {
                        //tv
                        goToOther = new Intent(act, ColumnaTVActivity.class);
                        goToOther.putExtra("article_id", adv_urls);
                    } else if (cat_id == 5) {
                        //电台
                        goToOther = new Intent(act, ColumnVoiceActivity.class);
                        goToOther.putExtra("article_id", adv_urls);
                    }
                    break;
                case 4:
                    //链接
                    goToOther = new Intent(act, H5Activity.class);
                    goToOther.putExtra("url", adv_urls);
                    // The isId extra set to 1 is what separates this from type 7, which opens the
                    // same H5 screen without it.
                    goToOther.putExtra("isId", 1);
                    break;
                case 5:
                    //检鉴
                    goToOther = new Intent(act, NewExpertDelActivity.class);
                    goToOther.putExtra("id", adv_urls);
                    break;
                case 6:
                    //圈子
                    goToOther = new Intent(act, CircleReAllActivity.class);
                    goToOther.putExtra("thing_id", adv_urls);
                    break;
                case 7:
                    //h5
                    goToOther = new Intent(act, H5Activity.class);
                    goToOther.putExtra("url", adv_urls);
                    break;
                // Type 8 needs a logged-in user. Otherwise the login screen opens and the method
                // returns without calling the listener.
                case 8:
                    //定制

                    if (!CheckLoadUtil.checkIsLoad(act)) {
                        Intent intent = new Intent(act, LoginActivity.class);
                        act.startActivity(intent);
                        return;
                    }
                    NewExpertBean.DataBean dataBean;
                    try {
                        // Gson returns null for null remarks. A null bean then fails in the next
                        // block.
                        dataBean = new Gson().fromJson(remarks, NewExpertBean.DataBean.class);
                        goToOther = new Intent(act, SpeedOnlineActivity.class);
                    } catch (Exception e) {
                        return;
                    }
                    // Any failure here aborts silently, with nothing started and no listener call.
                    // This includes a null bean and the deliberately thrown empty-specialty case.
                    try {
                        goToOther.putExtra("id", adv_urls);
                        goToOther.putExtra("name", dataBean.getName());
                        goToOther.putExtra("categary", "");
                        goToOther.putExtra("money", dataBean.getOnline_price());
                        goToOther.putExtra("formJianDing", 1);
                        List<NewExpertBean.DataBean.CateBean> cate = dataBean.getSpecialty_all();
                        if (cate == null || cate.size() == 0){
                            throw new NullPointerException("没有数据");
                        }
                        // The cast selects the Serializable putExtra overload; a list that is not
                        // Serializable would throw into the catch below.
                        goToOther.putExtra("cate", (Serializable) cate);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                // The chooser is started directly and goToOther stays null, so the listener
                // afterwards receives false.
                case 9:
                    //浏览器打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(adv_urls);
                    intent.setData(content_url);
                    act.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    break;
                case 10:
                    //资讯
                    goToOther = new Intent(act, ContentActivity.class);
                    goToOther.putExtra("id", adv_urls);
                    break;
                case 11:
                    //拍卖
                    goToOther = new Intent(act, SaleThingDetailActivity.class);
                    goToOther.putExtra("auction_id", adv_urls);
                    break;
                case 15:
                    //场次
                    goToOther = new Intent(act, SaleSessActivity.class);
                    goToOther.putExtra("special_id", adv_urls);
                    break;
                case 20:
                    //礼物
                    goToOther = new Intent(act, GiftDetailsActivity.class);
                    goToOther.putExtra("id", adv_urls);
                    break;

                default:
                    break;
            }
            // Exactly one listener call happens on every path that gets here.
            if (goToOther != null) {
                act.startActivity(goToOther);
                if (listener != null)
                    listener.onjump(true);
            } else {
                if (listener != null)
                    listener.onjump(false);
            }
        }
    }


    /**
     * With null remarks, type 8 ends in the parse step without opening anything.
     */
    public static void handParams(Activity act, int adv_type, int cat_id, String adv_urls) {
        handParams(act, adv_type, cat_id, adv_urls, null, null);
    }



    public static void handParams(Activity act, String adv_type, String cat_id, String adv_urls) {
        // Empty strings become 0, which matches no case. Non-numeric text throws
        // NumberFormatException.
        handParams(act, TextUtils.isEmpty(adv_type) ? 0 : Integer.parseInt(adv_type), TextUtils.isEmpty(cat_id) ? 0 : Integer.parseInt(cat_id), adv_urls, null, null);
    }

    public static void handParams(Activity act, String adv_type, String cat_id, String adv_urls, OnJumpListener listener) {
        // This overload has no empty check, so an empty or null adv_type or cat_id throws
        // NumberFormatException.
        handParams(act, Integer.parseInt(adv_type), Integer.parseInt(cat_id), adv_urls, null, listener);
    }


    public static void handParams(Activity act, String adv_type, String cat_id, String adv_urls, String remarks) {
        handParams(act, TextUtils.isEmpty(adv_type) ? 0 : Integer.parseInt(adv_type), TextUtils.isEmpty(cat_id) ? 0 : Integer.parseInt(cat_id), adv_urls, remarks, null);
    }


    /**
     * Package-private, so only callers in this package can supply a listener.
     */
    interface OnJumpListener {
        void onjump(boolean hasjump);
    }
}
