/*
 * WebViewClient for the payment page. It lets http and https pages load in the WebView, while also
 * handing .apk links to an outside viewer. It sends weixin, alipays, mailto and tel links to
 * whatever app handles them. It shows the fragment's loading dialog while each page loads. After a
 * successful external launch, it posts ClientRedirectTask two seconds later on the main looper.
 */
package com.EldaLio.module.pay.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.EldaLio.util.Logger;
import com.EldaLio.util.ToastHelper;

/**
 * WebClient
 */
class WebPayClient extends WebViewClient {
    final WebPayFragment fragment;

    WebPayClient(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; only a successful external launch
        // returns true.
        boolean handled = false;
        Logger.info("url ================> " + url);
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // The .apk link is also opened with ACTION_VIEW, but handled stays false, so the
            // WebView still receives the URL.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.fragment.startActivity(intent);
            }
        } else if (url.startsWith("weixin://")
                || url.startsWith("alipays://")
                || url.startsWith("mailto:")
                || url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The BROWSABLE category with a null component limits the launch to activities
                // that accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                this.fragment.startActivity(intent);
                // ClientRedirectTask runs 2000 ms later on the main thread, after the external app
                // has been started.
                new Handler(this.fragment.getActivity().getMainLooper()).postDelayed(new ClientRedirectTask(WebPayClient.this), 2000L);
                handled = true;
            } catch (Exception e) {
                if (url.startsWith("weixin://")) {
                    // context is cleared in WebPayFragment.onDestroy, so this check skips UI work
                    // once the fragment is destroyed.
                    if (this.fragment.context != null) {
                        ToastHelper.showToast(this.fragment.getActivity(), "请下载微信");
                    }
                } else if (url.startsWith("alipays://")) {
                    if (this.fragment.context != null) {
                        ToastHelper.showToast(this.fragment.getActivity(), "请下载支付宝");
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Same destroyed-fragment check as above, guarding the loading dialog.
        if (this.fragment.context != null) {
            this.fragment.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.fragment.context != null) {
            this.fragment.hideLoading();
        }
    }
}
