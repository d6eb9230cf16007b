/*
 * Base fragment that callers can ask to scroll its content back to the top.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import cn.teltevik.taoguqu.base.BaseFragment;

public abstract class BaseScorllTopFragment extends BaseFragment {
    public abstract void scroolTop();
}
