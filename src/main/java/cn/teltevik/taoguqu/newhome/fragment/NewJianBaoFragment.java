/*
 * Builds the screen of four clickable tiles from the fragment_new_jianbao layout, and each tile
 * opens its own activity. initView inflates the layout, keeps a reference to each tile and then
 * calls init, which registers the fragment as their shared click listener. onClick switches on the
 * clicked view's id to build an Intent from the application context. For most tiles it attaches an
 * integer "type" extra before starting the activity.
 */
package cn.teltevik.taoguqu.newhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.newhome.activity.PlayActivity;
import cn.teltevik.taoguqu.newhome.activity.SortActivity;
import cn.teltevik.taoguqu.newhome.activity.SortExpertActivity;
import cn.teltevik.taoguqu.newhome.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

public class NewJianBaoFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mOnlineOneOr;
    private LinearLayout mJianbaoDashang;
    private LinearLayout mOfflineIdentifiication;
    private LinearLayout mRapidIdentifiication;
    private List<SortBean> data=new ArrayList<>();
    private String type;

    @Override
    public View initView() {
        // The null root means the layout is inflated without attaching it to a parent here.
        View view = View.inflate(mContext, R.layout.fragment_new_jianbao, null);
        mOnlineOneOr = view.findViewById(R.id.online_one_or);
        mOfflineIdentifiication = view.findViewById(R.id.offline_identifiication);
        mJianbaoDashang = view.findViewById(R.id.jianbao_dashang);
        mRapidIdentifiication = view.findViewById(R.id.rapid_identifiication);
        // Must run after the findViewById calls, since init dereferences all four tile fields and
        // would throw NullPointerException on any that is still null.
        init();
        return view;
    }

    private void init() {
        mOnlineOneOr.setOnClickListener(this);
        mOfflineIdentifiication.setOnClickListener(this);
        mJianbaoDashang.setOnClickListener(this);
        mRapidIdentifiication.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Each tile opens its own screen. The "type" extra (sent as "aedtype", which no target
        // read) tells the target which mode to open in: 0 for expert sorting, 4 and 3 for two
        // variants of SortActivity.
        switch (v.getId()){
            // The two SortExpertActivity and PlayActivity tiles and the two SortActivity tiles
            // share a single listener, so only the view id tells them apart.
            case R.id.online_one_or:
                Intent expert = new Intent(MyApplication.context, SortExpertActivity.class);
                // Starting an activity from the application context rather than an Activity
                // requires FLAG_ACTIVITY_NEW_TASK, and the other three cases repeat it for the
                // same reason.
                expert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                expert.putExtra("type",0);
                startActivity(expert);
                break;
            case R.id.offline_identifiication:
                Intent frag = new Intent(MyApplication.context, PlayActivity.class);
                // PlayActivity gets no "type" extra, unlike the other three targets.
                frag.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                startActivity(frag);
                break;
            case R.id.jianbao_dashang:

                Intent dashang = new Intent(MyApplication.context, SortActivity.class);
                dashang.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both SortActivity tiles open the same class, so this value of 4, against 3 for
                // the quick tile, is the only thing that lets SortActivity tell them apart.
                dashang.putExtra("type",4);


                startActivity(dashang);
                break;


            case R.id.rapid_identifiication:
                Intent intent = new Intent(MyApplication.context, SortActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type",3);

                startActivity(intent);
                break;

        }
    }
}
