/*
 * A compound input field that inflates an edit box with a drop-down button and can show a popup
 * list of saved login users below itself or below a chosen anchor view. The saved users are read
 * again from shared preferences under SAVE_USERS_KEY each time the button is refreshed, the popup
 * is shown, the last user is asked for, or a user is removed. Clicking the button toggles the
 * popup, tracked by popupShowing. The item, clear, dismiss and delete-confirm listener objects are
 * each constructed with this view. updateDropDownVisibility hides the button whenever no users are
 * stored.
 */
package com.EldaLio.wight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.EldaLio.common.LApplication;
import com.EldaLio.module.login.adapter.RecordAdapter;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AccountPopupEditText extends LinearLayout implements View.OnClickListener {

    /**
     * Inner edit box; setText, getText, setHint and setInputType all delegate to it.
     */
    private EditText inputEdit;
    private ImageView dropDownButton;

    private PopupWindow popupWindow;
    private ListView recordListView;
    private RecordAdapter adapter;

    /**
     * When set, the popup drops down below this view instead of below the widget itself;
     * setAnchorView ignores null, so once set it stays set.
     */
    private View anchorView;

    /**
     * Holds whichever list was read from preferences most recently; every method that uses it
     * reloads it first rather than trusting earlier contents.
     */
    private List<LoginUser> savedUsers;

    private Context context;

    /**
     * Drives the toggle in onClick: set true after showAsDropDown, and set false by dismissPopup
     * only when the window was really showing.
     */
    boolean popupShowing = false;

    /**
     * Preference key under which SharedPreUtil stores the list of LoginUser objects.
     */
    public static final String SAVE_USERS_KEY = "key_saveUsers";

    public AccountPopupEditText(Context context) {
        this(context, null);
    }

    public AccountPopupEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout and the popup window are both built once at
     * construction and recordListView exists before any showRecordPopup call.
     */
    public AccountPopupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initPopupWindow(context);
    }

    private void initView(Context context) {
        // Because a parent is passed, the inflated layout is attached to this view, and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(LApplication.getAppContext()).inflate(ResourceUtils.getResId(context, "l_view_record_edit_text", "layout"), this);
        inputEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "l_view_record_input"));
        dropDownButton = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "l_view_record_drop_down"));
        dropDownButton.setOnClickListener(this);
    }

    /**
     * 检查是否显示或者隐藏下拉按钮
     */
    public void updateDropDownVisibility() {
        // A null result from preferences counts as empty, so the button is GONE both when nothing
        // is stored and when the stored list has no entries.
        savedUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), SAVE_USERS_KEY);
        if (savedUsers != null && savedUsers.size() > 0) {
            dropDownButton.setVisibility(View.VISIBLE);
        } else {
            dropDownButton.setVisibility(View.GONE);
        }
    }

    /**
     * 获得上次保存在手机上的用户
     */
    public LoginUser getLastLoginUser() {
        // Index 0 of the stored list is returned as the last login user; null when nothing is
        // stored or the list is empty.
        savedUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), SAVE_USERS_KEY);
        if (savedUsers != null && savedUsers.size() > 0) {
            return savedUsers.get(0);
        }
        return null;
    }

    private int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * The null check makes repeat calls harmless. A background drawable is set because PopupWindow
     * relies on one to dismiss on outside touches on older platform versions.
     */
    private void initPopupWindow(Context context) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createPopupView(context), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(ResourceUtils.getStyleId(context, "OkGame_PopupWindow_Animation"));
            ColorDrawable background = new ColorDrawable();
            popupWindow.setBackgroundDrawable(background);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    private View createPopupView(final Context context) {
        // The list view is kept in a field so that showRecordPopup can attach a fresh adapter each
        // time.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_popup_window_view"), null, false);
        recordListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
        View clearButton = view.findViewById(ResourceUtils.getIdRes(context, "popup_clear_record"));
        clearButton.setOnClickListener(new ClearRecordClickListener(this, context));
        return view;
    }

    /**
     * 显示历史记录列表弹窗
     */
    public void showRecordPopup() {
        // Reverses the loaded list in place, so stored [a, b, c] is shown as c, b, a. A new
        // adapter is built on every show. When nothing is stored, any open popup is closed
        // instead.
        userList = (List<LoginUser>) SharedPreUtil.getObject(context, SAVE_USERS_KEY);
        if (userList != null && userList.size() > 0) {
            Collections.reverse(userList);
            adapter = new RecordAdapter(userList);
            adapter.setListener(new UserItemListener(this));
            recordListView.setAdapter(adapter);
            if (anchorView != null) {
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(AccountPopupEditText.this);
            }
            popupShowing = true;
        } else {
            dismissPopup();
        }
    }

    /**
     * Backs the current adapter in display order, which is the reverse of the stored order. It is
     * kept apart from savedUsers.
     */
    List<LoginUser> userList;

    /**
     * Opens a delete/cancel confirmation that names the account and passes name and pwd to
     * DeleteConfirmCallback.
     */
    final void showDeleteConfirm(Activity activity, final String name, final String pwd) {
        Dialogs.showConfirm(activity, "确定要删除账号：\n\n" + name + "\n\n在本设备上的登录记录？\n（不会删除账号本身）", new DeleteConfirmCallback(this, name, pwd), "删除", "取消", true);
    }

    /**
     * Both arguments must be non-empty or nothing happens. Matching is by name only, and only the
     * first match is removed. The break after remove stops the for-each loop before it advances
     * over the modified list, which would otherwise throw ConcurrentModificationException.
     */
    void removeSavedUser(String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return;
        }
        savedUsers = (List<LoginUser>) SharedPreUtil.getObject(LApplication.getAppContext(), SAVE_USERS_KEY);
        boolean isRemoved = false;
        if (savedUsers != null && savedUsers.size() > 0) {
            for (LoginUser savedUser : savedUsers) {
                if (!TextUtils.isEmpty(savedUser.getName()) && savedUser.getName().equals(userName)) {
                    savedUsers.remove(savedUser);
                    isRemoved = true;
                    break;
                }
            }
        }

        // Only after a removal: the list is written back, the button is refreshed, and the popup
        // is either rebuilt with the remaining users or closed when none are left.
        if (isRemoved) {
            SharedPreUtil.putObject(LApplication.getAppContext(), SAVE_USERS_KEY, savedUsers);
            updateDropDownVisibility();
            if (savedUsers != null && savedUsers.size() > 0) {
                showRecordPopup();
            } else {
                dismissPopup();
            }
        }
    }

    /**
     * Does nothing unless the window is showing. Closing also clears the flag and hides the soft
     * keyboard.
     */
    final void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupShowing = false;
                popupWindow.dismiss();
                hideKeyboard();
            }
        }
    }

    /**
     * 组件播放抖动动画
     */
    public void playShakeAnimation() {
        startAnimation(createShakeAnimation(5));
    }

    public void setAnchorView(View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
        }
    }

    /**
     * Moves 0 to 10 px sideways while CycleInterpolator swings it back and forth counts times over
     * 1000 ms. For example, counts 5 gives five swings of 200 ms each between about -10 and +10
     * px.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    OnRecordClickListener recordClickListener;

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        recordClickListener = listener;
    }

    /**
     * Callback carrying the user name and password of a chosen record.
     */
    public interface OnRecordClickListener {
        void onRecordClick(String userName, String password);
    }

    @Override
    public void onClick(View v) {
        // The current input type is saved so it can be restored after the popup opens. Setting
        // TYPE_NULL around showRecordPopup, after hiding the keyboard, keeps the edit box from
        // bringing the keyboard back while the popup takes focus. A second click closes the popup.
        int inputType = inputEdit.getInputType();
        if (!popupShowing) {
            hideKeyboard();
            inputEdit.setInputType(InputType.TYPE_NULL);
            showRecordPopup();
            inputEdit.setInputType(inputType);
        } else {
            dismissPopup();
        }
    }

    public void setText(String text) {
        inputEdit.setText(text);
    }

    public String getText() {
        return inputEdit.getText().toString();
    }

    public void setInputType(int type) {
        inputEdit.setInputType(type);
    }

    public void setHint(String hint) {
        // The hint is only set while the field is empty; if text is present, the call leaves the
        // hint unchanged.
        if (TextUtils.isEmpty(inputEdit.getText())) {
            inputEdit.setHint(hint);
        }
    }

    public void hideKeyboard() {
        //软键盘
        InputMethodManager imm = (InputMethodManager) LApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //当前 软键盘是开启的话 hideSoftInputFromWindow() 隐藏掉
        if (imm.isActive() && this != null) {
            // Uses this view's window token, so it only works while the view is attached to a
            // window.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
}
