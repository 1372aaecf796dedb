/*
 * A dialog for choosing a game server and then a role, reporting the outcome through
 * RoleSelectListener. Server and role names that are preset through the constructor are shown in
 * the theme blue. Tapping a row opens a ServerOrRoleListDialog for servers or for roles, and
 * Confirm only goes through when both a server and a role with non-empty ids are chosen, with a
 * toast prompt otherwise. The role row stays blocked until hasServer is true. Any list dialog
 * opened from here is dismissed when this dialog leaves its window.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftBagRoleSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Labels for the current server and role, recoloured to the theme blue when a preset value is
     * shown.
     */
    TextView serverText, roleText;
    private TextView cancelButton, ensureButton;
    private RelativeLayout serverLayout, roleLayout;
    /**
     * Only the most recently opened list dialog is kept; each row tap replaces it.
     */
    private ServerOrRoleListDialog listDialog;
    RoleSelectListener callback;
    private List<GameServer> servers;
    private List<GameRole> roles;
    /**
     * May be preset by the last constructor; Confirm needs both, each with a non-empty id.
     */
    GameServer selectedServer;
    GameRole selectedRole;
    Context context;

    public GiftBagRoleSelectDialog(@NonNull Context context, int theme, RoleSelectListener callback) {
        super(context, theme);
        this.callback = callback;
        this.context = context;
    }

    /**
     * Resolves the dialog theme by name; nothing is preselected, so both labels keep their layout
     * defaults.
     */
    public GiftBagRoleSelectDialog(@NonNull Context context, @NonNull RoleSelectListener listener, List<GameServer> servers, List<GameRole> roles) {
        this(context, ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"), listener);
        this.servers = servers;
        this.roles = roles;
    }

    public GiftBagRoleSelectDialog(@NonNull Context context, @NonNull RoleSelectListener listener, List<GameServer> servers, List<GameRole> roles, GameServer server, GameRole role) {
        this(context, ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"), listener);
        this.servers = servers;
        this.roles = roles;
        this.selectedServer = server;
        this.selectedRole = role;
    }
    /**
     * Set in onCreate when a preset value is shown; the role row checks hasServer before opening.
     */
    boolean hasServer = false, hasRole = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and installed with setContentView once all listeners are
        // wired.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_gift_bag_role_select_k", "layout"), null);
        serverText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_server"));
        roleText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_role"));
        if (selectedServer != null) {
            serverText.setText(selectedServer.getServerName());
            serverText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "okgame_theme_blue")));
            hasServer = true;
        }
        if (selectedRole != null) {
            roleText.setText(selectedRole.getRoleName());
            roleText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "okgame_theme_blue")));
            hasRole = true;
        }
        serverLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_sever_rl"));
        roleLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_role_rl"));
        serverLayout.setOnClickListener(this);
        roleLayout.setOnClickListener(this);
        cancelButton = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_cancel"));
        ensureButton = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "k_dialog_gift_bag_select_ensure"));
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes a list dialog opened from here so it does not stay on screen after this dialog is
        // gone.
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
    }

    /**
     * Null or empty input clears the list; otherwise its contents are copied in, creating the list
     * if needed. When this.roles is the list given to a constructor, it is cleared and refilled in
     * place, so the caller's list changes too.
     */
    public void setRoles(List<GameRole> roles) {
        if (roles != null && roles.size() > 0) {
            if (this.roles == null) {
                this.roles = new ArrayList<>();
            }
            this.roles.clear();
            this.roles.addAll(roles);
        } else {
            if (this.roles == null) {
                this.roles = new ArrayList<>();
            }
            this.roles.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdRes(getContext(), "k_dialog_gift_bag_select_cancel")) {
            // With a null callback, Cancel neither reports nor dismisses, so the dialog stays
            // open.
            if (callback != null) {
                callback.onCancel();
                dismiss();
            }
        } else if (v.getId() == ResourceUtils.getIdRes(getContext(), "k_dialog_gift_bag_select_ensure")) {
            if (callback != null) {
                // Checks in order: no server, or an empty server id, asks for a server; then no
                // role, or an empty role id, asks for a role. Only when both pass does it report
                // onConfirm and dismiss.
                if (selectedServer != null) {
                    if (TextUtils.isEmpty(selectedServer.getServerId())) {
                        ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "请选择区服", false);
                        return;
                    } else if (selectedRole != null) {
                        if (TextUtils.isEmpty(selectedRole.getRoleId())) {
                            ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "请选择角色", false);
                            return;
                        }
                        callback.onConfirm(selectedServer, selectedRole);
                        dismiss();
                        return;
                    } else {
                        ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "请选择角色", false);
                        return;
                    }
                } else {
                    ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "请选择区服", false);
                    return;
                }
            }
        } else if (v.getId() == ResourceUtils.getIdRes(getContext(), "k_dialog_gift_bag_select_sever_rl")) {
            // Opens the list dialog with servers only, passing null for roles; an empty or missing
            // server list gives a toast instead.
            if (servers != null && servers.size() > 0) {
                listDialog = new ServerOrRoleListDialog(context, new ServerSelectListener(this), servers, null);
                listDialog.show();
            } else {
                ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "没有区服信息", false);
            }
        } else if (v.getId() == ResourceUtils.getIdRes(getContext(), "k_dialog_gift_bag_select_role_rl")) {
            if (!hasServer) {
                ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "请选择区服", false);
            } else if (roles != null && roles.size() > 0) {
                // The full name is needed because the nested interface RoleSelectListener hides
                // the package class with the same simple name.
                listDialog = new ServerOrRoleListDialog(context, new com.EldaLio.wight.RoleSelectListener(this), null, roles);
                listDialog.show();
            } else {
                ToastHelper.showToast(OkGameSdkManager.getInstance().activity, "当前区服无角色", false);
            }
        }
    }

    /**
     * Receives the server choice, the final server and role pair, or a cancel.
     */
    public interface RoleSelectListener {
        void onServerSelected(GameServer server);

        void onConfirm(GameServer server, GameRole role);

        void onCancel();
    }
}
