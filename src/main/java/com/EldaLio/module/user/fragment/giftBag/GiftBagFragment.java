package com.EldaLio.module.user.fragment.giftBag;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.util.ResourceUtils;

/**
 * 功能:礼包 (领取礼包 / 我的礼包 两个标签)
 */

public class GiftBagFragment extends BackListenerFragment implements View.OnClickListener {

    private View mReceiveTab;
    private View mMyGiftBagTab;
    private Fragment mCurrentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "l_frg_gift_bag_k"), container, false);
        mReceiveTab = view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_gift_bag_receive"));
        mMyGiftBagTab = view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_gift_bag_my_gift_bag"));
        mReceiveTab.setOnClickListener(this);
        mMyGiftBagTab.setOnClickListener(this);

        showTab(new ReceiveGiftBagFragment(), mReceiveTab);
        return view;
    }

    // 标签页放在 activity 的 FragmentManager 中, 这样礼包详情可以替换整个账号页并加入回退栈
    private void showTab(Fragment fragment, View tab) {
        mReceiveTab.setSelected(tab == mReceiveTab);
        mMyGiftBagTab.setSelected(tab == mMyGiftBagTab);
        getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getIdRes(getActivity(), "l_frg_gift_bagr_gift_bag"), fragment)
                .commit();
        mCurrentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == mReceiveTab && !(mCurrentFragment instanceof ReceiveGiftBagFragment)) {
            showTab(new ReceiveGiftBagFragment(), mReceiveTab);
        } else if (v == mMyGiftBagTab && !(mCurrentFragment instanceof MyGiftBagFragment)) {
            showTab(new MyGiftBagFragment(), mMyGiftBagTab);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 标签页的容器随本页一起移除, 标签页也一并移除
        if (mCurrentFragment != null && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
            mCurrentFragment = null;
        }
    }
}
