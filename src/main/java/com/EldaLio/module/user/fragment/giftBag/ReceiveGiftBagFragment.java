/*
 * Lists gift bags that can be claimed, with pull-to-refresh and load-more paging by an offset that
 * steps by 10, and opens GiftBagDetailFragment for a tapped bag. Requests go to the presenter with
 * loadLength. showGiftBagData replaces the rows at offset 0 and appends them otherwise.
 * getGiftBagFailed hides the loading indicators, chooses between the empty view and a toast, and
 * steps the offset back after a load-more. The adapter wraps giftBagLists, so rows are changed in
 * place and then notified.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EldaLio.data.entity.GiftBag;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.contract.GiftBagShowContract;
import com.EldaLio.module.user.adapter.GiftBagItemAdapter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.module.user.presenter.GiftBagShowPresenter;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.PullToRefresh.RefreshListView;
import com.EldaLio.wight.PullToRefresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:领取礼包
 */

public class ReceiveGiftBagFragment extends BackListenerFragment implements GiftBagShowContract.GiftBagShowView, GiftBagItemAdapter.OnGiftBagItemOperateListener, RefreshListener {

    private GiftBagShowContract.GiftBagShowPresenter presenter;

    private RefreshListView mLvGiftBag;

    private TextView mTvNoData;

    private GiftBagItemAdapter mReceiveGiftBagAdapter;

    /**
     * This is the same list object the adapter got in initListView, so it must be edited in place
     * rather than reassigned.
     */
    private List<GiftBag> giftBagLists;

    private int loadLength = 0;

    /**
     * presenter is assigned only through setPresenter. The constructor keeps no reference to the
     * presenter it creates.
     */
    public ReceiveGiftBagFragment() {
        new GiftBagShowPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_gift_bag_receive_gift_bag_k", "layout"), container, false);
        mLvGiftBag = (RefreshListView) view.findViewById(ResourceUtils.getResId(getActivity(), "k_frg_gift_bag_receiveGiftBag_listView", "id"));
        mTvNoData = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "k_frg_gift_bag_receiveGiftBag_noData"));

        Logger.info("领取礼包   ：  onCreateView");

        initListView();

        if (getActivity() != null) {
            presenter.loadGiftBagData(getActivity(), loadLength);
        }
        ((BaseAccountActivity) getActivity()).setTitle("领取礼包");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);

        return view;
    }

    private void initListView() {
        giftBagLists = new ArrayList<>();
        mReceiveGiftBagAdapter = new GiftBagItemAdapter(giftBagLists);
        // Row taps reach onOperateGiftBagClick through this listener.
        mReceiveGiftBagAdapter.setListener(this);

        mLvGiftBag.setAdapter(mReceiveGiftBagAdapter);
        mLvGiftBag.setOnRefreshListener(this);
    }

    /**
     * Goes back to the first page and empties the rows, but makes no request and does not notify
     * the adapter.
     */
    public void resetDataToOrignal() {
        loadLength = 0;
        giftBagLists.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.hide();
        }
    }

    @Override
    public void setPresenter(GiftBagShowContract.GiftBagShowPresenter giftBagShowPresenter) {
        this.presenter = giftBagShowPresenter;
    }

    @Override
    public void showGiftBagData(List<GiftBag> gifts) {


        mLvGiftBag.hideHeaderView();
        mLvGiftBag.hideFooterView();

        mLvGiftBag.setVisibility(View.VISIBLE);
        mTvNoData.setVisibility(View.GONE);


        // Example: at offset 0 the shared list is cleared and refilled. At offset 10 or 20 the new
        // rows are added after the ones already shown.
        if (loadLength == 0) {
            if (mReceiveGiftBagAdapter == null) {
                mReceiveGiftBagAdapter = new GiftBagItemAdapter(gifts);
                mLvGiftBag.setAdapter(mReceiveGiftBagAdapter);
            } else {
                giftBagLists.clear();
                giftBagLists.addAll(gifts);
                mReceiveGiftBagAdapter.notifyDataSetChanged();
            }

        } else {
            if (mReceiveGiftBagAdapter == null) {
                mReceiveGiftBagAdapter = new GiftBagItemAdapter(gifts);
                mLvGiftBag.setAdapter(mReceiveGiftBagAdapter);
            } else {
                giftBagLists.addAll(gifts);
                mReceiveGiftBagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getGiftBagFailed(String error) {

        mLvGiftBag.hideFooterView();
        mLvGiftBag.hideHeaderView();

        if (!TextUtils.isEmpty(error)) {
            if (error.equals("noData")) {//后台无数据，显示
                if (loadLength == 0) {//首页无数据才显示无数据界面，加载更多时保留已加载的礼包
                    mLvGiftBag.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            } else {
                if (giftBagLists == null || giftBagLists.size() == 0) {//无数据也无本地数据，显示无数据界面
                    mLvGiftBag.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {//有本地数据显示，弹出toast提示错误信息
                    ToastHelper.showToast(getActivity(), error);
                }
            }
        }
        // Example: loadLength is 20 after a second load-more, and a failure brings it back to 10,
        // so the next onLoadingMore asks for 20 again. This also runs for "noData", so hitting the
        // end does not move the offset forward.
        if (loadLength > 0) {//加载更多失败，下次仍加载这一页
            loadLength -= 10;
        }
    }

    @Override
    public void onOperateGiftBagClick(GiftBag giftBag) {
        // Bags with an empty ID are ignored. The ID is passed under GIFT_BAG_ID, the key the
        // detail screen reads.
        String giftBagId = giftBag.getId();
        if (!TextUtils.isEmpty(giftBagId)) {
            GiftBagDetailFragment fragment = new GiftBagDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString(GiftBagDetailFragment.GIFT_BAG_ID, giftBagId);
            fragment.setArguments(bundle);
            replaceFragmentToAccountActivity(fragment, true);
        }
    }

    @Override
    public void onDownPullRefresh() {
        loadLength = 0;
        presenter.loadGiftBagData(getActivity(), loadLength);
    }

    @Override
    public void onLoadingMore() {
        // When the fragment is detached, the offset is not advanced and no request is sent.
        if (getActivity() != null) {
            loadLength += 10;
            presenter.loadGiftBagData(getActivity(), loadLength);
        }
    }

}
