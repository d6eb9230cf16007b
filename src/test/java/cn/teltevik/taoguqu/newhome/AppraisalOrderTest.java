/*
 * Walks the appraisal ordering flows against the test backend: the camera screen feeding
 * SubmitActivity, the expert profile, SpeedOnlineActivity with a preset or a picked expert, and
 * SelectCouponActivity. Each flow first checks the form's validation toasts in order. It then
 * submits and asserts on the started pay intent and on the appraisal_applies record found by the
 * description the test typed. photograph counts the shots on the n/9 counter before pressing next.
 * confirmDialog accepts whatever the category picker has selected, so the form can submit.
 */
package cn.teltevik.taoguqu.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.newhome.activity.ExpertListActivity;
import cn.teltevik.taoguqu.newhome.activity.SelectCouponActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedOnlineActivity;
import cn.teltevik.taoguqu.newhome.activity.SubmitActivity;

public class AppraisalOrderTest extends AppTestCase {

    /** Presses the positive button of the dialog on screen (the category picker). */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's click callback before the caller reads the
        // form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The test never learns an appraisal order's id, so the order is found by the description it
     * typed.
     */
    private JsonObject order(String desc) {
        return backend.state().find("appraisal_applies", "desc", desc);
    }

    /** Takes n photos with the camera screen and goes on to the form. */
    private static SubmitActivity photograph(CustomCameraActivity cam, int n) {
        // Each tap takes one photo; for n of 4 the counter must read 4/9.
        for (int i = 0; i < n; i++) tap(cam, R.id.camera_take);
        assertEquals(n + "/9", text(cam, R.id.camera_count));
        tap(cam, R.id.camera_next);
        // start turns the intent that next launched into a running SubmitActivity, so callers get
        // the form already created.
        return start(waitStarted(cam));
    }

    /** The centre button's camera photographs the item; the form uploads the photos and orders a quick appraisal. */
    @Test
    public void cameraThenQuickAppraisal() {
        login("13800000001");
        // With is_appraisal 3 the form shows the quick price 20.00 and stores the order as type 3.
        CustomCameraActivity cam = start(CustomCameraActivity.class, "is_appraisal", 3);
        // Pressing next before any shot is refused with a toast.
        tap(cam, R.id.camera_next);
        waitToast("请先拍摄鉴定图片");
        SubmitActivity form = photograph(cam, 4);
        // The price is filled in after the form opens, so the test waits for it before submitting.
        waitFor(() -> text(form, R.id.price).equals("￥20.00"));
        type(form, R.id.et_desc, "青花盘");
        // A description without a category is refused.
        tap(form, R.id.submit_ll);
        waitToast("请选择分类");
        tap(form, R.id.classifi_rl);
        confirmDialog();
        // The picker's positive button leaves the category shown here.
        assertEquals("瓷器", text(form, R.id.classifi_tv));
        tap(form, R.id.submit_ll);
        Intent pay = waitStarted(form);
        assertTrue(pay.getComponent().getClassName().endsWith("PayActivity"));
        assertEquals("20.00", pay.getStringExtra("Pay_amount"));
        JsonObject o = order("青花盘");
        assertEquals("3", o.get("type").getAsString());
        // The order keeps all four photos and the same pay_sn the pay screen receives, which ties
        // the payment to this order.
        assertEquals(4, o.getAsJsonArray("img_arr").size());
        assertEquals(o.get("pay_sn").getAsString(), pay.getStringExtra("Pay_sn"));
    }

    /** From the profile: the expert's online button photographs the item; the form orders him at his price. */
    @Test
    public void oneToOneFromProfile() {
        login("13800000001");
        NewExpertDelActivity li = start(NewExpertDelActivity.class, "id", "1");
        // The filled-in name marks the profile as loaded before its online button is tapped.
        waitFor(() -> text(li, R.id.name).length() > 0);
        tap(li, R.id.xs_lv);
        // The profile's button starts the camera, whose intent is run and handed to photograph.
        SubmitActivity form = photograph(start(waitStarted(li)), 4);
        waitFor(() -> text(form, R.id.price).equals("￥50.00"));
        settle();
        tap(form, R.id.coupon_rl);                                      // coupons for his price, not the quick one
        assertEquals("50.00", waitStarted(form).getStringExtra("price"));
        type(form, R.id.et_desc, "白玉佩");
        tap(form, R.id.classifi_rl);
        confirmDialog();
        tap(form, R.id.submit_ll);
        assertEquals("50.00", waitStarted(form).getStringExtra("Pay_amount"));
        // Type 0 with expert_id 1 marks an order for the profile's expert, where the quick flow
        // stores type 3.
        assertEquals("0", order("白玉佩").get("type").getAsString());
        assertEquals("1", order("白玉佩").get("expert_id").getAsString());
    }

    /** Consultation (is_appraisal 5): free, it joins the user's appraisal items. */
    @Test
    public void consultationIsFree() {
        login("13800000001");
        // is_appraisal 5 has no price to wait for; the form goes straight to description and
        // category.
        SubmitActivity form = photograph(start(CustomCameraActivity.class, "is_appraisal", 5), 4);
        settle();
        type(form, R.id.et_desc, "铜镜一面");
        tap(form, R.id.classifi_rl);
        confirmDialog();
        tap(form, R.id.submit_ll);
        Intent circle = waitStarted(form);
        // No pay screen follows: the form opens CircleaActivity, and the photos are saved on a
        // things record instead of an appraisal order.
        assertTrue(circle.getComponent().getClassName().endsWith("CircleaActivity"));
        assertEquals(4, backend.state().find("things", "desc", "铜镜一面").getAsJsonArray("img").size());
    }

    /** Online 1v1 with the chosen expert: photos and a category are needed; the order has his price. */
    @Test
    public void onlineOneToOne() throws Exception {
        login("13800000001");
        // The form gets its expert, price and single allowed category from the intent.
        ArrayList<NewExpertBean.DataBean.CateBean> cate = cate("1", "瓷器");
        Intent i = new Intent(app(), SpeedOnlineActivity.class).putExtra("id", "1").putExtra("money", "50.00")
                .putExtra("name", "李老师").putExtra("formJianDing", 1).putExtra("cate", cate);
        SpeedOnlineActivity form = start(i);
        type(form, R.id.et_desc, "玉佩");
        // A description alone is refused for lack of photos.
        tap(form, R.id.btn_tijiao);
        waitToast("请添加鉴定图片");
        RecyclerView photos = form.findViewById(R.id.online_recyclerview);
        // Row 0 is the add cell, so after four picks the list has five rows: four photos plus that
        // cell.
        row(photos, 0).performClick();
        pickPhotos(form, 4);
        waitFor(() -> items(photos) == 5);
        tap(form, R.id.btn_tijiao);
        // Photos without a chosen category are still refused.
        waitToast("请选择一个分类！");
        ((ViewGroup) form.findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        // The first flow-layout chip is the one category passed in, so catg_id 1 ends up on the
        // order.
        tap(form, R.id.btn_tijiao);
        Intent pay = waitStarted(form);
        assertEquals("50.00", pay.getStringExtra("Pay_amount"));
        assertEquals("0", order("玉佩").get("type").getAsString());
        assertEquals("1", order("玉佩").get("catg_id").getAsString());
    }

    /** An expert picked from the list in place of the first one gets the order. */
    @Test
    public void onlineOneToOneWithPickedExpert() throws Exception {
        login("13800000001");
        ArrayList<NewExpertBean.DataBean.CateBean> cate = cate("3", "书画");
        SpeedOnlineActivity form = start(new Intent(app(), SpeedOnlineActivity.class).putExtra("id", "1")
                .putExtra("money", "50.00").putExtra("name", "李老师").putExtra("categary", "书画").putExtra("cate", cate));
        // choice starts ExpertListActivity for a result, and that pending request is kept so the
        // list's answer can be fed back to the form.
        tap(form, R.id.choice);
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        ExpertListActivity list = start(waitStarted(form));
        RecyclerView experts = list.findViewById(R.id.newjianding_recyclerview);
        waitFor(() -> items(experts) == 1);
        row(experts, 0).performClick();
        // The list's result intent is delivered to the form by hand through its shadow, with
        // request code 10.
        shadowOf(form).receiveResult(ask, 10, shadowOf(list).getResultIntent());
        // The form now shows the picked expert instead of the one from its intent.
        assertEquals("王老师", text(form, R.id.ex_name));
        type(form, R.id.et_desc, "山水画");
        RecyclerView photos = form.findViewById(R.id.online_recyclerview);
        row(photos, 0).performClick();
        pickPhotos(form, 4);
        waitFor(() -> items(photos) == 5);
        ((ViewGroup) form.findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        tap(form, R.id.btn_tijiao);
        waitStarted(form);
        // The order goes to expert 2, the picked one, not to expert 1 from the intent.
        assertEquals("2", order("山水画").get("expert_id").getAsString());
    }

    /** The coupons for an order of 50: only those whose threshold is reached can be chosen. */
    @Test
    public void chooseCoupon() {
        login("13800000001");
        // The type, appraisal_type and price 50.00 decide which coupons are listed and which reach
        // their threshold.
        SelectCouponActivity pick = start(SelectCouponActivity.class, "type", 0, "appraisal_type", 0, "price", "50.00");
        RecyclerView list = pick.findViewById(R.id.recy);
        waitFor(() -> items(list) == 3);
        // Three coupons are listed and one is usable at 50.
        assertEquals("有1张优惠券可以用", text(pick, R.id.tv_num));
        // Row 1 is the usable coupon; ticking its box returns it at once with RESULT_OK.
        row(list, 1).findViewById(R.id.cb).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Coupon.DataBean chosen = (Coupon.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("coupon");
        assertEquals(101, chosen.getUser_coupon_id());
    }

    /** The one category an expert's form is started with. */
    private static ArrayList<NewExpertBean.DataBean.CateBean> cate(String id, String name) {
        NewExpertBean.DataBean.CateBean c = new NewExpertBean.DataBean.CateBean();
        c.setCatg_id(id);
        c.setCatg_name(name);
        ArrayList<NewExpertBean.DataBean.CateBean> cate = new ArrayList<>();
        cate.add(c);
        return cate;
    }
}
