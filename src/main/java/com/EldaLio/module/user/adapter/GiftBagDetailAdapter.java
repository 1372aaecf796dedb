/*
 * Feeds a list of GiftBagShowDetail entries to an Android list view, one key/value row each.
 * getView inflates a row layout that ResourceUtils looks up by name and keeps its two TextViews in
 * a holder stored as the view's tag. When the list view hands back a recycled view, the holder is
 * reused and no second lookup is done. Ids are simply list positions.
 */
package com.EldaLio.module.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EldaLio.data.entity.GiftBagShowDetail;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

public class GiftBagDetailAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it show up once the list view
     * asks again.
     */
    private List<GiftBagShowDetail> details;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public GiftBagDetailAdapter(List<GiftBagShowDetail> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    public GiftBagShowDetail getItemAt(int position) {
        return this.details.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GiftBagDetailViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            convertView = inflater.inflate(ResourceUtils.getLayoutId(viewGroup.getContext(), "l_item_gift_bag_show_detail_k"), viewGroup, false);

            holder = new GiftBagDetailViewHolder();
            holder.keyText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(viewGroup.getContext(), "k_gift_bag_show_detail_key"));
            holder.valueText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(viewGroup.getContext(), "k_gift_bag_show_detail_value"));
            convertView.setTag(holder);
        } else {
            // A recycled view was inflated by the branch above, so its tag is always this holder.
            holder = (GiftBagDetailViewHolder) convertView.getTag();
        }
        GiftBagShowDetail detail = this.details.get(i);
        // A null entry leaves a recycled row showing the text of whatever entry it showed before.
        if (detail != null) {
            // The separator goes on the key, so key "Code" shows as "Code : " beside its value.
            holder.keyText.setText(detail.getKey() + " : ");
            holder.valueText.setText(detail.getValue());
        }
        return convertView;
    }

    class GiftBagDetailViewHolder {
        TextView keyText;
        TextView valueText;
    }
}
