/*
 * Forwards a tap on a row's delete icon to the adapter's ItemActionListener as onItemDelete with
 * the bound position. Taps do nothing while no listener is set.
 */
package com.EldaLio.module.login.adapter;

import android.view.View;

class RecordDeleteListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    RecordDeleteListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onItemDelete(position);
        }
    }
}
