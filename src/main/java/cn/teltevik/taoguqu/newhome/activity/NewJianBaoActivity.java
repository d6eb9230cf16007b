/*
 * Screen that offers the appraisal entry points. Taps on the registered rows open the online
 * experts list, the offline store list or the sort picker, or close the screen. The activity adds
 * itself to the AppManager registry when its view is built, and removes itself before finishing
 * through the back row. initView must run before init, because init attaches listeners to the
 * views that initView looks up.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.classify.activity.OnlineExpertsActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.newhome.bean.SortBean;
import cn.teltevik.taoguqu.utils.AppManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewJianBaoActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout mOnlineOneOr;
    private LinearLayout mOfflineIdentifiication;
    private LinearLayout mJianbaoDashang;
    private LinearLayout mBackJianbao;
    private LinearLayout mRapidIdentifiication;
    private List<SortBean> data = new ArrayList<>();
    private String type;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_new_jianbao);
        // Registering here pairs with the remove call in the back branch of onClick, so the
        // registry does not keep this screen once it closes that way.
        AppManager.getInstance().add(this);
        mOnlineOneOr = ((LinearLayout) findViewById(R.id.online_one_or));
        mOfflineIdentifiication = ((LinearLayout) findViewById(R.id.offline_identifiication));
        mJianbaoDashang = ((LinearLayout) findViewById(R.id.jianbao_dashang));
        mBackJianbao = ((LinearLayout) findViewById(R.id.back_jianbao));
        mRapidIdentifiication = ((LinearLayout) findViewById(R.id.rapid_identifiication));
        init();

    }

    /**
     * Routes taps on these four rows to this activity's onClick, which tells them apart by view
     * id.
     */
    private void init() {
        mOnlineOneOr.setOnClickListener(this);
        mOfflineIdentifiication.setOnClickListener(this);
        mBackJianbao.setOnClickListener(this);
        mRapidIdentifiication.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online_one_or:
                Intent intent1 = new Intent(getApplication(), OnlineExpertsActivity.class);
                startActivity(intent1);
                break;
            case R.id.offline_identifiication:
                // The offline store list receives an int extra named type with the value 4. The
                // sort screen below gets type 1 under the same key.
                Intent intent3 = new Intent(getApplication(), OfflineStoreListActivity.class);
                intent3.putExtra("type", 4);
                startActivity(intent3);
                break;
            case R.id.jianbao_dashang:
            // Both ids fall through to the same step: back unregisters from AppManager and closes.
            case R.id.back_jianbao:
                AppManager.getInstance().remove(this);
                finish();
                break;
            case R.id.rapid_identifiication:
                // The analytics event is recorded before the sort screen launches. The intent is
                // built on the application context and carries FLAG_ACTIVITY_NEW_TASK.
                MobclickAgent.onEvent(MyApplication.context, "randomSession_chooseSort");
                Intent intent = new Intent(MyApplication.context,SortActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
