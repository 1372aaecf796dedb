/*
 * Shows customer service contact rows for QQ, phone and QQ group inside BaseAccountActivity. Each
 * row opens a confirm dialog whose callback does the work, and the phone row's callback passes
 * through the permission chain before ending in callPhone here. Row visibility is set in onStart
 * from AppConfig, so it is rechecked each time the fragment starts again.
 */
package com.EldaLio.module.user.fragment.customerservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;

public class CustomerServiceFragment extends BackListenerFragment implements View.OnClickListener {

    private FrameLayout qqLayout;
    private FrameLayout phoneLayout;
    private FrameLayout qqGroupLayout;
    /**
     * Filled from the "canBack" argument; it stays false when the fragment has no arguments, as
     * when BaseAccountActivity opens it for type 3.
     */
    private boolean canBack = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a new inflater from the activity, not the one passed in, and
        // is not attached to the container.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_custom_service"), container, false);
        qqLayout = view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_custom_service_qq_layout"));
        qqLayout.setOnClickListener(this);
        qqGroupLayout = view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_custom_service_qqGroup_layout"));
        qqGroupLayout.setOnClickListener(this);
        phoneLayout = view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_custom_service_phone_layout"));
        phoneLayout.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            canBack = bundle.getBoolean("canBack");
        }
        ((BaseAccountActivity) getActivity()).setTitle("客服");
        if (canBack) {
            ((BaseAccountActivity) getActivity()).setBackVisible(true);
        } else {
            ((BaseAccountActivity) getActivity()).setBackVisible(false);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(AppConfig.customerServicePhone)) {
            // INVISIBLE rather than GONE keeps each hidden row's space, so the other rows keep
            // their positions.
            phoneLayout.setVisibility(View.INVISIBLE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(AppConfig.customerServiceQq)) {
            qqLayout.setVisibility(View.INVISIBLE);
        } else {
            qqLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(AppConfig.customerServiceQqGroup)) {
            qqGroupLayout.setVisibility(View.INVISIBLE);
        } else {
            qqGroupLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click; a view matching none of the three is ignored.
        if (id == ResourceUtils.getResId(getActivity(), "l_frg_custom_service_qq_layout", "id")) {
            Dialogs.showTip(getActivity(), "联系QQ客服", new OpenQqCallback(this));
        } else if (id == ResourceUtils.getResId(getActivity(), "l_frg_custom_service_phone_layout", "id")) {
            Dialogs.showTip(getActivity(), "拨打客服电话", new CallPhoneCallback(this));
        } else if (id == ResourceUtils.getResId(getActivity(), "l_frg_custom_service_qqGroup_layout", "id")) {
            Dialogs.showTip(getActivity(), "加入QQ群", new JoinQqGroupCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ACTION_CALL dials without a further user step and needs CALL_PHONE. Any exception, such as a
     * SecurityException or no handling app, is logged and shown as a toast.
     */
    final void callPhone() {
        String phone = AppConfig.customerServicePhone;
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {
            Logger.info("拨打客服电话失败");
            ToastHelper.showToast(getActivity(), "拨打客服电话失败");
        }
    }
}
