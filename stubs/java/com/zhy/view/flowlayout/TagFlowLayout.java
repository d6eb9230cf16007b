// Stand-in for zhy flowlayout (com.zhy.view.flowlayout, not served on Maven Central): a FlowLayout of the adapter's
// tag views; a tap toggles the tag's checked state (at most max_select tags, -1 = any number, read from the
// layout's max_select attribute) and calls the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private final int maxSelect;
    /**
     * This set is kept only in memory. Unlike the library, the checked positions are not saved and
     * restored with the view's instance state.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int max = -1;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) max = attrs.getAttributeIntValue(i, -1);
        }
        maxSelect = max;
    }

    /**
     * Every tag starts unchecked here. The library's adapter can preselect positions with
     * setSelectedList and can report data changes, and neither happens in this stub.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView holder = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tag.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(holder, lp);
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(holder, position);
                    if (onTagClickListener != null) onTagClickListener.onTagClick(holder, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void toggle(TagView holder, int position) {
        if (holder.isChecked()) {
            holder.setChecked(false);
            selected.remove(position);
            return;
        }
        if (maxSelect == 1 && !selected.isEmpty()) {
            int old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        }
        holder.setChecked(true);
        selected.add(position);
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        onTagClickListener = l;
    }

    /** Positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Holds one tag view and passes its checked state down (state_checked) to it. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean c) {
            if (checked != c) {
                checked = c;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
