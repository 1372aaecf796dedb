/*
 * Shows the account menu and wires each row either to open a subpage in the hosting account
 * activity or to copy the user ID. onCreateView inflates the layout by resource name, looks up six
 * rows and makes this fragment their shared click listener. onClick then tells the rows apart by
 * comparing the clicked view's ID with the ID looked up for each name. AppConfig.isBindPhone is
 * read only here, at view creation, so a change to that flag shows up only when the view is
 * rebuilt. The host must be a BaseAccountActivity, because the title and back button are set
 * through a cast.
 */
package com.EldaLio.module.user.fragment.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;

/**
 * 功能：基本信息-----菜单列表
 */

public class UserInfoFragment extends BackListenerFragment implements View.OnClickListener {

    private FrameLayout accountIdLayout;
    private FrameLayout changePwdLayout;
    private FrameLayout bindPhoneLayout;
    private FrameLayout unbindPhoneLayout;
    private FrameLayout realNameVerifyLayout;
    private FrameLayout rechargeRecordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is looked up by name at runtime through ResourceUtils. It is inflated with
        // attachToRoot false, so the fragment manager attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_user_info"), container, false);

        accountIdLayout= (FrameLayout)view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_user_info_account_id"));
        changePwdLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_user_info_change_pwd"));
        bindPhoneLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_user_info_bind_phone"));
        unbindPhoneLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_user_info_unbind_phone"));
        realNameVerifyLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_user_info_real_name_verify"));
        rechargeRecordLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_user_info_recharge_record"));

        // Only four rows get a listener here. The two phone rows get theirs inside the branch
        // below, so whichever one is hidden has no listener from this method.
        accountIdLayout.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        realNameVerifyLayout.setOnClickListener(this);
        rechargeRecordLayout.setOnClickListener(this);

        if (AppConfig.isBindPhone) {//已绑定手机
            bindPhoneLayout.setVisibility(View.GONE);
            unbindPhoneLayout.setVisibility(View.VISIBLE);
            unbindPhoneLayout.setOnClickListener(this);
        } else {//未绑定手机
            bindPhoneLayout.setVisibility(View.VISIBLE);
            unbindPhoneLayout.setVisibility(View.GONE);
            bindPhoneLayout.setOnClickListener(this);
        }
        ((BaseAccountActivity)getActivity()).setTitle("用户信息");
        ((BaseAccountActivity)getActivity()).setBackVisible(true);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // IDs are looked up by name again on every click and compared with view.getId(). A click
        // whose ID matches none of the six names does nothing.
        if (id==ResourceUtils.getResId(getActivity(), "l_user_info_change_pwd", "id")) {//修改密码

            replaceFragmentToAccountActivity(new ChangePwdFragment(), true);

        } else if (id == ResourceUtils.getResId(getActivity(), "l_user_info_bind_phone", "id")) {//绑定手机

            BindPhoneFragment bindFrg = new BindPhoneFragment();

            Bundle bundle = new Bundle();
            // The bind-phone page is the only one given arguments. The bundle has to be attached
            // before the fragment is added.
            bundle.putBoolean("shouldShowBack", true);
            bindFrg.setArguments(bundle);
            replaceFragmentToAccountActivity(bindFrg, true);

        } else if (id==ResourceUtils.getResId(getActivity(), "l_user_info_unbind_phone", "id")) {//解绑手机

            replaceFragmentToAccountActivity(new UnbindPhoneFragment(), true);

        }else if (id==ResourceUtils.getResId(getActivity(), "l_user_info_real_name_verify", "id")) {//实名验证

            replaceFragmentToAccountActivity(new RealNameFragment(), true);

        }else if (id==ResourceUtils.getResId(getActivity(), "l_user_info_recharge_record", "id")) {//充值记录

            replaceFragmentToAccountActivity(new PayRecordFragment(), true);

        }else if (id==ResourceUtils.getResId(getActivity(), "l_user_info_account_id", "id")){
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts AppConfig.uid on the clipboard as plain text labelled "text", replacing
            // whatever was there, and then confirms with a toast.
            cmb.setPrimaryClip(ClipData.newPlainText("text", AppConfig.uid));

            ToastHelper.showToast(getActivity(),"用户ID复制成功");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
