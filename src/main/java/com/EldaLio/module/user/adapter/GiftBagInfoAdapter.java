/*
 * Adapts a list of GiftBagInfo to list rows that show name, description and end time. Each row
 * also has a check text that reports its gift bag to an OnGiftBagClickListener. Row views are
 * recycled through a holder kept in the view tag. A fresh GiftBagClickListener is bound on every
 * getView and reaches the callback through the adapter's listener field.
 */
package com.EldaLio.module.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EldaLio.data.entity.GiftBagInfo;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

public class GiftBagInfoAdapter extends BaseAdapter {

    private List<GiftBagInfo> giftBags;
    /**
     * Package-private so that GiftBagClickListener can read it at click time; while it is null,
     * check clicks are ignored.
     */
    OnGiftBagClickListener listener;

    public GiftBagInfoAdapter(List<GiftBagInfo> giftBags) {
        this.giftBags = giftBags;
    }

    @Override
    public int getCount() {
        return giftBags.size();
    }

    @Override
    public Object getItem(int position) {
        return giftBags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftBagViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_gift_bag"), parent, false);

            holder = new GiftBagViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_name"));
            holder.descriptionText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_description"));
            holder.endTimeText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_endTime"));
            holder.checkText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "l_item_gift_bag_check"));
            convertView.setTag(holder);
        } else {
            // The tag is always the holder set in the branch above, because only this adapter
            // inflates these rows.
            holder = (GiftBagViewHolder) convertView.getTag();
        }

        GiftBagInfo giftBag = giftBags.get(position);
        // For a null entry the texts and the click handler of a recycled row stay as they were for
        // its earlier entry.
        if (giftBag != null) {
            holder.nameText.setText(giftBag.getName());
            holder.descriptionText.setText(giftBag.getDescription());
            holder.endTimeText.setText(giftBag.getEndTime());
            // The new listener replaces the one a recycled view carried, so the click reports this
            // position's gift bag and not an older one.
            holder.checkText.setOnClickListener(new GiftBagClickListener(this, giftBag));
        }
        return convertView;
    }

    public void setListener(OnGiftBagClickListener listener) {
        this.listener = listener;
    }

    class GiftBagViewHolder{
        TextView nameText;
        TextView descriptionText;
        TextView endTimeText;
        TextView checkText;
    }

    /**
     * Implemented by the screen that hosts the list; it gets the gift bag whose check text was
     * tapped.
     */
    public interface OnGiftBagClickListener{
        void onGiftBagClick(GiftBagInfo giftBagInfo);
    }

}
