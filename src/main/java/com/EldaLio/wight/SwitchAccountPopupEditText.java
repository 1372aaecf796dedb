/*
 * Account-switch selector: a read-only field with a drop-down listing the records from
 * SharedPreUtil.loadSwitchUsers, shown in reverse of stored order. Tapping the field or the arrow
 * toggles the popup, and rows report picks through a listener object given this widget. removeUser
 * drops a record by name, clears that user's data through SharedPreUtil, deletes the saved User
 * file when it belongs to that name, and then either saves the shorter list and reopens the popup
 * or, when none remain, deletes the SwitchUsers file and closes it. popupShowing tracks the open
 * state that the next tap reads.
 */
package com.EldaLio.wight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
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
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.User;
import com.EldaLio.user.UserManager;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 切换账号下拉框
 */
public class SwitchAccountPopupEditText extends LinearLayout implements View.OnClickListener {
    private RecordAdapter recordAdapter;                    //Adapter
    private ListView popupListView;                         //弹出的列表
    private EditText inputEditText;                         //账号输入框
    private ImageView dropDownButton;                       //下拉按钮
    private Context context;                                //上下文对象
    /**
     * List currently bound to the adapter, in displayed order, so row positions index into it;
     * removeUser also reuses it as its working copy.
     */
    List<LoginUser> displayedUsers;                         //所有缓存的登录记录
    private List<LoginUser> savedUsers;                     //删除指定记录之后的登录记录
    private View anchorView;                                //popupWindow显示的锚点控件
    private PopupWindow popupWindow;                        //弹出框
    /**
     * Set in showPopup and cleared in dismissPopup; onClick reads it to decide whether a tap opens
     * or closes.
     */
    boolean popupShowing = false;                           //弹出框显示标志
    private final String switchKey = "key_switchUsers";
    OnUserSelectedListener selectListener;             //选用回调接口
    SwitchAccountListener deleteListener;                   //删除该用户数据监听

    public SwitchAccountPopupEditText(Context context) {
        this(context, null);
    }

    public SwitchAccountPopupEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchAccountPopupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initPopupWindow(context);
    }

    /**
     * 初始化编辑输入框
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_view_switch_edit_text", "layout"), this);
        inputEditText = (EditText) rootView.findViewById(ResourceUtils.getIdRes(context, "l_view_switch_input"));
        dropDownButton = (ImageView) rootView.findViewById(ResourceUtils.getIdRes(context, "l_view_switch_drop_down"));
        dropDownButton.setOnClickListener(this);
        // Both the field and the arrow open the popup, and with focus and cursor turned off the
        // field cannot be typed into, so it only displays the chosen account.
        inputEditText.setOnClickListener(this);
        inputEditText.setCursorVisible(false);
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
    }

    /**
     * The arrow appears only when the stored switch list has at least one record.
     */
    public void updateDropDownVisibility() {
        savedUsers = SharedPreUtil.loadSwitchUsers();
        if (savedUsers != null && savedUsers.size() > 0) {
            dropDownButton.setVisibility(VISIBLE);
        } else {
            dropDownButton.setVisibility(GONE);
        }
    }

    /**
     * Reverses the loaded list before taking index 0, so it returns the last stored record: stored
     * [A, B, C] gives C. Returns null when storage is empty or missing.
     */
    public LoginUser getLastLoginUser() {
        savedUsers = SharedPreUtil.loadSwitchUsers();
        if (savedUsers != null && savedUsers.size() > 0) {
            Collections.reverse(savedUsers);
            return savedUsers.get(0);
        }
        return null;
    }

    /**
     * 初始化弹出框
     */
    private void initPopupWindow(Context context) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createPopupView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置动画...
            popupWindow.setAnimationStyle(ResourceUtils.getStyleId(context, "OkGame_PopupWindow_Animation"));
            //要为popWindow设置一个背景才有效
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            //设置可以点击
            popupWindow.setFocusable(true);
            //设置点击外部可以消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new SwitchAccountDismissListener(this));
        }
    }

    /**
     * 创建弹出框View
     */
    private View createPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_popup_window_view"), null, false);
        // Only the list view is taken from the popup layout; no other control in it gets a
        // listener here.
        popupListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
        return view;
    }
    /**
     * 弹出框显示
     */
    public void showPopup() {
        displayedUsers = SharedPreUtil.loadSwitchUsers();
        if (displayedUsers != null && displayedUsers.size() > 0) {
            // Reversal is in place on a fresh load, so stored [A, B, C] is shown as C, B, A and
            // storage itself is unchanged.
            Collections.reverse(displayedUsers);
            recordAdapter = new RecordAdapter(displayedUsers);
            //popupWindow 里面的点击事件监听
            recordAdapter.setListener(new SwitchAccountSelectListener(this));

            popupListView.setAdapter(recordAdapter);
            if (anchorView != null) {
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(SwitchAccountPopupEditText.this);
            }
            popupShowing = true;
        } else {
            // With nothing to show, an open popup is closed rather than left with an old adapter.
            dismissPopup();
        }
    }

    /**
     * 删除单条登录记录
     */
    public void removeUser(String name, String psw) {
        // Nothing happens for an empty name, or when no stored record has that name.
        boolean hasDeleted = false;
        if (!TextUtils.isEmpty(name)) {
            displayedUsers = SharedPreUtil.loadSwitchUsers();
            if (displayedUsers != null) {
                if (displayedUsers != null && displayedUsers.size() > 0) {
                    // An explicit Iterator lets records be removed during the scan without
                    // ConcurrentModificationException.
                    Iterator<LoginUser> iterator = displayedUsers.iterator();
                    while (iterator.hasNext()) {
                        LoginUser user = iterator.next();
                        String userName = user.getName();
                        if (!TextUtils.isEmpty(userName)) {
                            if (userName.equals(name)) {
                                iterator.remove();
                                hasDeleted = true;
                                break;
                            }
                        } else {
                            // Records with an empty name met before the match are dropped too: for
                            // stored [A, empty, B] and name B, the list ends as [A]. These drops
                            // are saved only when a match is found, since storage is written only
                            // under hasDeleted.
                            iterator.remove();
                        }
                    }
                }
            }
            if (hasDeleted) {
                // Per-user data is cleared by name through SharedPreUtil, and the saved User file
                // goes too when it belongs to this name.
                SharedPreUtil.removeUserByName(name);
                deleteLocalUserFile(name);
                if (displayedUsers != null && displayedUsers.size() > 0) {
                    // Storage is saved before showPopup because showPopup reloads from storage,
                    // not from displayedUsers.
                    SharedPreUtil.saveSwitchUsers(displayedUsers);
                    showPopup();
                } else {
                    // With no records left the list is not saved; the SwitchUsers file is deleted
                    // instead, under the app files dir when SharedPreUtil.useAppDir is set, or
                    // under Lgame on external storage otherwise.
                    String fileUrl = SharedPreUtil.useAppDir
                            ? LApplication.getAppContext().getFilesDir().getAbsolutePath() + "/SwitchUsers"
                            : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lgame/SwitchUsers";
                    File fileCache = new File(fileUrl);
                    if(fileCache.exists()) {
                        fileCache.delete();
                    }
                    dismissPopup();
                }
            }
        }
    }

    /**
     * Deletes the User file only when the user read from UserManager has a non-empty name equal to
     * name; name is non-empty here because removeUser checks it first.
     */
    private void deleteLocalUserFile(String name) {
        User saveUser = UserManager.getInstance().readUser();
        if(saveUser != null) {
            String userName = saveUser.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                if (name.equals(userName)) {
                    String userFileUrl = SharedPreUtil.useAppDir
                            ? LApplication.getAppContext().getFilesDir().getAbsolutePath() + "/User"
                            : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lgame/User";
                    File fileCacheLogin = new File(userFileUrl);
                    if (fileCacheLogin.exists()) {
                        fileCacheLogin.delete();
                    }
                }
            }
        }
    }

    /**
     * 弹出框关闭
     */
    final void dismissPopup() {
        if (popupWindow != null) {
            // Dismisses only when showing, so the flag and keyboard are left alone when the popup
            // is already closed.
            if (popupWindow.isShowing()) {
                popupShowing = false;
                popupWindow.dismiss();
                hideKeyboard();
            }
        }
    }

    /**
     * 右侧播放动画
     */
    public void shake() {
        startAnimation(createShakeAnimation(5));
    }

    /**
     * 设置popupWindow的锚点控件
     */
    public void setAnchorView(View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
        }
    }

    /**
     * 动画效果...
     */
    public static Animation createShakeAnimation(int counts) {
        // x moves toward 10 px under a CycleInterpolator, so it swings between -10 and +10 px
        // counts times over 1000 ms; shake uses 5, about one swing per 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 设置回调
     */
    public void setOnRecordClickListener(OnUserSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // The input type is saved, set to TYPE_NULL while the popup opens so no soft keyboard is
        // raised, then restored.
        final int inputType = inputEditText.getInputType();
        if (!popupShowing) {
            hideKeyboard();
            inputEditText.setInputType(InputType.TYPE_NULL);
            showPopup();
            inputEditText.setInputType(inputType);
        } else {
            dismissPopup();
        }
    }

    /**
     * 设置要显示的字符串.
     */
    public void setText(String text) {
        inputEditText.setText(text);
    }

    /**
     * 获取输入的字符串.
     */
    public String getText() {
        return inputEditText.getText().toString();
    }

    /**
     * 设置输入的类型
     */
    public void setInputType(int type) {
        inputEditText.setInputType(type);
    }

    /**
     * 设置提示信息
     */
    public void setHint(String hint) {
        // The hint is applied only while the field is empty.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            inputEditText.setHint(hint);
        }
    }

    /**
     * 隐藏输入键盘....
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(SwitchAccountPopupEditText.this.getWindowToken(), 0);
        }
    }

    public void setOnDeleteSwitchUser(SwitchAccountListener listener) {
        this.deleteListener = listener;
    }
    /**
     * 选用回调接口
     */
    public interface OnUserSelectedListener {
        void onUserSelected(LoginUser user);
    }

    /**
     * 删除回调接口
     */
    public interface SwitchAccountListener {
        public void onUserDeleted(LoginUser user);
    }
}
