package com.welvaren.sdk.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.ScreenUtil;

import java.util.List;

/**
 * The rows of the trade-way drop-down: the name of each pay way.
 */
public class TradeWayAdapter extends BaseAdapter {
    private final Context context;
    private final List<PayOption> options;

    public TradeWayAdapter(Context context, List<PayOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public PayOption getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(getItem(position).getName());
        row.setTextColor(0xFF000000);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, ScreenUtil.dp(8), 0, ScreenUtil.dp(8));
        return row;
    }
}
