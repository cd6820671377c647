/*
 * Hosts a web page in a WebView under the app's own title bar, with an optional share button. The
 * two static starters put the title, URL and share data into the intent extras, and onCreate reads
 * them back to fill the title, load the page and show or hide the share button. The share values
 * stay in fields. The back arrow, the share button and the WebView's chrome client are each given
 * a listener or client built around this activity.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.bririvia.wutopon.parent.R;

public class H5Activity extends BaseActivity {

    TextView titleView;

    Button shareButton;

    WebView webView;
    /**
     * Created when the activity object is constructed, before onCreate, so it is ready when the
     * share button is wired up.
     */
    View.OnClickListener shareClickListener = new H5ShareClickListener(this);
    String url;
    String shareUrl;
    String shareContent;
    String shareTitle;

    /**
     * Sets no "hasShare" extra, so onCreate reads false and the share button stays hidden.
     */
    public static void start(Context context, String titleName, String H5Url) {
        Intent i = new Intent();
        i.setClass(context, H5Activity.class);
        i.putExtra("titleName", titleName);
        i.putExtra("url", H5Url);
        context.startActivity(i);
    }

    public static void startWithShare(Context context, String titleName, String H5Url, String shareUrl, String shareTitle, String shareContent, boolean needShare) {
        Intent i = new Intent();
        i.setClass(context, H5Activity.class);
        i.putExtra("titleName", titleName);
        i.putExtra("url", H5Url);
        i.putExtra("shareUrl", shareUrl);
        i.putExtra("shareTitle", shareTitle);
        i.putExtra("shareContent", shareContent);
        i.putExtra("hasShare", needShare);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base title is hidden and this layout's title_about view shows the page title
        // instead.
        setContentView(R.layout.activity_h5);

        // 标题
        getTitleView().setVisibility(View.GONE);
        // The progress indicator is shown before the page starts loading.
        showProgress();

        // WebView
        webView = (WebView) findViewById(R.id.webview_url);
        // 返回
        findViewById(R.id.title_left_arrow).setOnClickListener(new H5CloseClickListener(this));

        // 标题
        titleView = (TextView) findViewById(R.id.title_about);

        //分享
        shareButton = (Button) findViewById(R.id.h5_share_id);
        shareButton.setOnClickListener(shareClickListener);

        // 设置背景颜色 透明
        webView.setBackgroundColor(0);


        WebSettings webSettings = webView.getSettings();
        // 滚动条覆盖在内容之上
        webView.setVerticalScrollbarOverlay(true);

        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);  //support zoom，显示放大缩小 控件
        webSettings.setUseWideViewPort(true); //使用宽视口

        Bundle b = getIntent().getExtras();
        if (b != null) {

            // 标题
            String titleName = b.getString("titleName");
            // An empty or absent titleName leaves the layout's own title text in place.
            if (!StringUtil.isEmpty(titleName))
                titleView.setText(titleName);

            // 链接
            url = b.getString("url");
            // Nothing is loaded when the URL is empty or absent, and the WebView stays blank.
            if (!StringUtil.isEmpty(url))
                webView.loadUrl(url);

            shareUrl = b.getString("shareUrl");

            // 是否需要分享按钮
            boolean hasShare = getIntent().getExtras().getBoolean("hasShare");
            if (hasShare) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }

            shareTitle = b.getString("shareTitle");
            shareContent = b.getString("shareContent");

        }

        // The chrome client is set last, once the page load has already been started.
        WebChromeClient wvcc = new H5ChromeClient(this);
        webView.setWebChromeClient(wvcc);

    }
}
