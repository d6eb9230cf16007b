/*
 * A TextView whose setText output depends on a display type. For the normal type, or the zero
 * value seen during construction, text passes through unchanged. For the other types, long text is
 * cut, given "..." and followed by a red six-character notice. Clicks report onAll and then the
 * callback for the current type.
 */
package cn.teltevik.taoguqu.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CosTextView extends TextView{
    private SpannableStringBuilder spannableStringBuilder;
    private static String desc1="限时免费查看";
    private static String desc2="付费查看更多";
    public static final int NORMAl=1;
    public static final int FREE=2;
    public static final int MONEY=3;

    private int length;

    /**
     * Character limit for the non-normal types; 0 means the default of 18. It is read only by the
     * next setText, so text already shown is not cut again.
     */
    public void setLength(int length) {
        this.length = length;
    }

    private int showtype=NORMAl;
    public CosTextView(Context context) {
        this(context,null);
    }

    public CosTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CosTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getType() {
        return showtype;
    }

    /**
     * Stores the type only; the shown text keeps its old form until setText runs again.
     */
    public void setType(int type) {
        this.showtype = type;
    }

    private CosListener listener;

    /**
     * Replaces any earlier click listener. The captured argument is checked on each click, so
     * passing null leaves a listener that does nothing.
     */
    public void setListener(final CosListener listener) {
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onAll();
                    switch (showtype){
                        case NORMAl:
                            listener.onNormal();
                            break;
                        case FREE:
                            listener.onFree();
                            break;
                        case MONEY:
                            listener.onMoney();
                            break;
                    }
                }
            }
        });
    }
    /**
     * Rebuilt on every setText, because setText inserts into the builder and a reused one would
     * gather earlier text.
     */
    private  void  initBuilder(){
        if (showtype==NORMAl){
            spannableStringBuilder=new SpannableStringBuilder("");
        }else {
            String  desc= showtype==FREE?desc1:desc2;
            spannableStringBuilder = new SpannableStringBuilder(desc);
//设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D14531"));
            // The span covers 0 to 6, the full length of either notice; being exclusive at both
            // ends, text inserted later at index 0 lands before it, so only the notice stays red.
            spannableStringBuilder.setSpan(colorSpan, 0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // When setText runs from the TextView constructor, showtype is still 0 because its
        // initializer has not run. That value is treated as NORMAl, so the text passes through
        // unchanged.
        initBuilder();
        if (showtype==NORMAl||showtype==0){
            super.setText(text, type);
        }else {
            // Example: with length 0, a 25-character text becomes its first 18 characters, then
            // "...", then the notice; text of 18 or fewer characters is shown as is, with no
            // notice.
            if (!TextUtils.isEmpty(text)&&text.length()>(length==0?18:length)){
                String str=text.subSequence(0,length==0?18:length)+"...";
                super.setText(spannableStringBuilder.insert(0,str), type);
            }else {
                super.setText(text, type);
            }
        }

    }
    public  interface  CosListener{
        void  onNormal();
        void  onFree();
        void  onMoney();
        void  onAll();

    }
    /**
     * Goes through the overridden setText, so the current type still applies.
     */
    public void  setNormalText(CharSequence text){
        setText(text);

    }
    /**
     * No-op CosListener, so callers override only the callbacks they need.
     */
    public  static class SimpleCosListImp  implements  CosListener{

        @Override
        public void onNormal() {

        }

        @Override
        public void onFree() {

        }

        @Override
        public void onMoney() {

        }

        @Override
        public void onAll() {

        }
    }

}
