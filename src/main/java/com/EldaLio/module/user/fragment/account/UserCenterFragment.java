/*
 * Root screen of the account activity, with four entries: account info, customer service, gift bag
 * and switch account. The first three replace the fragment inside the account activity. Switch
 * account sends a logout message through OkGameSdkManager and closes the activity. The back button
 * is hidden here because the other screens are opened from this one.
 */
package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.EldaLio.config.AppConfig;
import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.fragment.customerservice.CustomerServiceFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagFragment;
import com.EldaLio.util.ResourceUtils;

public class UserCenterFragment extends BackListenerFragment implements View.OnClickListener {

    private FrameLayout accountItem;
    private FrameLayout customServiceItem;
    private FrameLayout giftBagItem;
    private FrameLayout switchAccountItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutId(getActivity(),"l_frg_user_center"), container, false);
        accountItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_user_center_account"));
        customServiceItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_user_center_custom_service"));
        giftBagItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_user_center_gift_bag"));
        switchAccountItem = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_user_center_switch_account"));

        // INVISIBLE keeps the item's space in the layout, unlike GONE.
        if(AppConfig.HIDE_SWITCH_ACCOUNT){
            //切换账号
            switchAccountItem.setVisibility(View.INVISIBLE);
        }

        accountItem.setOnClickListener(this);
        customServiceItem.setOnClickListener(this);
        giftBagItem.setOnClickListener(this);
        switchAccountItem.setOnClickListener(this);
        ((BaseAccountActivity) getActivity()).setTitle("用户中心");
        ((BaseAccountActivity) getActivity()).setBackVisible(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This branch looks up the id by type name, while the others use getIdRes.
        if (id == ResourceUtils.getResId(getActivity(),"l_user_center_account","id")) {
            replaceFragmentToAccountActivity(new UserInfoFragment(), true);
        } else if (id == ResourceUtils.getIdRes(getActivity(),"l_user_center_custom_service")) {
            CustomerServiceFragment fragment = new CustomerServiceFragment();
            Bundle bundle = new Bundle();
            // Marks the customer-service screen as reached from here, so it can offer going back.
            bundle.putBoolean("canBack", true);
            fragment.setArguments(bundle);
            replaceFragmentToAccountActivity(fragment, true);
        } else if (id == ResourceUtils.getIdRes(getActivity(),"l_user_center_gift_bag")) {
            replaceFragmentToAccountActivity(new GiftBagFragment(), true);
        } else if (id == ResourceUtils.getIdRes(getActivity(),"l_user_center_switch_account")) {
            // Sends the logout message before finishing, so it goes out while this activity is
            // still alive.
            OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGOUT, "logout");
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
