/*
 * Lists saved bank cards, showing a card-kind label and a masked number with only the last four
 * digits. Rows are recycled through a ViewHolder tag. Each bind attaches a DeleteClickListener to
 * the delete button and a CardClickListener to the row layout, and both report the position to the
 * OnUnionCardListener set through setListener.
 */
package com.EldaLio.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EldaLio.data.entity.Product;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.PullToRefresh.SwipeMenuLayout;

import java.util.ArrayList;

public class UnionCardAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners in this package can read it at click time. Setting it
     * later therefore still affects rows that are already bound.
     */
    OnUnionCardListener listener;
    private ArrayList<Product> cards;

    public UnionCardAdapter(ArrayList<Product> cards){
        this.cards  = cards;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView){
            holder  = new ViewHolder();
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            convertView =inflater.inflate(ResourceUtils.getResId(context,"l_item_unioninfo","layout"),parent,false);
            holder.unionName =(TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"unionNameTV"));
            holder.unionNumber = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"unionNumberTV"));
            holder.itemLayout = (LinearLayout) convertView.findViewById(ResourceUtils.getIdRes(context,"union_item_layout"));
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(ResourceUtils.getIdRes(context,"union_swipe_menu_layout"));
            holder.deleteButton = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"deleteUnionInfo"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Card type 1 is labelled as a savings card, and every other value, including unknown
        // ones, is labelled as a credit card.
        if (cards.get(position).getCardType() == 1){
            holder.unionName.setText("储蓄卡");
        }else{
            holder.unionName.setText("信用卡");
        }
        // 只显示卡号后四位
        String cardNumber  = cards.get(position).getCardNumber();
        // For example, "1234567890123456" has length 16, so substring(12) gives "3456". The number
        // must be non-null and at least four characters long.
        String cardLastNumber = cardNumber.substring(cardNumber.length()-4);
        holder.unionNumber.setText("****    ****    ****    " + cardLastNumber);
        // Both listeners are recreated on every bind, so a recycled row reports its current
        // position rather than the one it was first inflated for.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder));
        holder.itemLayout.setOnClickListener(new CardClickListener(this, position));
        return convertView;
    }

    public void setListener(OnUnionCardListener listener) {
        this.listener = listener;
    }

    public interface OnUnionCardListener{

        void onDelete(int position);
        void onCardClick(int position);
    }

    class ViewHolder{
        TextView unionName;
        TextView unionNumber;
        LinearLayout itemLayout;
        SwipeMenuLayout swipeMenuLayout;
        TextView deleteButton;
    }
}
