/*
 * A menu that leads to two ways of changing the password: the plain password form and the
 * phone-code form. The phone entry is shown only when AppConfig.isBindPhone is true. That flag is
 * read only in onCreateView, so a phone bound later appears the next time the view is built. Each
 * tap places a new fragment into the account activity.
 */
package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.util.ResourceUtils;

public class ChangePwdFragment extends BackListenerFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_base_change_pwd"), container, false);
        FrameLayout passwordItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_base_change_pwd_password"));
        FrameLayout phoneItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_base_change_pwd_phone"));
        passwordItem.setOnClickListener(this
        );
        phoneItem.setOnClickListener(this);
        if(AppConfig.isBindPhone){ // 有绑定手机，显示
            phoneItem.setVisibility(View.VISIBLE);
        }
        else{
            // 若隐藏则占位
            phoneItem.setVisibility(View.INVISIBLE);
        }
        ((BaseAccountActivity)getActivity()).setTitle("修改密码");
        ((BaseAccountActivity)getActivity()).setBackVisible(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are matched by resource name, the same names used to find the rows in
        // onCreateView.
        if(id == ResourceUtils.getResId(getActivity(), "l_frg_base_change_pwd_password", "id")){
           replaceFragmentToAccountActivity(new ChangePasswordFragment(), true);
        }else if(id == ResourceUtils.getResId(getActivity(), "l_frg_base_change_pwd_phone", "id")){
            replaceFragmentToAccountActivity(new ChangePhonePwdFragment(), true);
        }
    }
}
