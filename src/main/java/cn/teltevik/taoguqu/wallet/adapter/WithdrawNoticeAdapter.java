/*
 * Shows a list of notice strings, one TextView row each, inflated from item_withdraw_notice. Only
 * the last row is scanned for the customer-service phrase; its first occurrence is colored and
 * made clickable, and a tap hands the whole row text to the listener passed to setOnItemListener.
 * Other rows, and a last row without the phrase, are shown as plain text. The click span reads the
 * listener field at tap time, so the listener can be set after binding.
 */
package cn.teltevik.taoguqu.wallet.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseSimpleAdapter;
import cn.teltevik.taoguqu.base.OnItemListener;

public class WithdrawNoticeAdapter extends BaseSimpleAdapter<String, WithdrawNoticeAdapter.NoticeHolder> {
    private OnItemListener<String> onItemListener;

    public void setOnItemListener(OnItemListener<String> onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    protected NoticeHolder onCreateChildViewHoler(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        String content = mList.get(position);
        TextView tv_notice = (TextView) holder.itemView;
        // Only the final row gets the span treatment; all earlier rows skip the split.
        if (position == mList.size() - 1) {
            setSapn(tv_notice, content);
        } else {
            tv_notice.setText(content);
        }
    }

    // Colors the customer-service phrase in the text and makes it clickable.
    private void setSapn(TextView tv_notice, String content) {
        String other = "咨询客服";
        // Limit 2 splits at the first occurrence only, and keeps a trailing empty part: "请咨询客服"
        // gives ["请", ""], so length is 2 and the span covers 1 to 5.
        String[] splitContent = content.split(other, 2);
        // Length 1 means the phrase is absent, so the row falls back to plain text.
        if (splitContent.length == 2) {
            String start = splitContent[0];
            String end = splitContent[1];
            // Without LinkMovementMethod the TextView never routes taps to the ClickableSpan.
            tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(start + other + end);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#B18750"));
            spannableString.setSpan(foregroundColorSpan, start.length(), start.length() + other.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onItemListener != null) {
                        // Passes the full row text, not just the clicked phrase.
                        onItemListener.onclick(content);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default underline and paints with the TextView's link color.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, start.length(), start.length() + other.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_notice.setText(spannableString);
        } else {
            tv_notice.setText(content);
        }
    }

    static class NoticeHolder extends RecyclerView.ViewHolder {
        public NoticeHolder(View itemView) {
            super(itemView);
        }
    }
}
