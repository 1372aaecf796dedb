/*
 * Hosts the payment WebView. It reads url and orderId from its arguments, enables JavaScript and
 * wide-viewport zoom, installs WebPayClient and loads the url. It owns the loading dialog that
 * WebPayClient shows and hides. The package-private context and orderId fields are shared with
 * WebPayClient and ClientRedirectTask. context is set when the view is created and cleared in
 * onDestroy, and the client checks it before touching the UI.
 */
package com.EldaLio.module.pay.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.Loading.LoadingDialog;

/**
 * <b>功能描述：</b>web支付<br>
 */
public class WebPayFragment extends BackListenerFragment {
    private WebView webView;
    /**
     * Non-null from view creation until onDestroy; WebPayClient uses it as an is-alive flag.
     */
    Context context;
    private LoadingDialog loadingDialog = null;
    /**
     * Read by ClientRedirectTask and copied into AppConfig.orderId.
     */
    String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_activity_web", "layout"), container, false);
        context = getActivity();
        webView = (WebView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "webview"));

        loadingDialog = new LoadingDialog.Builder(getActivity())
                .setStyle(ResourceUtils.getResId(getActivity(), "OkGame_Dialog_theme", "style"))
                .build();
        loadingDialog.setCanceledOnTouchOutside(false);

        ((BaseAccountActivity)getActivity()).setAccountNameVisible(true);

        // Runs after the loading dialog is built, because page events reach showLoading, which
        // uses loadingDialog directly.
        loadPayUrl();

        return view;
    }

    public void loadPayUrl() {
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        orderId = bundle.getString("orderId");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setInitialScale(100);
        // 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new WebPayClient(this));
        Logger.info("==============================    " + url);
        webView.loadUrl(url);
    }

    final void showLoading() {
        // The isShowing check keeps repeated onPageStarted calls, e.g. during redirects, from
        // showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on stop so the dialog does not stay up while the fragment is hidden; the next
        // page start may show it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitle("支付中心");
        ((BaseAccountActivity) getActivity()).setBackVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }
}
