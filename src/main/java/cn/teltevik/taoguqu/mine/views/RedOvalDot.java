/*
 * Shows a count badge as centred text on an oval background, or shows nothing when there is no
 * count. The drawable field holds 0 to mean the default red_oval_text background, and any other
 * value replaces it. Because the background is applied only inside setRedNum, setDrawableDes takes
 * effect at the next setRedNum call.
 */
package cn.teltevik.taoguqu.mine.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.teltevik.taoguqu.R;

public class RedOvalDot extends android.support.v7.widget.AppCompatTextView {
    @DrawableRes
    private int drawableDes = 0;

    public RedOvalDot(Context context) {
        super(context);
        init();
    }

    public RedOvalDot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedOvalDot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDrawableDes(@DrawableRes int drawableDes){
        this.drawableDes = drawableDes;
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }

    /**
     * 根据输入的数量设置显示效果如果num <= 0，就不显示，有内容就显示number
     *
     * @param num 数字
     */
    public void setRedNum(int num) {
        // For example, 0 or -3 clears both text and background, 5 shows "5", and 150 is capped to
        // "99+".
        if (num <= 0) {
            setBackground(null);
            setText("");
        } else {
            setBackgroundResource(drawableDes == 0 ? R.drawable.red_oval_text : drawableDes);
            setText(num >= 100 ? "99+" : String.valueOf(num));
        }

    }

    public void setRedNum(String num) {
        // Only null, empty or exactly "0" hide the badge; any other string is shown verbatim with
        // no 99+ cap, so "00", "-1" and "150" all appear as given.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            setBackground(null);
            setText("");
        } else {
            setBackgroundResource(drawableDes == 0 ? R.drawable.red_oval_text : drawableDes);
            setText(num);
        }
    }

}
