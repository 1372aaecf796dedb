/*
 * Recharge screen that reads a PayInfo from the activity intent as JSON, shows its amount and
 * product name, and lists its channels whose status is non-zero. Tapping a channel or pressing pay
 * routes by pay type. Types 1, 2 and 4 ask the presenter for a trade record, which returns through
 * one of the openWebPay overloads and opens WebPayFragment with that record's url and order id.
 * Type 3 opens UnionInfoFragment instead. The presenter field is only assigned through
 * setPresenter, so it stays null unless the TradePresenter built in the constructor calls back
 * into it.
 */
package com.EldaLio.module.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.EldaLio.data.entity.PayChannel;
import com.EldaLio.data.entity.PayInfo;
import com.EldaLio.data.entity.TradeDetail;
import com.EldaLio.data.entity.TradeList;
import com.EldaLio.data.entity.TradeSummary;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.payment.adapter.PayTypeAdapter;
import com.EldaLio.module.pay.contract.PayMethodContract;
import com.EldaLio.module.recharge.TradePresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PayFragment extends BackListenerFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        PayMethodContract.View {
    private TextView amountText, productNameText;
    private Button payButton;
    private ListView channelList;
    /**
     * Pay type of the selected channel, read by both click handlers: 1, 2 and 4 fetch a trade
     * record and 3 opens the card list. It stays 0 if no channel is kept, which falls to the
     * choose-a-method toast.
     */
    int payType;
    private PayMethodContract.Presenter presenter;
    private PayTypeAdapter channelAdapter;
    /**
     * Only the channels kept by loadPayInfo, in PayInfo's order; the adapter is built on this
     * list, so a ListView position indexes it directly.
     */
    private ArrayList<PayChannel> channels;
    private PayInfo payInfo;

    @Override
    public void setPresenter(PayMethodContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * Creating the presenter with this view is the only route by which presenter gets set, via
     * setPresenter and attachPresenter.
     */
    public PayFragment() {
        new TradePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_payview", "layout"), container, false);
        amountText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "amountTV"));
        productNameText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "productNameTV"));
        payButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "PayBtn"));
        channelList = (ListView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "typeLV"));

        payButton.setOnClickListener(this);
        ((BaseAccountActivity)getActivity()).setAccountNameVisible(false);

        // Runs after the views are bound, because it writes their text and installs the list
        // adapter.
        loadPayInfo();

        return view;
    }

    public void loadPayInfo() {
        // The activity must carry a pay_info extra holding PayInfo as JSON; every field shown
        // below and the order id used by the click handlers come from it.
        String info = getActivity().getIntent().getStringExtra("pay_info");
        payInfo = new Gson().fromJson(info, PayInfo.class);

        // The amount is prefixed with a yuan sign, e.g. an amount of 30 displays as ¥30.
        amountText.setText("¥" + payInfo.getAmount());
        productNameText.setText(payInfo.getProductName());

        PayChannel[] channelArray = payInfo.getChannels();
        channels = new ArrayList<>();
        // only enabled channels are listed
        for (PayChannel channel : channelArray) {
            int status = channel.getStatus();
            // For example, channel statuses [1, 0, 2] keep the first and third channels.
            if (status != 0) {
                channels.add(channel);
            }
        }
        // The first kept channel is preselected, so pressing pay works without a tap. With no
        // channels kept, nothing is selected and payType keeps its previous value.
        if (!channels.isEmpty()) {
            channels.get(0).setSelected(true);
            payType = channels.get(0).getPayType();
        }
        channelAdapter = new PayTypeAdapter(channels);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The pay button's id is looked up by name and compared with the clicked view's id.
        int clickId = ResourceUtils.getResId(getActivity(), "PayBtn", "id");
        if (v.getId() == clickId) {
            // Same routing as onItemClick, so pressing pay repeats the action for whatever channel
            // is currently selected.
            switch (payType) {
                case 1:
                    presenter.loadTradeDetail(getActivity(), payInfo.getOrderId());
                    break;

                case 2:
                    presenter.loadTradeList(getActivity(), payInfo.getOrderId());
                    break;

                case 3:
                    // Card payment fetches no trade record here; the card list screen builds its
                    // own payment URL from this order id.
                    openUnionInfo(payInfo.getOrderId());
                    break;

                case 4:
                    presenter.loadTradeSummary(getActivity(), payInfo.getOrderId());
                    break;

                default:
                    ToastHelper.showToast(getActivity(), "请选择支付方式");
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All flags are cleared before the tapped row is set, so exactly one channel is marked
        // selected when the adapter redraws.
        payType = channels.get(position).getPayType();
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setSelected(false);
        }
        channels.get(position).setSelected(true);
        channelAdapter.notifyDataSetChanged();

        // Choosing a channel starts its payment action at once, not just on the pay button.
        switch (payType) {
            case 1:
                presenter.loadTradeDetail(getActivity(), payInfo.getOrderId());
                break;

            case 2:
                presenter.loadTradeList(getActivity(), payInfo.getOrderId());
                break;

            case 3:
                openUnionInfo(payInfo.getOrderId());
                break;

            case 4:
                presenter.loadTradeSummary(getActivity(), payInfo.getOrderId());
                break;

            default:
                // getActivity() returns null once the fragment is detached, so in that case the
                // toast is skipped.
                if (getActivity() != null)
                    ToastHelper.showToast(getActivity(), "请选择支付方式");
                break;
        }
    }

    public void attachPresenter(PayMethodContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The three openWebPay overloads behave alike: the record's url and order id become arguments
     * of a new WebPayFragment, which loads that url when its view is created.
     */
    @Override
    public void openWebPay(TradeDetail tradeDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("url", tradeDetail.getUrl());
        bundle.putString("orderId", tradeDetail.getOrderId());
        WebPayFragment fragment = new WebPayFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    @Override
    public void openWebPay(TradeList tradeList) {
        Bundle bundle = new Bundle();
        bundle.putString("url", tradeList.getUrl());
        bundle.putString("orderId", tradeList.getOrderId());
        WebPayFragment fragment = new WebPayFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    /**
     * UnionInfoFragment reads orderId from these arguments in loadCards and puts it into the card
     * payment URL.
     */
    private void openUnionInfo(String orderId) {
        UnionInfoFragment unionInfoFragment = new UnionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        unionInfoFragment.setArguments(bundle);
        replaceFragmentToAccountActivity(unionInfoFragment, true);
    }

    @Override
    public void openWebPay(TradeSummary tradeSummary) {
        Bundle bundle = new Bundle();
        bundle.putString("url", tradeSummary.getUrl());
        bundle.putString("orderId", tradeSummary.getOrderId());
        WebPayFragment fragment = new WebPayFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * presenter.show runs on every resume, while hide runs once in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitle("充值");
        ((BaseAccountActivity) getActivity()).setBackVisible(false);
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }
}
