package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;

import java.util.ArrayList;

import cn.teltevik.taoguqu.jianding.adapter.ExpertMoreAdapter;

/**
 * The image grid of an appraisal order's detail: the same image-URL grid as the appraisal screens'
 * ExpertMoreAdapter (a click reports the image's position to the OnItemClickListener).
 */
public class GridImageAdapter extends ExpertMoreAdapter {

    public GridImageAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }
}
