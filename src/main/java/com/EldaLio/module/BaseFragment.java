/*
 * Base fragment that owns a CompositeSubscription, created on attach and cleared on every pause,
 * so work subscribed while visible stops when the fragment leaves the foreground. Most lifecycle
 * overrides only call super. Two helpers open another fragment from inside this one. One adds it
 * to the contentFrame container. The other replaces the account host's content with custom
 * animations. Both tag selected fragment types and can record the step on the back stack.
 * stringIsEmpty checks a value and shows a toast when it is empty.
 */
package com.EldaLio.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.module.pay.view.UnionInfoFragment;
import com.EldaLio.module.pay.view.WebPayFragment;
import com.EldaLio.module.login.fragment.AccountRegisterFragment;
import com.EldaLio.module.login.fragment.LoginFirstFragment;
import com.EldaLio.module.login.fragment.PhoneCodeLoginFragment;
import com.EldaLio.module.login.fragment.PhonePwdLoginFragment;
import com.EldaLio.module.user.fragment.giftBag.GiftBagDetailFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected CompositeSubscription mSubscription = null;
    // 类名作为fragment的标识
    public String FRAGMENT_TAG = this.getClass().getName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
	    // Created on attach, so the composite already exists by the time onPause clears it.
	    mSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
	    // clear unsubscribes everything added so far but leaves the composite usable, so
	    // subscriptions added after the next onResume still work.
	    mSubscription.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 注意fragment需要加到回退栈,才可以完成返回功能
     * @param addToBackStack 是否加入回退堆栈,若true代表加入,false代表不加入
     */
    public void addFragmentToActivity(Fragment newFragObj, boolean addToBackStack) {
        CommonUtils.requireNonNull(newFragObj);

        // This is the fragment's own manager, so the new fragment joins the same hierarchy; while
        // detached it is null and beginTransaction would fail.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The container is looked up by name at run time, so the host layout must define an id
        // named contentFrame.
        int frameId = ResourceUtils.getResId(getActivity(), "contentFrame", "id");
        // 根据类型，决定对象tag
        if (newFragObj instanceof PhoneCodeLoginFragment) {

            ft.add(frameId, newFragObj, "kPhoneCodeLogin");

        } else if (newFragObj instanceof AccountRegisterFragment) {

            ft.add(frameId, newFragObj, "kAccountRegister");

        } else if (newFragObj instanceof LoginFirstFragment) {

            ft.add(frameId, newFragObj, "kLoginFirst");
        } else if (newFragObj instanceof PhonePwdLoginFragment) {

            ft.add(frameId, newFragObj, "kPhonePwdLogin");
        } else {

            ft.add(frameId, newFragObj);
        }

        // Without this entry, back or popBackStack cannot undo the add; the entry has no name, so
        // it can only be popped in order.
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * 判断字符串是否为空，为空时使用Toast显示提示信息
     *
     * @param showStr 待判断的字符串
     * @param toastTip 提示语
     * @return 是否为空
     */
    public boolean stringIsEmpty(String showStr, String toastTip) {
        boolean result = false;
        // TextUtils.isEmpty treats null and "" alike, so both show the toast and return true; a
        // string of only spaces returns false.
        if (TextUtils.isEmpty(showStr)) {
            ToastHelper.showToast(getActivity(), toastTip);
            result = true;
        }
        return result;
    }

    /**
     * 注意fragment需要加到回退栈,才可以完成返回功能
     * @param addToBackStack 是否加入回退堆栈
     */
    public void replaceFragmentToAccountActivity(Fragment newFragObj, boolean addToBackStack) {

        CommonUtils.requireNonNull(newFragObj);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // 设置动画
        ft.setCustomAnimations(ResourceUtils.getAnimatorId(getActivity(), "l_account_fragment_enter"),
                ResourceUtils.getAnimatorId(getActivity(), "l_fragment_pop_exit"),
                ResourceUtils.getAnimatorId(getActivity(), "l_fragment_pop_enter"),
                ResourceUtils.getAnimatorId(getActivity(), "l_account_fragment_exit"));

        int frameId = ResourceUtils.getResId(getActivity(), "l_account_base_fragment_host", "id");
        // 根据类型，决定对象tag
        if (newFragObj instanceof WebPayFragment) {

            ft.replace(frameId, newFragObj, "payWeb");
        }
        else if(newFragObj instanceof UnionInfoFragment) {

            ft.replace(frameId, newFragObj, "unionInfo");
        }
        else if (newFragObj instanceof GiftBagDetailFragment) {

            ft.replace(frameId, newFragObj, "giftBagDetail");
        }
        else {

            ft.replace(frameId, newFragObj);
        }

        if(addToBackStack) {

            ft.addToBackStack(null);
        }

        ft.commit();
    }

}
