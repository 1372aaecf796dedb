/*
 * Lists payment records for an AdapterView, reusing row views through a ViewHolder stored as each
 * view's tag. Each bind fills the amount, order id and time from the record and picks a success or
 * failure icon from the status code. It also attaches a fresh CopyClickListener to the copy
 * button, so taps report the row position to the listener set through setListener.
 */
package com.EldaLio.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.PullToRefresh.SwipeMenuLayout;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {

    /**
     * context and inflater are taken from the parent the first time a row is inflated, so they
     * stay null until getView has created a view. Later binds reuse them.
     */
    private Context context;
    private LayoutInflater inflater;
    OnCopyClickListener listener;
    private ArrayList<PayChannelItem> records;

    public PayRecordAdapter(ArrayList<PayChannelItem> records){
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null record list is reported as zero rows.
        return records ==null ? 0: records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (null == convertView ){
            holder = new ViewHolder();
            context  = parent.getContext();
            inflater = LayoutInflater.from(context);
            convertView  = inflater.inflate(ResourceUtils.getResId(context,"l_item_payrecord","layout"),parent, false);

            holder.amount = (TextView)convertView.findViewById(ResourceUtils.getIdRes(context,"amount"));
            holder.status = (ImageView)convertView.findViewById(ResourceUtils.getIdRes(context,"status"));
            holder.orderId = (TextView)convertView.findViewById(ResourceUtils.getIdRes(context,"orderId"));
            holder.time =  (TextView)convertView.findViewById(ResourceUtils.getIdRes(context,"time"));
            // The swipe layout is looked up here so that CopyClickListener can close the row's
            // menu after a copy.
            holder.swipeMenuLayout = (SwipeMenuLayout)convertView.findViewById(ResourceUtils.getIdRes(context,"swipe_menu_layout"));
            holder.copyOrderId =(TextView)convertView.findViewById(ResourceUtils.getIdRes(context,"copyOrderId"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.amount.setText(records.get(position).getAmount());

        // 0：支付成功，1：支付失败，其余状态不显示图标
        String statusRes = "";
        if (records.get(position).getStatus() == 0){
            statusRes = "l_pay_success";
        }else if (records.get(position).getStatus() == 1){
            statusRes = "l_pay_fail";
        }

        holder.status.setImageResource(ResourceUtils.getDrawableId(context,statusRes));
        holder.orderId.setText(records.get(position).getOrderId());
        holder.time.setText(records.get(position).getTime());
        // A new listener is attached on every bind because a recycled row can show a different
        // position. Keeping the old one would report the row's previous position.
        holder.copyOrderId.setOnClickListener(new CopyClickListener(this, position, holder));

        return convertView;
    }

    public void setListener(OnCopyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views found once per inflated row, so later binds of a recycled view skip
     * findViewById.
     */
    class ViewHolder{
        TextView amount;
        ImageView status;
        TextView orderId;
        TextView time;
        SwipeMenuLayout swipeMenuLayout;
        TextView copyOrderId;
    }

    public interface OnCopyClickListener{

        void onCopyClick(int position);
    }
}
