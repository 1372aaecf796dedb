package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;

/**
 * 协议页：protocol_Type 1 = 隐私声明，2 = 服务协议
 */
public class ProtocolFragment extends BackListenerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_protocol_k"), container, false);
        WebView webView = (WebView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_protocol_web_view"));
        int protocolType = getArguments() == null ? 0 : getArguments().getInt("protocol_Type");
        String url = protocolType == 1 ? AppConfig.privacyUrl : AppConfig.agreementUrl;
        ((BaseAccountActivity) getActivity()).setTitle(protocolType == 1 ? "隐私声明" : "服务协议");
        ((BaseAccountActivity) getActivity()).setBackVisible(false);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }
}
