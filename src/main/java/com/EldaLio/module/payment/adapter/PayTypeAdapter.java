/*
 * Lists the available payment channels, each with an icon, a name, a fixed description and a
 * selection marker. Row views are recycled through a ViewHolder tag. The channel's type code
 * chooses the icon and description, while isSelected chooses the on or off marker.
 */
package com.EldaLio.module.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EldaLio.data.entity.PayChannel;
import com.EldaLio.util.ResourceUtils;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

    /**
     * Filled from the parent on first inflation and reused for every later bind, including the
     * resource lookups in the switch.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PayChannel> items;

    public PayTypeAdapter(ArrayList<PayChannel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items ==null ? 0 : items.size();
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

        ViewHolder holder;
        if (null == convertView){
            holder  = new ViewHolder();
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            convertView =inflater.inflate(ResourceUtils.getResId(context,"l_item_paytype","layout"),parent,false);
            holder.icon =(ImageView) convertView.findViewById(ResourceUtils.getIdRes(context,"image"));
            holder.title = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"title"));
            // The description view is the one whose resource id is named "context" in the layout.
            holder.description = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"context"));
            holder.selectIcon = (ImageView) convertView.findViewById(ResourceUtils.getIdRes(context,"select"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Only types 1 to 4 are handled. Any other type binds nothing, so a recycled row keeps the
        // icon, title, description and marker of the channel it last showed.
        switch (items.get(position).getType()){
            case 1:
                // Type 1 uses the l_pay_type_alipay icon and a fixed description. In every case
                // the title comes from the item's own name, not from the type.
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_pay_type_alipay")));
                holder.title.setText(items.get(position).getName());
                holder.description.setText("推荐有支付宝账户的用户使用");
                // The marker reflects the item's isSelected flag at bind time, so after changing a
                // selection the caller must notify the adapter before the markers redraw.
                if (items.get(position).isSelected()) {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "l_select_on")));
                } else {
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "l_select_off")));
                }
                break;
            case 2:
                // Type 2 uses l_pay_type_wx, and its fixed description names a minimum app version
                // of 5.0.
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_pay_type_wx")));
                holder.title.setText(items.get(position).getName());
                holder.description.setText("推荐安装微信5.0及以上版本的用户使用");
                if (items.get(position).isSelected()){
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_on")));
                }else{
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_off")));
                }
                break;
            case 3:
                // Types 3 and 4 both use l_pay_type_unionpay, and only their description text
                // differs.
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_pay_type_unionpay")));
                holder.title.setText(items.get(position).getName());
                holder.description.setText("推荐使用银行卡的用户使用");
                if (items.get(position).isSelected()){
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_on")));
                }else{
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_off")));
                }
                break;

            case 4:
                holder.icon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_pay_type_unionpay")));
                holder.title.setText(items.get(position).getName());
                holder.description.setText("推荐用户使用");
                if (items.get(position).isSelected()){
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_on")));
                }else{
                    holder.selectIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,"l_select_off")));
                }
                break;

        }

        // When a view was recycled, this is the same view that was passed in, now rebound to this
        // position.
        return convertView;
    }

    /**
     * Holds the four views found once per inflated row, so later binds skip findViewById.
     */
    class ViewHolder{
        ImageView icon;
        TextView title;
        TextView description;
        ImageView selectIcon;
    }
}
