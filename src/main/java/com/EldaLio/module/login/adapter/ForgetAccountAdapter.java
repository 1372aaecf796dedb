/*
 * Backs a ListView with a list of Account objects, one row per entry, using a swipe-menu row
 * layout looked up by name through ResourceUtils. Rows are recycled. A new row gets a
 * ForgetAccountHolder filled with its views and stored as the view tag. Every bind reads the
 * holder back from the tag, fills the five text fields and attaches a fresh CopyClickListener for
 * that position.
 */
package com.EldaLio.module.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EldaLio.data.entity.Account;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.PullToRefresh.SwipeMenuLayout;

import java.util.List;

public class ForgetAccountAdapter extends BaseAdapter {

    /**
     * CopyClickListener reads the clicked row's user ID from this list. The constructor stores the
     * caller's reference as is, so later changes by the caller show up here, and a null list makes
     * getCount throw.
     */
    List<Account> items;

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    public ForgetAccountAdapter(List<Account> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Account getAccount(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID, so an ID follows the slot, not the account,
        // when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Account account = items.get(position);
        ForgetAccountHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_forget_account"), parent, false);
            holder = new ForgetAccountHolder();

            holder.userIdView = (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_user_id"));
            holder.nameView = (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_name"));
            holder.phoneView = (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_phone"));
            holder.gameView = (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_game"));

            holder.lastTimeView = (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_last_time"));

            holder.swipeMenuLayout = (SwipeMenuLayout) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_swipe_menu_layout"));
            holder.copyView= (TextView) view.findViewById(ResourceUtils.getIdRes(parent.getContext(),"l_item_forget_account_copy"));

            view.setTag(holder);
        }

        // This runs for both new and recycled rows; for a new row it reads back the holder that
        // was just set as the tag.
        holder = (ForgetAccountHolder) view.getTag();

        holder.userIdView.setText(account.getUserId());
        holder.phoneView.setText(account.getPhone());
        holder.gameView.setText(account.getGame());
        holder.nameView.setText(account.getName());

        holder.lastTimeView.setText(account.getLastTime());

        // A new listener replaces the old one on each bind, so a recycled row copies the ID of the
        // position it now shows, not the one it was built for.
        holder.copyView.setOnClickListener(new CopyClickListener(this,parent,position,holder));

        return view;
    }


    /**
     * Caches the row's views so that binding a recycled row skips the findViewById lookups.
     */
    class ForgetAccountHolder {
        TextView userIdView;
        TextView phoneView;

        TextView gameView;
        TextView nameView;
        TextView lastTimeView;

        SwipeMenuLayout swipeMenuLayout;
        TextView copyView;
    }
    

}
