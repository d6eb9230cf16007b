package cn.teltevik.taoguqu.columna;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.columna.fragment.InformationFragment;

/**
 * Hosts the lecturer application steps in R.id.fragment_up: InformationFragment (name, work,
 * introduction, area), then UPhotoFragment (ID card and certificates), then SuccuseFragment,
 * which sends the application and closes this screen.
 */
public class UpActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_up);
        // After a re-creation the fragment manager restores the current step itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_up) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_up, new InformationFragment())
                    .commit();
        }
    }

    @Override
    protected void initEvent() {

    }
}
