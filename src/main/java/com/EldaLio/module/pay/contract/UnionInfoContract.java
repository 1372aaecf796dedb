/*
 * Pairs a presenter that loads the balance and deletes a card by id with a view that shows the
 * balance's cards, reports the delete result, or shows an error and exits.
 */
package com.EldaLio.module.pay.contract;

import android.content.Context;

import com.EldaLio.data.entity.BalanceInfo;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class UnionInfoContract {
    public interface View extends BaseView<Presenter> {
        void showCards(BalanceInfo balance);
        void showErrorAndExit(String msg);
        void onDeleteFailed(String msg);
        void onCardDeleted(String msg);
    }

    public interface Presenter extends BasePresenter {
        void loadBalance(Context context);
        void deleteCard(Context context, String cardId);
    }
}
