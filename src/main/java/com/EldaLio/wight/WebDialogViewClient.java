package com.EldaLio.wight;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDialogViewClient extends WebViewClient {
    final WebDialog dialog;

    WebDialogViewClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
