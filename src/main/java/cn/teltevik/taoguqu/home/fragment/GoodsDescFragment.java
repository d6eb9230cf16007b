package cn.teltevik.taoguqu.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.GoodsDetails;
import cn.teltevik.taoguqu.utils.Contant;

/**
 * The lower page of the goods screen (dragged up from the first): the goods' description and its
 * picture-and-text detail page.
 */
public class GoodsDescFragment extends Fragment {
    private TextView tvDesc;
    private WebView webView;
    private GoodsDetails goodsDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment3, container, false);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        webView = (WebView) rootView.findViewById(R.id.web_goods);
        webView.setWebViewClient(new WebViewClient());
        if (goodsDetails != null) {
            show();
        }
        return rootView;
    }

    /**
     * Called with the loaded goods; shown at once if the view exists, else when it is made.
     */
    public void initView(GoodsDetails goodsDetails) {
        this.goodsDetails = goodsDetails;
        if (webView != null) {
            show();
        }
    }

    private void show() {
        GoodsDetails.DataBean data = goodsDetails.getData();
        if (data != null) {
            tvDesc.setText(data.getDesc());
            webView.loadUrl(Contant.GOODS_H5_URL + data.getId());
        }
    }
}
