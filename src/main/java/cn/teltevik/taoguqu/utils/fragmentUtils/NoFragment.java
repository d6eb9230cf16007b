package cn.teltevik.taoguqu.utils.fragmentUtils;

import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * A page of a {@link CompatActivity}: it starts the next page in the same activity and takes its
 * own toolbar, whose back arrow closes the page.
 */
public class NoFragment extends Fragment {

    private Toolbar mToolbar;

    /** The page's toolbar. */
    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /** Shows the back arrow (this icon) on the toolbar; tapping it closes the page. */
    protected void displayHomeAsUpEnabled(@DrawableRes int icon) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public final <T extends NoFragment> void startFragment(Class<T> clazz) {
        ((CompatActivity) getActivity()).startFragment(clazz);
    }

    public final <T extends NoFragment> void startFragment(T fragment) {
        ((CompatActivity) getActivity()).startFragment(fragment);
    }
}
