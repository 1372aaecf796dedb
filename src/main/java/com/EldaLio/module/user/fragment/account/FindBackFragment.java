package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.fragment.ForgetAccountFragment;
import com.EldaLio.module.login.fragment.ForgetPasswordFragment;
import com.EldaLio.module.user.fragment.customerservice.CustomerServiceFragment;
import com.EldaLio.util.ResourceUtils;

/**
 * Recovery menu with three rows: forgotten account, forgotten password and customer service. Each
 * row opens a new fragment in the account activity. The title bar here hides both the back button
 * and the account name.
 */
public class FindBackFragment extends BackListenerFragment implements View.OnClickListener{
    /**
     * These fields are used only for wiring click listeners during onCreateView.
     */
    private FrameLayout accountLayout;
    private FrameLayout passwordLayout;
    private FrameLayout serviceLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_find_back"), container, false);
        accountLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_find_back_account_layout"));
        passwordLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_find_back_password_layout"));
        serviceLayout = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_find_back_service_layout"));
        accountLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        ((BaseAccountActivity)getActivity()).setTitle("找回账号／密码");
        ((BaseAccountActivity)getActivity()).setBackVisible(false);
        ((BaseAccountActivity)getActivity()).setAccountNameVisible(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are matched against ids resolved by resource name, which must match the names used
        // in onCreateView.
        if(id == ResourceUtils.getResId(getActivity(), "l_frg_find_back_account_layout", "id")){
            replaceFragmentToAccountActivity(new ForgetAccountFragment(), true);
        }else if(id == ResourceUtils.getResId(getActivity(), "l_frg_find_back_password_layout", "id")){
            replaceFragmentToAccountActivity(new ForgetPasswordFragment(), true);
        }else if(id == ResourceUtils.getResId(getActivity(), "l_frg_find_back_service_layout", "id")){
            CustomerServiceFragment fragment = new CustomerServiceFragment();
            // The customer-service screen receives "canBack" = true. This is a different key from
            // the shouldShowBack read by the bind screens.
            Bundle args = new Bundle();
            args.putBoolean("canBack", true);
            fragment.setArguments(args);
            replaceFragmentToAccountActivity(fragment, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
