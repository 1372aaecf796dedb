/*
 * Adapts a list of GiftBag to rows with name, description, a remaining-percent label and a SeekBar
 * that cannot be dragged. An operate text and the row itself both report the gift bag to one
 * OnGiftBagItemOperateListener. getView restyles each recycled row by status. Only status 0 gets
 * click handlers and the layout's own operate background; every other status has its handlers
 * removed and gets a grey background. The holder keeps the original background so it can be put
 * back after the row is recycled.
 */
package com.EldaLio.module.user.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.EldaLio.data.entity.GiftBag;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

public class GiftBagItemAdapter extends BaseAdapter {

    private List<GiftBag> items;
    /**
     * Package-private so the row and operate click listeners can read it; a null value makes both
     * kinds of click do nothing.
     */
    OnGiftBagItemOperateListener listener;

    public GiftBagItemAdapter(List<GiftBag> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftBagItemViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(ResourceUtils.getLayoutId(parent.getContext(), "l_item_gift_bag_k"), parent, false);

            holder = new GiftBagItemViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_gift_bag_name"));
            holder.descriptionText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_gift_bag_description"));
            holder.progressText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_gift_bag_progress"));
            holder.operateText = (TextView) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_gift_bag_operate"));
            holder.seekBar = (SeekBar) convertView.findViewById(ResourceUtils.getIdRes(parent.getContext(), "k_item_gift_bag_seekBar"));
            // The operate text's layout background is captured once, when the view is inflated and
            // before any row greys it. Later rows then rebuild it with newDrawable instead of
            // keeping the grey colour set for a non-zero status.
            holder.operateBackground = holder.operateText.getBackground() == null ? null : holder.operateText.getBackground().getConstantState();
            convertView.setTag(holder);
        } else {
            holder = (GiftBagItemViewHolder) convertView.getTag();
        }

        GiftBag giftBag = items.get(position);
        if (giftBag != null) {
            holder.nameText.setText(giftBag.getName());
            holder.descriptionText.setText(giftBag.getDescription());
            // For example, a remaining value of 40 shows as "剩余40%".
            holder.progressText.setText("剩余" + giftBag.getRemainPercent() + "%");

            // The bar shows the same number as the label; how full it looks depends on the
            // SeekBar's max from the layout.
            holder.seekBar.setProgress(giftBag.getRemainPercent());
            // The touch listener consumes every event, so the bar only displays the value.
            holder.seekBar.setOnTouchListener(new NoOpTouchListener(this));
            // Only status 0 is operable; any other value greys the button and drops its clicks.
            if (giftBag.getStatus() == 0) {
                holder.operateText.setBackgroundDrawable(holder.operateBackground == null ? null : holder.operateBackground.newDrawable());
                // The row and the operate text both call onOperateGiftBagClick, so tapping
                // anywhere on an operable row acts like the button.
                convertView.setOnClickListener(new GiftBagRowClickListener(this, giftBag));
                holder.operateText.setOnClickListener(new GiftBagOperateClickListener(this, giftBag));
            } else {
                // Both handlers must be cleared, because a recycled view may still carry handlers
                // from an operable row.
                convertView.setOnClickListener(null);
                holder.operateText.setOnClickListener(null);
                // 设置背景色
                holder.operateText.setBackgroundColor(
                        parent.getContext().getResources().getColor(
                                ResourceUtils.getColorId(parent.getContext(), "okgame_high_light_grey")
                        )
                );
            }
        }
        // A null entry skips all of the above, so a recycled row keeps the content, colour and
        // handlers of its earlier entry.
        return convertView;
    }

    public void setListener(OnGiftBagItemOperateListener listener) {
        this.listener = listener;
    }

    class GiftBagItemViewHolder {
        TextView nameText;
        TextView descriptionText;
        TextView progressText;
        SeekBar seekBar;
        TextView operateText;
        Drawable.ConstantState operateBackground;
    }

    public interface OnGiftBagItemOperateListener {
        void onOperateGiftBagClick(GiftBag giftBag);
    }

}
