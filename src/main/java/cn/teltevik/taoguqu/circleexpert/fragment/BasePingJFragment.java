/*
 * Base for the steps of the appraisal flow: next swaps a fragment into a container and records it
 * on the back stack, back undoes one step when there is one, and clear ends the flow.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * @describe 评鉴流程基类fragment
 */

public class BasePingJFragment extends Fragment {

    public void back(){
        //退出fragment
        int cout = getFragmentManager().getBackStackEntryCount();
        if (cout>0){
            getFragmentManager().popBackStack();
        }
    }

    public void next(int container, Fragment fragment){
        // 下一步，加载下个页面
        getFragmentManager()
                .beginTransaction()
                .replace(container,fragment)
                .addToBackStack(null)
                .commit();
    }

    public void clear(){
        //清除所有fragment
        getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Popping only undoes back-stacked transactions, so this fragment is also removed on its
        // own.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
