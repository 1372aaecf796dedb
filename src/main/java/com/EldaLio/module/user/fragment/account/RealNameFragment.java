/*
 * Handles real-name verification: the user types a name and an ID number, and a ProfilePresenter
 * submits them. When AppConfig.adult is set, the presenter is first asked for existing info, and
 * showRealNameInfo then locks both fields, hides the submit button and shows the stored values.
 * Results come back through the show* callbacks as short toasts, and a successful submission pops
 * the screen. The presenter must be bound through setPresenter or bindPresenter before
 * onCreateView runs, because it is called there.
 */
package com.EldaLio.module.user.fragment.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.BackListenerFragment;
import com.EldaLio.module.user.contract.RealNameContract;
import com.EldaLio.module.user.presenter.ProfilePresenter;
import com.EldaLio.util.ResourceUtils;

public class RealNameFragment extends BackListenerFragment implements View.OnClickListener, RealNameContract.RealNameView {

    private EditText nameEdit;
    private EditText idNumberEdit;
    private Button submitButton;
    private TextView tipText;

    private RealNameContract.RealNamePresenter presenter;

    @Override
    public void setPresenter(RealNameContract.RealNamePresenter presenter) {
        bindPresenter(presenter);
    }

    /**
     * The presenter is not stored here; it arrives through setPresenter or bindPresenter.
     */
    public RealNameFragment() {
        new ProfilePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "l_frg_real_name_validate", "layout"), container, false);
        viewPostHeightToActivity(view.findViewById(ResourceUtils.getIdRes(getActivity(), "id_frg_real_name_validate_layout")));
        nameEdit = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "l_real_name_input_name", "id"));
        idNumberEdit = (EditText) view.findViewById(ResourceUtils.getResId(getActivity(), "l_real_name_input_id", "id"));

        submitButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "l_real_name_ensure", "id"));
        tipText = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(), "l_real_name_tip", "id"));
        submitButton.setOnClickListener(this);
        // Existing info is only requested when this flag is set; otherwise the form starts empty
        // and editable.
        if(AppConfig.adult){
            presenter.loadRealNameInfo(getActivity());
        }
        ((BaseAccountActivity) getActivity()).setTitle("实名制认证");
        ((BaseAccountActivity) getActivity()).setBackVisible(true);
        ((BaseAccountActivity) getActivity()).setAccountNameVisible(true);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The submit button is the only view registered with this listener.
        if (view.getId() == ResourceUtils.getResId(getActivity(), "l_real_name_ensure", "id")) {
            submitRealName();
        }
    }

    private void submitRealName() {
        String userName = nameEdit.getText().toString().trim();
        String userId = idNumberEdit.getText().toString().trim();
        // Only emptiness is checked here; the ID number's format is left to the presenter.
        if (stringIsEmpty(userName, "身份证姓名不能为空")
                || stringIsEmpty(userId, "身份证号码不能为空")) {
            return;
        }

        presenter.submitRealName(getActivity(), userName, userId);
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

    public void bindPresenter(RealNameContract.RealNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRealNameSubmitted(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        popStack();
    }

    @Override
    public void showRealNameSubmitFail(String errMsg) {
        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRealNameInfo(String name, String id) {
        // Removing focus and setting the input type to none together keep the user from editing
        // the shown values.
        nameEdit.setFocusable(false);
        idNumberEdit.setFocusable(false);
        nameEdit.setInputType(InputType.TYPE_NULL);
        idNumberEdit.setInputType(InputType.TYPE_NULL);
        // Hiding the button means the locked values cannot be submitted again.
        submitButton.setVisibility(View.GONE);
        tipText.setText("您已实名认证成功，如需修改，请联系客服");
        nameEdit.setText(name);
        idNumberEdit.setText(id);
    }

    @Override
    public void showRealNameInfoFail(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
