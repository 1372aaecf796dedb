/*
 * Shows short messages in a custom top-aligned toast. Each instance inflates the l_toast_view
 * layout once, keeps its text view, and reuses one Toast, rebuilding it after cancel() has dropped
 * it. Static helpers post the work to the activity's UI thread through ToastRunnable.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    private Context context;
    private View view;
    private TextView textView;
    private Toast toast;

    private ToastHelper() {
    }

    public ToastHelper(Context context) {
        this();
        this.context = context;
        view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_toast_view"), null, false);
        textView = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "l_toast_text"));
        toast = new Toast(context);
        toast.setView(this.view);
        toast.setGravity(Gravity.TOP, 0, 0);
    }

    /**
     * A duration at or below 0 becomes Toast.LENGTH_SHORT; other values go to setDuration
     * unchanged, so 1 (Toast.LENGTH_LONG) gives a long toast.
     */
    public void show(String text, int duration) {
        textView.setText(text);
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(this.view);
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        if (duration <= 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(duration);
        }
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Empty text or a null activity is ignored; show(activity, text) passes no flags, so isShort
     * arrives as an empty array.
     */
    public static void showToast(Activity activity, String text, final boolean... isShort) {
        if (TextUtils.isEmpty(text) || activity == null) {
            return;
        }
        activity.runOnUiThread(new ToastRunnable(isShort,activity,text));
    }

    public static void show(Activity activity, String text) {
        showToast(activity, text);
    }
}
