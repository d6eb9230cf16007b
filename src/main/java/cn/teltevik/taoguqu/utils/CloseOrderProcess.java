package cn.teltevik.taoguqu.utils;

import cn.teltevik.taoguqu.classify.activity.OnlineExpertsActivity;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.newhome.activity.NewJianBaoActivity;
import cn.teltevik.taoguqu.newhome.activity.SortActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedOnlineActivity;
import cn.teltevik.taoguqu.newhome.activity.SubmitActivity;

/**
 * Closes the screens of an appraisal order in progress (they register with {@link AppManager}):
 * taking the photos, submitting, choosing the kind of appraisal or the expert.
 */
public class CloseOrderProcess {

    /** After the order ended: every screen of the process. */
    public static void closeOnline() {
        closeOnlineExceptSubmit();
        AppManager.getInstance().removeActivity(SubmitActivity.class);
    }

    /** After a failed payment: every screen but the submit screen, where the order can be paid again. */
    public static void closeOnlineExceptSubmit() {
        AppManager.getInstance().removeActivity(CustomCameraActivity.class);
        AppManager.getInstance().removeActivity(NewJianBaoActivity.class);
        AppManager.getInstance().removeActivity(SortActivity.class);
        AppManager.getInstance().removeActivity(OnlineExpertsActivity.class);
        AppManager.getInstance().removeActivity(SpeedActivity.class);
        AppManager.getInstance().removeActivity(SpeedOnlineActivity.class);
    }

    /** The photo and submit screens. */
    public static void closephoSub() {
        AppManager.getInstance().removeActivity(CustomCameraActivity.class);
        AppManager.getInstance().removeActivity(SubmitActivity.class);
    }
}
