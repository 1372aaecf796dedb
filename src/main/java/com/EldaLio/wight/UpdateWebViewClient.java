/*
 * WebView client for the update dialog. Link loading is left to the default WebViewClient
 * behaviour, so it adds no URL handling of its own.
 */
package com.EldaLio.wight;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UpdateWebViewClient extends WebViewClient{
        final UpdateDialog dialog;

        UpdateWebViewClient(UpdateDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
