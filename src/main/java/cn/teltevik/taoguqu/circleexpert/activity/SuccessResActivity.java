/*
 * Shows a confirmation screen after a sale submission, with a message whose middle phrase is drawn
 * in an accent color. Both the toolbar back icon and the button only finish the activity.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.WindowsUtils;

public class SuccessResActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View line;
    private TextView tv;
    private Button btn;
    String suffixText;
    String prefixText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets the layout extend under the status bar and asks for dark status bar icons on a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_success_res);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        line = findViewById(R.id.line);
        tv = (TextView) findViewById(R.id.tv);
        btn = (Button) findViewById(R.id.btn);

        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("提交成功");

        String str1 = "3个工作日内";
        prefixText = "    尊敬的藏宝阁用户，你已成功提交售卖信息，\\n  客服会在";
        // The literal contains an escaped backslash-n, and this turns it into a real line break.
        prefixText = prefixText.replace("\\n", "\n");
        suffixText = " 联系您，请您耐心等待。";
        suffixText = suffixText.replace("\\n", "\n");


        SpannableStringBuilder style = new SpannableStringBuilder(str1);

        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span, so the
        // prefix and suffix added next stay uncolored.
        style.setSpan(foregroundColorSpan, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inserting at 0 shifts the existing span along with its text, so only the middle phrase
        // stays colored.
        style.insert(0, prefixText);
        style.append(suffixText);

        tv.setText(style);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
