/*
 * Feeds a list of GiftBag entries to a list view and fills each row with the name, description and
 * end time. Each row's operate view gets an ItemClickListener, so a click reaches whatever
 * OnItemClickListener is set at that moment. Rows are recycled through ViewHolder tags, and the
 * layout and view ids are looked up by resource name at runtime.
 */
package com.EldaLio.module.user.fragment.giftBag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EldaLio.data.entity.GiftBag;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

public class GiftBagAdapter extends BaseAdapter {
    /**
     * The list is held by reference, so changes made to it elsewhere appear when the adapter
     * refreshes.
     */
    private List<GiftBag> items;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(GiftBag giftBag);
    }

    public GiftBagAdapter(List<GiftBag> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four text views are looked up once. Recycled rows reuse
        // the holder stored in the view's tag and skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_gift_bag"), parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_name"));
            holder.descriptionView = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_description"));
            holder.endTimeView = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_endTime"));
            holder.operateView = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_operate"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftBag gift = this.items.get(position);
        if (gift != null) {
            holder.nameView.setText(gift.getName());
            holder.descriptionView.setText(gift.getDescription());
            holder.endTimeView.setText(gift.getEndTime());
            // A fresh listener is set on every bind, so a recycled row clicks through to the gift
            // now at this position, not the gift it showed before.
            holder.operateView.setOnClickListener(new ItemClickListener(this, gift));
        }
        return convertView;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView nameView;
        TextView descriptionView;
        TextView endTimeView;
        TextView operateView;
    }
}
