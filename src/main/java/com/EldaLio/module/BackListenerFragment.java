/*
 * Base for fragments that report themselves to a host activity implementing OnBackListener. The
 * host is captured in onCreate, told about this fragment on every onStart, and dropped in
 * onDestroy. The class also pops the back stack and hands view heights to BaseAccountActivity
 * through ViewHeightPoster.
 */
package com.EldaLio.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

/**
 * 用于接口返回事件的fragment基类
 */
public abstract class BackListenerFragment extends BaseFragment {
    private OnBackListener backListener;

    /**
     * 回退,弹出栈顶fragment
     */
    public void popStack(){
        if(getFragmentManager() != null){
            getFragmentManager().popBackStack();
        }

        // After the pop, an account-style host shows its account name row again and restores its
        // layout height; any other activity gets only the pop.
        Activity activity = getActivity();
        if(activity != null){
            if(activity instanceof BaseAccountActivity) {
                ((BaseAccountActivity) activity).showAccountNameLayout();
                ((BaseAccountActivity) activity).restoreLayoutHeight();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() instanceof OnBackListener){
            backListener = (OnBackListener)getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(backListener != null){
            // This runs on every start, so the host's current fragment is whichever one became
            // visible last.
            backListener.setFragment(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(backListener != null){
            backListener = null;
        }
    }

    public void viewPostHeightToActivity(View view) {
        if(view != null) {
            view.post(new ViewHeightPoster(this, view));
        }
    }
}
