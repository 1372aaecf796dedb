/*
 * Bank card form that collects card number, holder name, id card, expiry and phone, plus a card
 * type from a radio group. Submitting builds a Product from these values and hands it to the
 * presenter. An empty field stops the submission, with a message for the first one found in form
 * order. On success the fragment pops itself off the back stack; on failure it only shows the
 * message.
 */
package com.EldaLio.module.pay.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.EldaLio.data.entity.Product;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.pay.contract.UnionCardContract;
import com.EldaLio.module.recharge.UnionCardPresenter;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.util.ResourceUtils;

/**
 * <b>功能描述：</b>银行卡支付<br>
 */
public class UnionCardFragment extends BackListenerFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, UnionCardContract.View {

    private Button addButton;
    private EditText cardNumberInput, userNameInput, idCardInput, expiryInput, phoneInput;
    private RadioButton debitCardButton;
    private RadioGroup typeGroup;
    /**
     * Set to 1 while the debit radio button is checked and 2 otherwise; onCheckedChanged keeps it
     * in sync.
     */
    private int cardType;
    private UnionCardContract.Presenter presenter;

    @Override
    public void setPresenter(UnionCardContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * Building UnionCardPresenter with this view is the only way presenter gets assigned, through
     * setPresenter.
     */
    public UnionCardFragment() {
        new UnionCardPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_unioncard", "layout"),
                container, false);

        typeGroup = (RadioGroup) view.findViewById(ResourceUtils.getResId(getActivity(), "typeRG", "id"));
        debitCardButton = (RadioButton) view.findViewById(ResourceUtils.getResId(getActivity(), "cardRB", "id"));
        cardNumberInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "unioncardET", "id"));
        userNameInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "userNameET", "id"));
        idCardInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "idcardET", "id"));
        expiryInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "timeET", "id"));
        phoneInput = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "phoneET", "id"));
        addButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "AddBtn", "id"));

        addButton.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        // check() fires the listener registered just above, which already sets cardType to 1; the
        // explicit assignment below makes the default hold either way.
        typeGroup.check(debitCardButton.getId());
        cardType = 1;

        ((BaseAccountActivity)getActivity()).setTitle("验证银行卡信息");
        ((BaseAccountActivity)getActivity()).setBackVisible(true);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The add button's id is resolved by name and compared with the clicked view.
        int id = ResourceUtils.getResId(getActivity(), "AddBtn", "id");
        if (v.getId() == id) {
            // 提交绑定银行卡
            submitCard();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other checked id maps to 2, including -1 for a cleared group.
        cardType = checkedId == debitCardButton.getId() ? 1 : 2;
    }

    private void submitCard() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String cardNumber = cardNumberInput.getText().toString().trim();
        String userName = userNameInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        String expiry = expiryInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        // Each field is passed with its own message. Because || short-circuits, only the first
        // empty field in form order is reported, and later fields go unchecked.
        if (stringIsEmpty(cardNumber, "银行卡不能为空")
                || stringIsEmpty(userName, "持卡人姓名不能为空")
                || stringIsEmpty(idCard, "身份证不能为空")
                || stringIsEmpty(expiry, "有效期不能为空")
                || stringIsEmpty(phone, "手机号码不能为空")) {
            return;
        }

        // The trimmed values go into the Product as entered, with no format check here.
        Product product = new Product();
        product.setCardNumber(cardNumber);
        product.setUserName(userName);
        product.setIdCard(idCard);
        product.setExpiry(expiry);
        product.setPhone(phone);
        product.setCardType(cardType);
        presenter.addCard(getActivity(), product);
    }

    public void attachPresenter(UnionCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddSuccess(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // On success the form removes itself from the back stack, returning to the screen beneath
        // it.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAddFailed(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // show runs on each resume, and hide runs once in onDestroy.
        presenter.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }
}
