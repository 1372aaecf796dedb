/*
 * Update prompt dialog with a WebView and two buttons. The constructor inflates the layout by
 * resource name; onCreate sets it, finds the buttons and the WebView, loads the content, and wires
 * both buttons to this dialog. Its onClick forwards each click to the listener. A full-width flag
 * stretches the update button and hides the next button.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.ResourceUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener{
    private Button nextButton;
    private Button updateButton;
    private WebView webView;
    public interface UpdateClickListener {
        public void onButtonClick(View view);
    }
    private Context context;
    private String url;
    private View contentView;
    private boolean fullWidth;

    private UpdateClickListener listener;

    public UpdateDialog(Context context, int theme, String url, boolean fullWidth, UpdateClickListener listener) {
        super(context, theme);
        this.context = context;
        this.url = url;
        this.listener = listener;
        this.fullWidth = fullWidth;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_update", "layout"), null);
    }

    @Override
    public void onClick(View view) {
        // Needs a non-null listener. Both buttons route here, so the listener tells them apart by
        // the view.
        listener.onButtonClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        nextButton = (Button) findViewById(ResourceUtils.getResId(context, "next_button_updata", "id"));
        updateButton = (Button) findViewById(ResourceUtils.getResId(context, "button_updata", "id"));
        // The update button's parent must be a LinearLayout for this cast. The params are changed
        // below only in full-width mode.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) updateButton.getLayoutParams();
        
        webView = (WebView) findViewById(ResourceUtils.getResId(context, "result_updata", "id"));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  
        webView.getSettings().setUseWideViewPort(true);  
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UpdateWebViewClient(this));
        // The same string is loaded as a URL, or, when it is not one, rendered directly as UTF-8
        // HTML with no base URL.
        if (CommonUtils.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
        
        nextButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        
        if (fullWidth) {
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.setMargins(dpToPx(context, 50), 0, dpToPx(context, 50), 0);
            updateButton.setLayoutParams(lp);
            nextButton.setVisibility(View.GONE);
        }
        
    }

    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 1.75 gives 87.5 + 0.5 = 88.0, so 88 px.
        return (int) (dp * scale + 0.5f);
    }

}
