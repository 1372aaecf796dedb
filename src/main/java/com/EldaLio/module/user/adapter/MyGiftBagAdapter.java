/*
 * Adapts a list of MyGiftBag to rows showing name, progress and pick time, with an operate text
 * that reports its entry to an OnMyGiftBagOperateListener. Row views are recycled through a holder
 * kept in the view tag. getView binds a new MyGiftBagClickListener each time, which reaches the
 * callback through the adapter's listener field.
 */
package com.EldaLio.module.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EldaLio.data.entity.MyGiftBag;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

public class MyGiftBagAdapter extends BaseAdapter {

    private List<MyGiftBag> myGiftBags;
    /**
     * Package-private so that MyGiftBagClickListener can read it when clicked; while it is null,
     * operate clicks are ignored.
     */
    OnMyGiftBagOperateListener listener;

    public MyGiftBagAdapter(List<MyGiftBag> giftBags) {
        this.myGiftBags = giftBags;
    }

    @Override
    public int getCount() {
        return myGiftBags.size();
    }

    @Override
    public Object getItem(int position) {
        return myGiftBags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGiftBagViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_my_gift_bag_k"), parent, false);

            holder = new MyGiftBagViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_my_gift_bag_name"));
            holder.progressText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_my_gift_bag_progress"));
            holder.operateText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_my_gift_bag_operate"));
            holder.pickTimeText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_my_gift_bag_pick_time"));
            convertView.setTag(holder);
        } else {
            // The tag is always the holder set in the branch above, because only this adapter
            // inflates these rows.
            holder = (MyGiftBagViewHolder) convertView.getTag();
        }

        MyGiftBag myGiftBag = myGiftBags.get(position);
        // For a null entry the texts and the operate handler of a recycled row stay as they were
        // for its earlier entry.
        if (myGiftBag != null) {
            holder.nameText.setText(myGiftBag.getName());
            // Progress is shown exactly as the entity returns it, with no prefix or percent sign
            // added here.
            holder.progressText.setText(myGiftBag.getProgress());
            // Replacing the handler on each bind stops a recycled view from reporting the entry it
            // showed before.
            holder.operateText.setOnClickListener(new MyGiftBagClickListener(this, myGiftBag));
            holder.pickTimeText.setText(myGiftBag.getPickTime());
        }
        return convertView;
    }

    public void setListener(OnMyGiftBagOperateListener listener) {
        this.listener = listener;
    }

    class MyGiftBagViewHolder {
        TextView nameText;
        TextView progressText;
        TextView operateText;
        TextView pickTimeText;
    }

    public interface OnMyGiftBagOperateListener {
        void onOperateGiftBagClick(MyGiftBag myGiftBag);
    }
}
