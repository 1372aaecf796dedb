/*
 * Dialog shown during automatic login that names the account being signed in and offers a
 * switch-account option. onCreate starts a 2000 ms timer, and its AutoLoginTimeoutCallback calls
 * onTimeout unless the cancelled flag is set first. Back, the switch-account view and onStop all
 * set that flag. Back and onStop also drop the pending timer message, while the click relies on
 * the flag alone.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.util.ResourceUtils;

public class AutoLoginDialog extends Dialog implements View.OnClickListener {

    private Context context;//上下文
    private TextView accountView;//用户名
    private TextView switchAccountView;//切换账号
    private String account;//用户名
    AutoLoginListener listener;
    /**
     * Read by AutoLoginTimeoutCallback when the timer fires; once true, onTimeout is not called.
     */
    boolean cancelled;//是否已切换用户或关闭
    private Handler timeoutHandler;//用于超时判定

    public AutoLoginDialog(@NonNull Context context, int themeResId, AutoLoginListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public AutoLoginDialog(@NonNull Context context, int themeResId, String account, AutoLoginListener listener) {
        super(context, themeResId);
        this.context = context;
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_auto_login_k", "layout"), null);
        setContentView(contentView);
        accountView = (TextView) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_auto_login_account"));
        switchAccountView = (TextView) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_auto_login_switch_account"));
        switchAccountView.setOnClickListener(this);
        if (!TextUtils.isEmpty(account)) {
            accountView.setText("账号 " + account + " 登录中...");
        }

        startAutoLoginTimer();
    }

    @Override
    public void onBackPressed() {
        // The pending message is removed before the listener is told, so back cannot also lead to
        // onTimeout.
        super.onBackPressed();

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        listener.onSwitchAccount();
        cancelled = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        cancelled = true;
    }

    /**
     * 自动登录计时器
     */
    private void startAutoLoginTimer() {
        timeoutHandler = new Handler(new AutoLoginTimeoutCallback(this));
        // A single message with code 0 is posted; the callback ignores the code and only checks
        // cancelled when it arrives after 2000 ms.
        timeoutHandler.sendEmptyMessageDelayed(0x0000, 2000);
    }

    public interface AutoLoginListener {
        /**
         * 自动登录超时
         */
        void onTimeout();

        /**
         * 切换账号
         */
        void onSwitchAccount();
    }

    @Override
    public void onClick(View v) {
        // A click leaves the timer message queued, so setting cancelled here is what stops the
        // later onTimeout call.
        if (v.getId() == ResourceUtils.getResId(context, "k_dialog_auto_login_switch_account", "id")) {
            listener.onSwitchAccount();
            cancelled = true;
        }
    }
}
