/*
 * Shows the user's recharge records in a pull-to-refresh list and copies an order id to the
 * clipboard on request. Every load asks the presenter for the whole list, up to pageSize items,
 * rather than one extra page. A load-more adds 5 to pageSize, and showRecords compares the
 * returned count with lastCount to decide whether anything new arrived. The refreshing flag marks
 * a pull-down, which suppresses the "no more" toast.
 */
package com.EldaLio.module.user.fragment.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.payment.adapter.PayRecordAdapter;
import com.EldaLio.module.pay.contract.RechargeRecordContract;
import com.EldaLio.module.recharge.RechargeRecordPresenter;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.wight.PullToRefresh.RefreshListView;
import com.EldaLio.wight.PullToRefresh.RefreshListener;

import java.util.ArrayList;

public class PayRecordFragment extends BackListenerFragment implements PayRecordAdapter.OnCopyClickListener, RechargeRecordContract.View, RefreshListener {


    private RechargeRecordContract.Presenter presenter;
    private RefreshListView listView;
    private TextView emptyText;

    private ArrayList<PayChannelItem> records;

    /**
     * Number of records requested per load; it starts at 10 and moves in steps of 5.
     */
    private int pageSize = 10;
    /**
     * Size of the last list actually shown; it starts at 0.
     */
    private int lastCount;
    private PayRecordAdapter adapter;
    private boolean refreshing;

    @Override
    public void setPresenter(RechargeRecordContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    public PayRecordFragment() {
        new RechargeRecordPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_payrecord", "layout"), container, false);
        listView = (RefreshListView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "payRecordListView"));
        emptyText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "payRecord_noRecord"));
        initList();
        presenter.loadRecords(getActivity(), pageSize);
        ((BaseAccountActivity) getActivity()).setTitle("充值记录");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);
        return view;
    }

    private void initList() {
        records = new ArrayList<>();
        // The adapter holds this same list, so clearing and refilling records and then notifying
        // updates the rows.
        adapter = new PayRecordAdapter(records);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        adapter.setListener(this);

    }


    public void bindPresenter(RechargeRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownPullRefresh() {
        refreshing=true;
        presenter.loadRecords(getActivity(), pageSize);
    }

    @Override
    public void onLoadingMore() {
        // Example: from 10 this requests 15 records. If still only 10 come back, showRecords
        // lowers it to 10 again.
        pageSize += 5;
        refreshing=false;
        presenter.loadRecords(getActivity(), pageSize);
    }


    @Override
    public void showRecords(ArrayList<PayChannelItem> records) {
        // Nothing new arrived. This includes an empty first load (0 == 0), which shows the toast
        // because refreshing is still false.
        if (records.size() == lastCount) {
            // Never drops below the initial 10.
            if (pageSize > 10) {
                pageSize -= 5;
            }
            listView.hideHeaderView();
            listView.hideFooterView();
            if(!refreshing)
            ToastHelper.showToast(getActivity(),"没有更多数据了");
        } else {
            emptyText.setVisibility(View.GONE);
            listView.hideHeaderView();
            listView.hideFooterView();

            // If a shorter list arrives than is already shown, the current rows are kept and only
            // the toast appears.
            if (this.records != null && this.records.size() > 0 && this.records.size() > records.size()) {
                ToastHelper.showToast(getActivity(), "没有更多数据了");
            } else {
                this.records.clear();
                this.records.addAll(records);
                lastCount = this.records.size();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showEmpty(String err) {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("暂无充值记录");
        listView.hideHeaderView();
        listView.hideFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    @Override
    public void onCopyClick(int index) {
      // index is the row position and maps directly to records, since the adapter shows the same
      // list.
      String copyText=records.get(index).getOrderId();
        ClipboardManager clipboard = (ClipboardManager) this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copyText);
        clipboard.setPrimaryClip(clip);
        ToastHelper.showToast(getActivity(),"订单号复制成功");
    }
}
