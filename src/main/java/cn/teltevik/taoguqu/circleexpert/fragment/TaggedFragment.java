/*
 * Shows one step of an appraisal flow where the user picks one of three radio options, then passes
 * that choice and the item data from its own arguments on to a FillDescFragment. onCreateView
 * reads the arguments and registers listeners, onCheckedChanged records the pick as a code in
 * isLike, and onClick either goes back or, once a pick exists, builds the next fragment's Bundle
 * and calls next. The arguments come in one of two shapes chosen by the isvoice flag: a voice id
 * and length, or a text string.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * 评鉴步骤标签选择
 */
public class TaggedFragment extends BasePingJFragment implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener{


    @Bind(R.id.zhen)
    RadioButton zhen;
    @Bind(R.id.jia)
    RadioButton jia;
    @Bind(R.id.cunyi)
    RadioButton cunyi;
    @Bind(R.id.rgroup)
    RadioGroup rgroup;
    @Bind(R.id.btn_goon)
    Button btnGoon;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    private boolean isFromVoice;
    /**
     * Selection code: 0 means nothing is chosen yet, and 1, 2 and 3 map to the zhen, jia and cunyi
     * buttons. The continue button refuses to proceed while it is 0.
     */
    private int isLike =0;
    private String voiceid;
    private String wenzi;
    private int voicelength;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, container, false);
        ButterKnife.bind(this, view);

        //取参数
        Bundle arguments = getArguments();
        // The creator of this fragment must have set arguments, or this call fails on a null
        // Bundle. A missing isvoice key reads as false and sends the fragment down the text path.
        isFromVoice = arguments.getBoolean("isvoice");

        if (isFromVoice){
            voiceid = arguments.getString("voiceid");
            // A missing voicelength falls back to 0. The fields of the path not taken stay null or
            // 0.
            voicelength = arguments.getInt("voicelength",0);
        }else {
            wenzi = arguments.getString("wenzi");
        }
        // One listener serves both the continue button and the back image, and onClick tells them
        // apart by view id.
        btnGoon.setOnClickListener(this);
        rgroup.setOnCheckedChangeListener(this);

        ivBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放和fragment绑定的注解
        ButterKnife.unbind(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_back:
                back();
                break;
            case R.id.btn_goon:
                if (isLike==0){
                    ToastUtils.showToast(getContext(),"你必须选择一个选项!");
                    return;
                }
                FillDescFragment fillDescFragment = new FillDescFragment();
				Bundle arguments = new Bundle();
                // Stores the code under the key spelled chioce, so the receiver has to read that
                // exact key; for example, checking jia sends 2.
                arguments.putInt("chioce",isLike);

                // Forwards the same shape of arguments that arrived, so the next step can tell
                // voice from text the same way this one did.
                if (isFromVoice){
                    arguments.putBoolean("isvoice",true);
                    arguments.putString("voiceid",voiceid);
                    arguments.putInt("voicelength",voicelength);
                }else {
                    arguments.putBoolean("isvoice",false);
                    arguments.putString("wenzi",wenzi);
                }
                fillDescFragment.setArguments(arguments);

                // next comes from BasePingJFragment and targets the fl_pingjian container.
                next(R.id.fl_pingjian,fillDescFragment);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than the three buttons leave isLike unchanged.
        switch (checkedId){

            case R.id.zhen:
                isLike = 1;
                break;
            case R.id.jia:
                isLike = 2;
                break;
            case R.id.cunyi:
                isLike = 3;
                break;

        }
    }
}
