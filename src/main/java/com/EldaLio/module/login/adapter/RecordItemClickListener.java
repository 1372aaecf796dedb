/*
 * Forwards a tap on a whole record row to the adapter's ItemActionListener as onItemClick with the
 * bound position. Taps do nothing while no listener is set.
 */
package com.EldaLio.module.login.adapter;

import android.view.View;

class RecordItemClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    RecordItemClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onItemClick(position);
        }
    }
}
