/*
 * Runnable that reads a view's measured height and passes it to the fragment's activity. It is
 * queued with View.post, so the read happens later on the UI thread, after layout has had a chance
 * to run. The activity must be a BaseAccountActivity or the cast fails.
 */
package com.EldaLio.module;

import android.view.View;

import com.EldaLio.module.user.fragment.account.BaseAccountActivity;

/**
 * viewPostHeightToActivity的class
 * 把view的测量高度传给BaseAccountActivity
 */
class ViewHeightPoster implements Runnable{
    final BackListenerFragment fragment;
    final View view;
    ViewHeightPoster(BackListenerFragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run()
    {
        int height = view.getMeasuredHeight();
        ((BaseAccountActivity)fragment.getActivity()).adjustForKeyboard(height);
    }
}
