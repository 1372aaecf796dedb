/*
 * Card list for paying one order. It reads the order id from its arguments, asks BalancePresenter
 * for the balance and shows the cards it contains. Tapping a card builds a card payment URL from
 * the server base, the user's uid, the card number and the order id, then opens WebPayFragment.
 * The add row opens UnionCardFragment. Delete sends the card number to the presenter and remembers
 * the row, so the result callback can remove it. A failed balance load finishes the whole
 * activity.
 */
package com.EldaLio.module.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.EldaLio.data.entity.BalanceInfo;
import com.EldaLio.data.entity.Product;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.payment.adapter.UnionCardAdapter;
import com.EldaLio.module.pay.contract.UnionInfoContract;
import com.EldaLio.module.recharge.BalancePresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.ResourceUtils;

import java.util.ArrayList;

/**
 * <b>功能描述：</b>银行卡<br>
 */
public class UnionInfoFragment extends BackListenerFragment implements View.OnClickListener,
        UnionCardAdapter.OnUnionCardListener, UnionInfoContract.View {
    private ListView cardList;
    private UnionCardAdapter cardAdapter;
    private RelativeLayout addCardLayout;
    /**
     * Backing list shared with cardAdapter; it is cleared and refilled in place so the adapter
     * keeps pointing at the same object.
     */
    private ArrayList<Product> cards;
    /**
     * Row of the pending delete, or -1 when none is pending; set in onDelete and reset by either
     * delete callback.
     */
    private int selectedIndex = -1;
    private UnionInfoContract.Presenter presenter;
    /**
     * Order being paid, read from the orderId argument and embedded in each card payment URL.
     */
    private String orderId;

    @Override
    public void setPresenter(UnionInfoContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public UnionInfoFragment() {
        new BalancePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_unioninfo", "layout"),
                container, false);
        cardList = (ListView) view.findViewById(ResourceUtils.getResId(getActivity(), "unionInfoLV", "id"));
        addCardLayout = (RelativeLayout) view.findViewById(ResourceUtils.getResId(getActivity(), "addCardRlLayout", "id"));

        addCardLayout.setOnClickListener(this);
        cards = new ArrayList<>();
        cardAdapter = new UnionCardAdapter(cards);
        cardList.setAdapter(cardAdapter);
        cardAdapter.setListener(this);
        // Requires non-null arguments holding orderId and an already assigned presenter.
        loadCards();
        ((BaseAccountActivity) getActivity()).setTitle("银行卡");
        ((BaseAccountActivity) getActivity()).setBackVisible(false);

        return view;
    }

    private void loadCards() {
        Bundle args = getArguments();
        orderId = args.getString("orderId");
        presenter.loadBalance(getActivity());
    }

    @Override
    public void onClick(View v) {
        int id = ResourceUtils.getResId(getActivity(), "addCardRlLayout", "id");
        if (v.getId() == id) {
            replaceFragmentToAccountActivity(new UnionCardFragment(), true);
        }
    }

    public void attachPresenter(UnionInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCards(BalanceInfo balance) {
        // A null or empty card list changes nothing: earlier cards stay, and the list is only ever
        // made visible here, never hidden.
        if (balance.getCards() != null) {
            if (balance.getCards().size() > 0) {
                cardList.setVisibility(View.VISIBLE);
                cards.clear();
                cards.addAll(balance.getCards());
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCardDeleted(String msg) {
        // Ignored when no delete is pending. Otherwise the remembered row decides what is removed,
        // e.g. deleting row 2 drops cards.get(2).
        if (selectedIndex != -1) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            // selectedIndex is an int, so this calls remove by index rather than by object.
            cards.remove(selectedIndex);
            cardAdapter.notifyDataSetChanged();
            selectedIndex = -1;
        }
    }

    @Override
    public void showErrorAndExit(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Ends the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDeleteFailed(String msg) {
        if (selectedIndex != -1) {
            selectedIndex = -1;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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

    /**
     * Only one pending delete is tracked; a second tap before the result arrives overwrites
     * selectedIndex.
     */
    @Override
    public void onDelete(int position) {
        selectedIndex = position;
        // The card number is what gets sent as the card id.
        String cardId = cards.get(position).getCardNumber();
        presenter.deleteCard(getActivity(), cardId);
    }

    @Override
    public void onCardClick(int position) {
        // Needs a logged-in user, whose uid becomes a path segment of the URL.
        String userCode = UserManager.getInstance().getUser().getUid();
        String cardId = cards.get(position).getCardNumber();
        Bundle bundle = new Bundle();
        // The base comes from the network AppConfig, not com.EldaLio.config.AppConfig. For
        // example, uid u1, card 6222 and order o9 give base +
        // Api/Pay/UnionPayNative/userCode/u1/card/6222/orderId/o9.
        String url = com.EldaLio.network.AppConfig.getInstance().getUrl(0) + "Api/Pay/UnionPayNative/userCode/" + userCode
                + "/card/" + cardId + "/orderId/" + orderId;

        bundle.putString("url", url);
        bundle.putString("orderId", orderId);

        popStack();
        WebPayFragment fragment = new WebPayFragment();
        fragment.setArguments(bundle);

        replaceFragmentToAccountActivity(fragment, true);
    }
}
