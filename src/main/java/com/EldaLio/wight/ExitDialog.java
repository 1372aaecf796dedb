/*
 * Exit confirmation dialog whose exit and cancel views both forward clicks to one
 * ExitClickListener, which tells them apart by the view it receives. The layout is inflated in the
 * constructor, and onCreate looks up both buttons by resource name. Both ids must exist in that
 * layout, or setting the click listeners throws.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.EldaLio.util.ResourceUtils;

public class ExitDialog extends Dialog implements View.OnClickListener {
    TextView exitButton;
    TextView cancelButton;
    private Context context;
    private View contentView;
    private ExitClickListener listener;

    public ExitDialog(Context context, int themeResId, ExitClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_exit", "layout"), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        exitButton = (TextView) findViewById(ResourceUtils.getResId(context, "dialog_exit", "id"));
        cancelButton = (TextView) findViewById(ResourceUtils.getResId(context, "dialog_cancel", "id"));

        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public interface ExitClickListener {
        void onButtonClick(View view);
    }

    //dp转像素
    private static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        listener.onButtonClick(v);
    }
}
