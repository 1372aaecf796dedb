/*
 * Pairs a presenter that submits one bank card, carried as a Product, with a view told of success
 * or failure through a message string.
 */
package com.EldaLio.module.pay.contract;

import android.content.Context;

import com.EldaLio.data.entity.Product;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class UnionCardContract {
    public interface View extends BaseView<Presenter> {
        void onAddSuccess(String msg);
        void onAddFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void addCard(Context context, Product card);
    }
}
