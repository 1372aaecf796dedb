package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.EldaLio.data.entity.Account;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.login.adapter.ForgetAccountAdapter;
import com.EldaLio.module.login.contract.ForgetAccountContract;
import com.EldaLio.module.login.presenter.AccountLookupPresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

/**
 * Lists the accounts found for recovery. The presenter starts loading them when the view is
 * created.
 */
public class ForgetAccountFragment extends BackListenerFragment implements ForgetAccountContract.ForgetAccountView{

    private ListView accountList;
    private ForgetAccountAdapter adapter;

    @Override
    public void setPresenter(ForgetAccountContract.ForgetAccountPresenter presenter) {
        bindPresenter(presenter);
    }
    private ForgetAccountContract.ForgetAccountPresenter presenter;

    public ForgetAccountFragment() {
        // The created presenter is not kept here. The presenter field is filled only through
        // setPresenter, and onCreateView and the lifecycle methods depend on it.
        new AccountLookupPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root element are not applied.
        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(),"l_frg_forget_account"), null);
        accountList = (ListView) view.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_forget_account_listView"));

        // Loading starts before the view is returned, so accountList must already be assigned when
        // showAccounts runs.
        presenter.loadAccounts(getActivity());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // The host must be a BaseAccountActivity, or the casts below throw.
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitle("找回账号");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    public void bindPresenter(ForgetAccountContract.ForgetAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAccounts(List<Account> accounts) {
        // Each delivery replaces the adapter instead of updating the old list.
        adapter = new ForgetAccountAdapter(accounts);
        accountList.setAdapter(adapter);
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getActivity(),toast,Toast.LENGTH_SHORT).show();
    }
}
