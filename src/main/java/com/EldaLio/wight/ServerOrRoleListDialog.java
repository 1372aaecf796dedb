/*
 * Dialog that shows either game servers or game roles in one ListView and reports the tapped item
 * through a SelectionListener. The public constructor with lists stores them after the theme
 * constructor runs; onCreate, which runs when the dialog is first shown, inflates the layout,
 * wires the close button and lets populateList pick the title and adapter. Two private
 * BaseAdapters inflate the same row layout and fill one TextView with the server or role name, and
 * the item-click listeners receive this dialog.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.EldaLio.data.entity.GameRole;
import com.EldaLio.data.entity.GameServer;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

/**
 * 选择游戏服或角色列表弹出框
 */

public class ServerOrRoleListDialog extends Dialog {

	private TextView titleText;           //标题
	private ImageView closeButton;        //关闭按钮
	private ListView listView;            //列表
	private RoleAdapter roleAdapter;      //角色列表Adapter
	private ServerAdapter serverAdapter;  //区服列表Adapter
	SelectionListener selectionListener;  //选择监听器
	private Context context;              //上下文对象
	/**
	 * Servers and roles stay null under the themed constructor alone, so such a dialog shows an
	 * empty list with the layout's own title.
	 */
	List<GameServer> servers;             //游戏服数据
	List<GameRole> roles;                 //角色数据

	/**
	 * 构造方法,创建自定义弹出框
	 */
	public ServerOrRoleListDialog(@NonNull Context context, @NonNull SelectionListener listener, List<GameServer> servers, List<GameRole> roles) {
		// The theme is looked up by name at runtime; the lists are assigned after this call, which
		// works because nothing reads them until onCreate.
		this(context, ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"), listener);
		this.servers = servers;
		this.roles = roles;
	}

	public ServerOrRoleListDialog(@NonNull Context context, int themeResId, SelectionListener listener) {
		super(context, themeResId);
		this.selectionListener = listener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_server_or_role_list_k", "layout"), null);
		listView = (ListView) rootView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_server_or_role_listView"));
		titleText = (TextView) rootView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_server_or_role_text"));
		closeButton = (ImageView) rootView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_server_or_role_close"));
		closeButton.setOnClickListener(new ServerOrRoleCloseClickListener(this));
		populateList();
		setContentView(rootView);
	}

	/**
	 * Roles are checked after servers, so when both lists are given the role title and adapter
	 * replace the server ones. An empty list sets the title but attaches no adapter, and an
	 * existing adapter is not rebuilt, so later changes to the lists are not picked up here.
	 */
	private void populateList() {
		if (servers != null) {
			titleText.setText("选择区服");
			if (serverAdapter == null) {
				if (servers.size() > 0) {
					serverAdapter = new ServerAdapter(servers);
					listView.setAdapter(serverAdapter);
					listView.setOnItemClickListener(new ServerItemClickListener(this));
				}
			}
		}
		if(roles != null) {
			titleText.setText("选择角色");
			if (roleAdapter == null) {
				if (roles.size() > 0) {
					roleAdapter = new RoleAdapter(roles);
					listView.setAdapter(roleAdapter);
					listView.setOnItemClickListener(new RoleItemClickListener(this));
				}
			}
		}
	}

	public interface SelectionListener {

		void onServerSelected(GameServer server);

		void onRoleSelected(GameRole role);
	}

	/**
	 * 角色列表Adapter
	 */
	private class RoleAdapter extends BaseAdapter {

		/**
		 * Holds the same list object as the dialog's roles field.
		 */
		private List<GameRole> roles;

		public RoleAdapter(List<GameRole> roles) {
			this.roles = roles;
		}

		@Override
		public int getCount() {
			return roles.size();
		}

		@Override
		public Object getItem(int position) {
			return getRole(position);
		}

		public GameRole getRole(int position) {
			return roles.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they identify a row only while the list stays unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RoleViewHolder roleViewHolder;
			// Rows are recycled: a new row is inflated once with its TextView cached in a holder
			// tag, and reused rows read the holder back.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_server_and_role_select_k"), parent, false);
				roleViewHolder = new RoleViewHolder();
				roleViewHolder.label = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_server_role_select_text"));
				convertView.setTag(roleViewHolder);
			} else {
				roleViewHolder = (RoleViewHolder) convertView.getTag();
			}
			GameRole role = roles.get(position);
			// A null entry keeps whatever text the recycled row last showed.
			if (role != null) {
				roleViewHolder.label.setText(role.getRoleName());
			}
			return convertView;
		}

		class RoleViewHolder {

			TextView label;
		}
	}

	/**
	 * 区服列表Adapter
	 */
	private class ServerAdapter extends BaseAdapter {

		private List<GameServer> servers;

		public ServerAdapter(List<GameServer> list) {
			this.servers = list;
		}

		@Override
		public int getCount() {
			return servers.size();
		}

		@Override
		public Object getItem(int position) {
			return getServer(position);
		}

		public GameServer getServer(int position) {
			return servers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServerViewHolder serverViewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_server_and_role_select_k"), parent, false);
				serverViewHolder = new ServerViewHolder();
				serverViewHolder.label = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_server_role_select_text"));
				convertView.setTag(serverViewHolder);
			} else {
				serverViewHolder = (ServerViewHolder) convertView.getTag();
			}
			GameServer server = servers.get(position);
			// As with roles, a null server leaves the recycled row's previous name in place.
			if (server != null) {
				serverViewHolder.label.setText(server.getServerName());
			}
			return convertView;
		}

		class ServerViewHolder {

			TextView label;
		}
	}
}
