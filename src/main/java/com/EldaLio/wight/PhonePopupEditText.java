/*
 * Phone-number input widget with a drop-down of saved login records kept through SharedPreUtil
 * under SAVED_USERS_KEY. The constructors inflate the field and arrow and build one PopupWindow up
 * front. Tapping the arrow toggles the popup, and each showPopup reloads the stored list and
 * reverses it for display. Row actions go through listener objects that receive this widget, and a
 * row deletion ends in deleteRecord, which rewrites storage and then reopens or closes the popup.
 * popupShowing mirrors whether the popup is open and decides what the next arrow tap does.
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

import com.EldaLio.module.login.adapter.RecordAdapter;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.user.LoginUser;

import java.util.Collections;
import java.util.List;

public class PhonePopupEditText extends LinearLayout implements View.OnClickListener {

	private EditText inputEditText;           //账号输入框
	private ImageView dropDownButton;            //下拉按钮
	private Context context;                //上下文对象
	private View anchorView;               //popupWindow显示的锚点控件
	/**
	 * Set by showPopup and cleared by dismissPopup; onClick reads it to choose between opening and
	 * closing.
	 */
	boolean popupShowing = false;   //弹出框显示标志
	/**
	 * List last handed to the adapter, in displayed order, so adapter positions index into it.
	 */
	List<LoginUser> displayedUsers; //所有缓存的登录记录
	public static final String SAVED_USERS_KEY = "key_saveUsers_of_phone";
	private List<LoginUser> savedUsers;  //删除指定记录之后的登录记录
	OnPhoneRecordClickListener recordClickListener; //item 点击回调接口
	private RecordAdapter recordAdapter;
	private ListView popupListView;    //弹出的列表
	private PopupWindow popupWindow;       //弹出框

	public PhonePopupEditText(Context context) {
		this(context, null);
	}

	public PhonePopupEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhonePopupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
		initPopupWindow(context);
	}

	/**
	 * 初始化编辑输入框
	 */
	private void initView(Context context) {
		View rootView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_view_record_edit_text", "layout"), this);
		inputEditText = (EditText) rootView.findViewById(ResourceUtils.getIdRes(context, "l_view_record_input"));
		dropDownButton = (ImageView) rootView.findViewById(ResourceUtils.getIdRes(context, "l_view_record_drop_down"));
		dropDownButton.setOnClickListener(this);
	}

	/**
	 * Returns the first stored record in saved order, without the reversal showPopup applies; null
	 * when nothing is stored or the list is empty.
	 */
	public LoginUser getLastLoginUser() {
		savedUsers = (List<LoginUser>) SharedPreUtil.getObject(context, SAVED_USERS_KEY);
		if (savedUsers != null) {
			if (savedUsers != null && savedUsers.size() > 0) {
				return savedUsers.get(0);
			}
		}
		return null;
	}

	/**
	 * The arrow is shown only when storage holds at least one record, so an empty history leaves
	 * just the input field.
	 */
	public void updateDropDownVisibility() {
		savedUsers = (List<LoginUser>) SharedPreUtil.getObject(context, SAVED_USERS_KEY);
		if (savedUsers != null && savedUsers.size() > 0) {
			dropDownButton.setVisibility(VISIBLE);
		} else {
			dropDownButton.setVisibility(GONE);
		}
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
			popupWindow.setOnDismissListener(new PhonePopupDismissListener(this));
		}
	}

	/**
	 * 创建弹出框View
	 */
	private View createPopupView(Context context) {
		View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "l_popup_window_view"), null, false);
		popupListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
		//通知监听删除全部记录
		view.findViewById(ResourceUtils.getIdRes(context, "popup_clear_record")).setOnClickListener(new PhoneClearUsersListener(this, context));
		return view;
	}
	/**
	 * 弹出框显示
	 */
	public void showPopup() {
		displayedUsers = (List<LoginUser>) SharedPreUtil.getObject(context, SAVED_USERS_KEY);
		if (displayedUsers != null && displayedUsers.size() > 0) {
			// Reversal is done in place on a freshly loaded list, so storage order [A, B, C]
			// appears as C, B, A without changing what is saved.
			Collections.reverse(displayedUsers);
			recordAdapter = new RecordAdapter(displayedUsers);
			//popupWindow 里面的点击事件监听
			recordAdapter.setListener(new PhoneAccountSelectListener(this));

			popupListView.setAdapter(recordAdapter);
			// Drops below the anchor set by setAnchorView, or below this widget when none was
			// given.
			if (anchorView != null) {
				popupWindow.showAsDropDown(anchorView);
			} else {
				popupWindow.showAsDropDown(PhonePopupEditText.this);
			}
			popupShowing = true;
		} else {
			dismissPopup();
		}
	}

	/**
	 * Opens a confirm dialog naming the account; confirming goes through
	 * PhoneDeleteConfirmCallback, which holds this widget and the name.
	 */
	final void showDeleteConfirm(Activity activity, String name) {
		Dialogs.showConfirm(activity,
				"确定要删除账号：\n\n" + name + "\n\n" + "在本设备上的登录记录？\n（不会删除账号本身）",
				new PhoneDeleteConfirmCallback(this, name), "删除", "取消", true);
	}

	/**
	 * 删除单条登录记录
	 */
	void deleteRecord(String name) {
		// Only the first record whose name matches is removed; an empty name does nothing.
		boolean hasDeleted = false;
		if (!TextUtils.isEmpty(name)) {
			savedUsers = (List<LoginUser>) SharedPreUtil.getObject(context, SAVED_USERS_KEY);
			if (savedUsers != null && savedUsers.size() > 0) {
				for (LoginUser user : savedUsers) {
					if (user.getName().equals(name)) {
						savedUsers.remove(user);
						hasDeleted = true;
						// Leaving the loop right after remove keeps the for-each iterator from
						// stepping over the changed list, which would throw
						// ConcurrentModificationException.
						break;
					}
				}
			}
			if (hasDeleted) {
				// Storage is written before showPopup, because showPopup reloads the list from
				// storage rather than using savedUsers.
				SharedPreUtil.putObject(context, SAVED_USERS_KEY, savedUsers);
				updateDropDownVisibility();
				if (savedUsers != null && savedUsers.size() > 0) {
					showPopup();
				} else {
					dismissPopup();
				}
			}
		}
	}

	/**
	 * 弹出框关闭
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
	 * 右侧播放动画
	 */
	public void shake() {
		// Five cycles over the 1000 ms animation, about one shake every 200 ms.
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
		// Moves from 0 to 10 px on x; under CycleInterpolator the offset follows a sine, swinging
		// between -10 and +10 px, counts times in total.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
		translateAnimation.setInterpolator(cycleInterpolator);
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	/**
	 * 设置回调
	 */
	public void setOnPhoneRecordClickListener(OnPhoneRecordClickListener listener) {
		this.recordClickListener = listener;
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// The input type is saved and put back after showPopup, with TYPE_NULL in between so the
		// field does not raise the soft keyboard while the popup opens.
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
		// The hint is set only while the field is empty; with text present the call is ignored.
		if (TextUtils.isEmpty(inputEditText.getText())) {
			inputEditText.setHint(hint);
		}
	}

	/**
	 * 隐藏输入键盘....
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(PhonePopupEditText.this.getWindowToken(), 0);
		}
	}

	/**
	 * 点击回调接口
	 */
	public interface OnPhoneRecordClickListener {
		void onPhoneRecordClick(String name, String psw);
	}
}
