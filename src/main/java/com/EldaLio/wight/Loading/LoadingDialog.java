/*
 * Loading dialog made through a nested Builder. The builder collects the context, theme and cancel
 * flags; build creates the dialog, and show builds it and then displays it. When the dialog is
 * created, it inflates its layout by resource name, finds the loading view, and registers a
 * dismiss listener that releases the view and the builder reference.
 */
package com.EldaLio.wight.Loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.EldaLio.util.ResourceUtils;

public class LoadingDialog extends Dialog{
    LoadingView loadingView;
    Builder builder;
    private Context context;
    /**
     * The builder's cancel flags are applied only here, so builder changes made after build do not
     * reach this dialog.
     */
    private LoadingDialog(Builder builder) {
        super(builder.context, builder.theme);
        this.builder = builder;
        context = builder.context;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(ResourceUtils.getLayoutId(context, "l_dialog_loadview"));
        // Layout and view ids are looked up by name at runtime. The view found here is the one the
        // dismiss listener later detaches.
        loadingView = (LoadingView) findViewById(ResourceUtils.getIdRes(context, "loadview"));
        setOnDismissListener(new DialogDismissListener(this));
    }
    @Override
    public void show() {
        super.show();
    }
    public static class Builder {
        private CharSequence message ;
        private int gravity = Gravity.BOTTOM;
        private int theme = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private Context context;
        
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Setting cancelable also overwrites the touch-outside flag. To make them differ, call
            // setCanceledOnTouchOutside afterwards, e.g. setCancelable(true) then
            // setCanceledOnTouchOutside(false).
            canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

        public LoadingDialog show() {
            LoadingDialog loadingDialog = build();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            return loadingDialog;
        }
    }
    public Builder getBuilder() {
        return builder;
    }
}
