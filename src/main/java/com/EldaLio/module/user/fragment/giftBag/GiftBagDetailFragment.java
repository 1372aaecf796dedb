/*
 * Shows one gift bag's details and lets the user claim it, acting as the view side of a presenter
 * contract. onCreateView reads the bag ID from the arguments and starts loading both the detail
 * and the server list. Results return through the success and fail callbacks, which fill the text
 * views, the key/value list, and the cached server and role lists. Tapping the operate button goes
 * through ServerCheckClickListener, which opens the role selection dialog from those caches. The
 * claim result is routed by status code to show the code with a copy action, show a message
 * dialog, or disable the button.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.data.entity.GiftBagDetail;
import com.EldaLio.data.entity.GiftBagShowDetail;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.adapter.GiftBagDetailAdapter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.module.user.presenter.GiftBagPresenter;
import com.EldaLio.module.user.contract.GiftBagDetailContract;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.GiftBagRoleSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:礼包详情界面
 */

public class GiftBagDetailFragment extends BackListenerFragment implements GiftBagDetailContract.GiftBagDetailView {

    private TextView mTvName, mTvLeaveCount, mTvLeaveTime, mTvOperate, mTvCode, mTvCopy;
    private LinearLayout mLlShowCode;
    private ListView mLvShowDetail;

    /**
     * This is the backing list shared with mGiftBagShowDetailAdapter. It is cleared and refilled
     * in place, so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<GiftBagShowDetail> mGiftBagShowDetailDaoList;

    private GiftBagDetailAdapter mGiftBagShowDetailAdapter;

    /**
     * Argument key for the bag ID. ReceiveGiftBagFragment uses it when opening this screen.
     */
    public static String GIFT_BAG_ID = "giftBagId";

    String mGiftBagId;

    GiftBagDetailContract.GiftBagDetailPresenter mPresenter;

    private GiftBagRoleSelectDialog mGiftBagRoleSelectDialog;

    /**
     * Filled by getServerListSuccess. ServerCheckClickListener reads it to choose between a retry
     * prompt and the selection dialog.
     */
    List<GameServer> mGameServerList;//区服列表

    private List<GameRole> mRoleDaoList;//角色列表

    /**
     * When true, the next server-list result either opens the selection dialog or shows a toast.
     * Both callbacks reset it to false.
     */
    boolean toGetServerList;
    GameServer mSelectedServer;
    GameRole mSelectedRole;

    /**
     * mPresenter is assigned only in setPresenter. The constructor keeps no reference to the
     * presenter it builds, so the calls in onCreateView depend on setPresenter having been called
     * with it.
     */
    public GiftBagDetailFragment() {
        new GiftBagPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_gift_bag_detail_k", "layout"), container, false);

        mTvName = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_name", "id"));
        mTvLeaveCount = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_leaveCount", "id"));
        mTvLeaveTime = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_leaveTime", "id"));
        mTvOperate = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_operate", "id"));
        mTvCode = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_code", "id"));
        mTvCopy = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_copy", "id"));
        mLlShowCode = (LinearLayout) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_showCode_ll", "id"));
        mLvShowDetail = (ListView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_item_gift_bag_detail_listView", "id"));

        ((BaseAccountActivity) getActivity()).setTitle("礼包详情");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);

        // Falls back to an empty string when the key is missing, and an empty ID skips both loads
        // below. getArguments() itself must not be null.
        mGiftBagId = getArguments().getString(GIFT_BAG_ID, "");

        mTvOperate.setOnClickListener(new ServerCheckClickListener(this));

        // Both requests start together, so the server list may already be cached by the time the
        // operate button is tapped. If it is not, the click listener offers a retry.
        if (!TextUtils.isEmpty(mGiftBagId) && getActivity() != null) {
            mPresenter.loadGiftBagDetail(getActivity(), mGiftBagId);
            mPresenter.getServerList(getActivity());
        }
        return view;
    }

    /**
     * Builds a new dialog from the current cached lists and selections and replaces the one in the
     * field. Role results that arrive later go to whichever dialog is stored there.
     */
    final void showSelectDialog() {
        //点击 : 展示可选区服列表界面   需要 区服信息列表  角色信息列表(根据选择的区服去获取选择角色列表)
        mGiftBagRoleSelectDialog = new GiftBagRoleSelectDialog(getActivity(), new RoleSelectListener(this), mGameServerList, mRoleDaoList, mSelectedServer, mSelectedRole);
        mGiftBagRoleSelectDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.info("礼包详情   ： onDestroy");
        // Dismissing here keeps the dialog from staying on screen after the fragment is destroyed.
        // Clearing the field makes later role callbacks skip it.
        if (mGiftBagRoleSelectDialog != null) {
            mGiftBagRoleSelectDialog.dismiss();
            mGiftBagRoleSelectDialog = null;
        }
    }

    @Override
    public void setPresenter(GiftBagDetailContract.GiftBagDetailPresenter giftBagDetailPresenter) {
        mPresenter = giftBagDetailPresenter;
    }

    @Override
    public void loadGiftBagDetailByIdSuccess(GiftBagDetail giftBagDetail) {
        if (giftBagDetail != null) {
            mTvName.setText(giftBagDetail.getName());
            // A count of 0 greys the button, relabels it and makes it unclickable. Any other count
            // leaves the button unchanged, so a reload does not re-enable it. A count of 35 is
            // shown as "35%".
            if (giftBagDetail.getLeaveCount() == 0) {//已抢完
                mTvOperate.setBackgroundResource(ResourceUtils.getDrawableId(getActivity(), "l_grey_bg"));
                mTvOperate.setText("已领取完");
                mTvOperate.setClickable(false);
            }
            mTvLeaveCount.setText(giftBagDetail.getLeaveCount() + "%");
            mTvLeaveTime.setText(giftBagDetail.getLeaveTime());

            Object summary = giftBagDetail.getSummary();
            Logger.info("礼包详情数据  -------> " + summary);
            // The summary arrives as an Object and is parsed from its toString() text. A null
            // summary becomes null, so the parser skips it.
            parseGiftBagSummary(summary == null ? null : summary.toString());
        }
    }

    /**
     * Parses text like "{level=10, gold=500}": the braces are stripped, the rest is split on
     * commas, and each piece containing "=" becomes a trimmed pair, here ("level","10") and
     * ("gold","500"). A value is cut at any comma or second "=" it contains, and pairs with an
     * empty key or value are dropped. Empty or null input leaves the current rows as they are.
     */
    private void parseGiftBagSummary(String summary) {
        if (!TextUtils.isEmpty(summary)) {
            String content = summary.replace("{", "").replace("}", "");
            String[] entries = content.split(",");

            if (mGiftBagShowDetailDaoList == null) {
                mGiftBagShowDetailDaoList = new ArrayList<>();
            }
            mGiftBagShowDetailDaoList.clear();
            for (int i = 0; i < entries.length; i++) {
                String itemGiftBagDetail = entries[i];
                if (itemGiftBagDetail.contains("=")) {
                    String keyValue[] = itemGiftBagDetail.split("=");
                    String key = keyValue[0].trim();
                    // an entry like "key=" has no value part after splitting
                    String value = keyValue.length > 1 ? keyValue[1].trim() : "";
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                        mGiftBagShowDetailDaoList.add(new GiftBagShowDetail(key, value));
                }
            }
            // The adapter is created once around the shared list. Later calls only notify it,
            // because the list object never changes.
            if (mGiftBagShowDetailAdapter == null) {
                mGiftBagShowDetailAdapter = new GiftBagDetailAdapter(mGiftBagShowDetailDaoList);
                mLvShowDetail.setAdapter(mGiftBagShowDetailAdapter);
            } else {
                mGiftBagShowDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadGiftBagDetailByIdFail(String error) {
        ToastHelper.showToast(getActivity(), error);
    }

    /**
     * The list is cached on every success, even when no dialog was requested, so a later tap can
     * open the dialog straight away.
     */
    @Override
    public void getServerListSuccess(List<GameServer> gameServerList) {
        mGameServerList = gameServerList;
        if (toGetServerList) {
            toGetServerList = false;
            showSelectDialog();
        }
    }

    @Override
    public void getServerListFail(String error) {
        if (toGetServerList) {//点击了礼包领取 获取区服列表
            toGetServerList = false;
            ToastHelper.showToast(getActivity(), "无法获取区服列表");
        }
    }

    /**
     * Roles are cached for the next dialog and also handed to an open one. On failure the open
     * dialog gets null, but the cached list is kept.
     */
    @Override
    public void getServerRoleListSuccess(List<GameRole> gameRoleList) {
        mRoleDaoList = gameRoleList;
        if (mGiftBagRoleSelectDialog != null) {
            mGiftBagRoleSelectDialog.setRoles(gameRoleList);
        }
    }

    @Override
    public void getServerRoleListFail(String error) {
        if (mGiftBagRoleSelectDialog != null) {
            mGiftBagRoleSelectDialog.setRoles(null);
        }
    }

    /**
     * Status 0 shows the code and reloads the detail so the remaining count refreshes. Status 1
     * shows both the code and the message, or only the message when the code is empty. Statuses 2
     * and any unknown value show only the message. Status 3 disables the button without a message.
     */
    @Override
    public void getGiftBagSuccess(int status, String giftBagCode, String giftBagErrorMsg) {
        if (status == 0) {
            showGiftBagCodeLayout(giftBagCode, giftBagErrorMsg);
            mPresenter.loadGiftBagDetail(getActivity(), mGiftBagId);
        } else if (status == 1) {
            if (!TextUtils.isEmpty(giftBagCode)) showEnsureDialog(giftBagErrorMsg);
            showGiftBagCodeLayout(giftBagCode, giftBagErrorMsg);
        } else if (status == 2) {
            showEnsureDialog(giftBagErrorMsg);
        } else if (status == 3) {
            mTvOperate.setBackgroundResource(ResourceUtils.getDrawableId(getActivity(), "l_grey_bg"));
            mTvOperate.setClickable(false);
        } else {
            showEnsureDialog(giftBagErrorMsg);
        }
    }

    /**
     * Nothing is shown when the message is empty.
     */
    private void showEnsureDialog(String giftBagErrorMsg) {
        if (!TextUtils.isEmpty(giftBagErrorMsg)) {
            Dialogs.showTipTwo(getActivity(), giftBagErrorMsg, null, "确定");
        }
    }

    private void showGiftBagCodeLayout(String giftBagCode, String giftBagErrorMsg) {
        if (!TextUtils.isEmpty(giftBagCode)) {
            mLlShowCode.setVisibility(View.VISIBLE);
            mTvCode.setText(giftBagCode);
            // The copy listener holds this exact code, so each later claim result installs a new
            // listener with its own code.
            mTvCopy.setOnClickListener(new CopyCodeClickListener(this, giftBagCode));
            mTvOperate.setBackgroundResource(ResourceUtils.getDrawableId(getActivity(), "l_grey_bg"));
            mTvOperate.setText("已领取");
            mTvOperate.setClickable(false);
        } else {//礼包码为空，提示弹出框
            showEnsureDialog(giftBagErrorMsg);
        }
    }


    @Override
    public void getGiftBagFail(String error) {
        ToastHelper.showToast(getActivity(), error);
    }
}
