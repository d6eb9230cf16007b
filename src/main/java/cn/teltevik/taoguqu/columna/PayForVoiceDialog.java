package cn.teltevik.taoguqu.columna;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import cn.teltevik.taoguqu.mine.views.CommonDialog;

/**
 * Offered when the trial of a paid voice column ends: buy the full audio for the given price, or
 * cancel. The app's common two-button dialog with this question.
 */
public class PayForVoiceDialog {

    public interface AllListener {
        void sure();

        void cancel();
    }

    public static class Builder {
        private final CommonDialog.Builder builder;

        public Builder(Context context) {
            builder = new CommonDialog.Builder((Activity) context);
        }

        public Builder setMoney(String money) {
            builder.setAll("试听已结束，支付￥" + money + "收听完整内容", "取消", "立即购买");
            return this;
        }

        public Builder setAllListener(final AllListener listener) {
            builder.setAllListener(new CommonDialog.AllListener() {
                @Override
                public void cancel() {
                    listener.cancel();
                }

                @Override
                public void sure() {
                    listener.sure();
                }
            });
            return this;
        }

        public PopupWindow build() {
            return builder.build();
        }
    }
}
