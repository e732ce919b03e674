/*
 * Shows message records as rows with a title, a description and a formatted creation time. setData
 * replaces the list, and update appends further records to it; both rebind every row. Only the
 * first row shows the view_top strip.
 */
package com.obmetia.iov.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmetia.iov.driver.bean.MessageBean;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    List<MessageBean.RecordsBean> recordsBeanList = new ArrayList<>();
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ItemHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // view_top is visible only in the first row. Every other row sets GONE explicitly, because
        // a holder first used at position 0 may later be recycled lower in the list.
        if (position == 0) {
            itemHolder.view_top.setVisibility(View.VISIBLE);
        } else {
            itemHolder.view_top.setVisibility(View.GONE);
        }
        itemHolder.tv_tittle.setText(recordsBeanList.get(position).getTitle());
        itemHolder.tv_des.setText(recordsBeanList.get(position).getDescribe());
        // The creation time is turned into a string before MyTimeUtils.stampToTime formats it.
        itemHolder.tv_time.setText(MyTimeUtils.stampToTime(recordsBeanList.get(position).getCreateTime() + ""));
        // Rows get a listener that does nothing, which makes them clickable with no action.
        itemHolder.rlt_item.setOnClickListener((view) -> {
        });
    }

    @Override
    public int getItemCount() {
        return recordsBeanList.size();
    }

    /**
     * Stores the given list itself. Later update calls append into that same object, so the
     * caller's list grows too.
     */
    public void setData(List<MessageBean.RecordsBean> recordsBeans) {
        recordsBeanList = recordsBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which is the adapter's own empty ArrayList if setData was never
     * called. For example, 10 records plus an update of 10 more gives 20 rows.
     */
    public void update(List<MessageBean.RecordsBean> recordsBeans) {
        recordsBeanList.addAll(recordsBeans);
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        View view_top;
        @BindView(R.id.tv_tittle)
        TextView tv_tittle;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.rlt_item)
        RelativeLayout rlt_item;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
