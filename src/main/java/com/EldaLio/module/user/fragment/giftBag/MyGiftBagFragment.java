/*
 * Lists the gift bags the user already holds, with pull-to-refresh, load-more paging in steps of
 * 10, and a row action that copies the bag's code. Requests come from onCreateView and the refresh
 * callbacks, with loadLength as the offset. loadMyGiftBagSuccess replaces the rows when the offset
 * is 0 and appends them otherwise. The list view and adapter share the ArrayList made in
 * initListView, so rows change by editing that list and notifying the adapter. onResume and
 * onDestroy call the presenter's show and hide.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EldaLio.data.entity.MyGiftBag;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.contract.MyGiftBagContract;
import com.EldaLio.module.user.adapter.MyGiftBagAdapter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.module.user.presenter.MyGiftBagPresenter;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.PullToRefresh.RefreshListView;
import com.EldaLio.wight.PullToRefresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的礼包
 */

public class MyGiftBagFragment extends BackListenerFragment implements MyGiftBagContract.MyGiftBagView, MyGiftBagAdapter.OnMyGiftBagOperateListener, RefreshListener {

    private TextView mTvNoData;

    private RefreshListView mLvGiftBag;

    private MyGiftBagAdapter mMyGiftBagAdapter;

    /**
     * This is the same list object the adapter got in initListView. Assigning a new list here
     * would detach it from what the adapter shows.
     */
    private List<MyGiftBag> mMyGiftBagDaoList;

    private MyGiftBagContract.MyGiftBagPresenter mPresenter;

    /**
     * Offset sent with each request: 0 for the first page or a refresh, then 10, 20 and so on,
     * since onLoadingMore adds 10 per call.
     */
    private int loadLength = 0;

    /**
     * mPresenter is set only through setPresenter. The constructor keeps no reference to the
     * presenter it creates here.
     */
    public MyGiftBagFragment() {
        new MyGiftBagPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_gift_bag_my_gift_bag_k", "layout"), container, false);
        mLvGiftBag = (RefreshListView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_frg_gift_bag_my_gift_bag_listView", "id"));
        mTvNoData = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_my_gift_bag_receiveGiftBag_noData"));

        initListView();

        if (getActivity() != null) {
            mPresenter.loadMyGiftBag(getActivity(), loadLength);
        }

        ((BaseAccountActivity) getActivity()).setTitle("我的礼包");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);

        return view;
    }

    private void initListView() {
        mMyGiftBagDaoList = new ArrayList<>();
        mMyGiftBagAdapter = new MyGiftBagAdapter(mMyGiftBagDaoList);

        mLvGiftBag.setAdapter(mMyGiftBagAdapter);
        mLvGiftBag.setOnRefreshListener(this);

        mMyGiftBagAdapter.setListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resets paging to the first page and empties the rows, but makes no request and does not
     * notify the adapter.
     */
    public void resetDataToOrignal() {
        loadLength = 0;
        mMyGiftBagDaoList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.hide();
    }

    @Override
    public void setPresenter(MyGiftBagContract.MyGiftBagPresenter myGiftBagPresenter) {
        mPresenter = myGiftBagPresenter;
    }

    @Override
    public void loadMyGiftBagSuccess(List<MyGiftBag> myGiftBagList) {

        // Both indicators are hidden because this one callback serves the initial load, refresh
        // and load-more alike.
        mLvGiftBag.hideHeaderView();
        mLvGiftBag.hideFooterView();

        mLvGiftBag.setVisibility(View.VISIBLE);
        mTvNoData.setVisibility(View.GONE);

        // Example: after two load-mores loadLength is 20, so the new rows are appended. A refresh
        // sets it back to 0, and the list is then replaced.
        if (loadLength == 0) {
            if (mMyGiftBagAdapter == null) {
                mMyGiftBagAdapter = new MyGiftBagAdapter(myGiftBagList);
                mLvGiftBag.setAdapter(mMyGiftBagAdapter);
                mMyGiftBagAdapter.setListener(this);
            } else {
                mMyGiftBagDaoList.clear();
                mMyGiftBagDaoList.addAll(myGiftBagList);
                mMyGiftBagAdapter.notifyDataSetChanged();
            }

        } else {
            if (mMyGiftBagAdapter == null) {
                mMyGiftBagAdapter = new MyGiftBagAdapter(myGiftBagList);
                mLvGiftBag.setAdapter(mMyGiftBagAdapter);
                mMyGiftBagAdapter.setListener(this);
            } else {
                mMyGiftBagDaoList.addAll(myGiftBagList);
                mMyGiftBagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadMyGiftBagFail(String error) {

        mLvGiftBag.hideFooterView();
        mLvGiftBag.hideHeaderView();

        if (!TextUtils.isEmpty(error)) {
            // "noData" shows the empty view whatever is already listed. Any other error shows the
            // empty view only when nothing is listed, and a toast otherwise.
            if (error.equals("noData")) {
                mLvGiftBag.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                if (mMyGiftBagDaoList == null || mMyGiftBagDaoList.size() == 0) {//无数据也无本地数据，显示无数据界面
                    mLvGiftBag.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {//有本地数据显示，弹出toast提示错误信息
                    ToastHelper.showToast(getActivity(), error);
                }
            }
        }
    }

    @Override
    public void onOperateGiftBagClick(MyGiftBag myGiftBag) {

        // Copies the tapped row's code as plain text labelled "text", replacing the clipboard
        // contents.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", myGiftBag.getCode()));

        ToastHelper.showToast(getActivity(), "礼包码复制成功");
    }

    @Override
    public void onDownPullRefresh() {
        loadLength = 0;
        mPresenter.loadMyGiftBag(getActivity(), loadLength);
    }

    @Override
    public void onLoadingMore() {
        // The offset is advanced before the call, so the presenter receives the next page's
        // offset.
        loadLength += 10;
        mPresenter.loadMyGiftBag(getActivity(), loadLength);
    }

}
