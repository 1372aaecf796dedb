/*
 * Shows each LoginUser's name in a row with a delete icon, and caches the row views in a
 * RecordHolder tag. Each bind attaches a fresh RecordItemClickListener and RecordDeleteListener
 * that carry the row position. Those listeners read the adapter's listener field at click time, so
 * setListener works whether it is called before or after rows are shown.
 */
package com.EldaLio.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EldaLio.user.LoginUser;
import com.EldaLio.util.ResourceUtils;

import java.util.List;

/**
 *登录记录列表的adapter，点击和删除通过ItemActionListener回调
 */
public class RecordAdapter extends BaseAdapter {

    private List<LoginUser> records;
    private LayoutInflater inflater;
    /**
     * Taken from the parent the first time a row is inflated, and null until then.
     */
    private Context context;
    ItemActionListener listener;

    public RecordAdapter(List<LoginUser> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, as in the other adapters here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;
        if(convertView == null){
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            holder = new RecordHolder();
            convertView = inflater.inflate(ResourceUtils.getResId(context,"l_item_record","layout"), parent, false);
            holder.nameView = (TextView) convertView.findViewById(ResourceUtils.getIdRes(context,"item_record"));
            holder.deleteView = (ImageView) convertView.findViewById(ResourceUtils.getIdRes(context,"item_delete"));
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        holder.nameView.setText(records.get(position).getName());
        // Both listeners are rebuilt on every bind so a recycled row reports the position it now
        // shows.
        convertView.setOnClickListener(new RecordItemClickListener(this,position));
        holder.deleteView.setOnClickListener(new RecordDeleteListener(this,position));
        return convertView;
    }

    class RecordHolder{
        TextView nameView;
        ImageView deleteView;
    }

    /**
     * Both callbacks receive only the adapter position. This adapter does not remove a row itself
     * when delete is tapped.
     */
    public interface ItemActionListener{
        void onItemClick(int position);
        void onItemDelete(int position);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
