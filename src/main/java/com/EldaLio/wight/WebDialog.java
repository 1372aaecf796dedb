/*
 * Dialog that shows a title and web content with a close area. The constructor inflates the layout
 * by resource name; onCreate sets it, finds the WebView, close frame and title, sets the title,
 * enables JavaScript, and loads the content. Taps on the close frame go to onClick, which passes
 * the dialog and the view to the listener when one is set.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;

public class WebDialog extends Dialog implements View.OnClickListener {
    public interface WebDialogClickListener {
        public void onDialogClick(WebDialog dialog , View v);
    }

    private FrameLayout closeLayout;
    private TextView titleView;
    public View contentView;
    public WebView webView;
    public Context context;
    public String url;
    private String title;
    public WebDialogClickListener listener;

    public WebDialog(Context context, String title, String url, WebDialogClickListener listener) {
        // Without an explicit theme, a style resource is looked up by name and used.
        this(context, ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"), title, url, listener);
    }

    public WebDialog(Context context, int theme, String title, String url, WebDialogClickListener listener) {
        super(context, theme);
        this.context = context;
        this.url = url;
        this.title = title;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_web", "layout"), null);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDialogClick(this, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        
        webView = (WebView) findViewById(ResourceUtils.getResId(context, "webview", "id"));
        closeLayout = (FrameLayout) findViewById(ResourceUtils.getResId(context, "l_dialog_web_close", "id"));
        titleView = (TextView) findViewById(ResourceUtils.getResId(context, "l_dialog_web_title", "id"));
        
        // Only the close frame is wired to onClick, and onClick does not dismiss, so closing is up
        // to the listener.
        closeLayout.setOnClickListener(this);
        titleView.setText(title);
        
        webView.getSettings().setJavaScriptEnabled(true);
        // Color 0 is fully transparent, so the dialog background shows through the page.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebDialogViewClient(this));
        // Content that is not a URL is treated as an HTML string.
        if (CommonUtils.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
        
    }

}
