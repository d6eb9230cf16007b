/*
 * Shows the success screen after a one-key-to-auction submission. It inflates the layout, titles
 * the bar and wires the finish button to close the hosting activity.
 */
package cn.teltevik.taoguqu.circleexpert.keyresale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;

/**
 * 一键送拍提交成功页。KeyResaleActivity swallows the back key while it shows, so its own button
 * closes the screen.
 */
public class ResaleSucFragment extends BasePingJFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resale_suc, container, false);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("提交成功");
        view.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity instead of popping the fragment, so one tap leaves
                // the whole flow.
                getActivity().finish();
            }
        });
        return view;
    }
}
