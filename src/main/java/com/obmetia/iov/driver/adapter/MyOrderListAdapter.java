/*
 * Shows an order's destinations as compact rows holding a dot and the stop's short name. setType
 * picks the dot colour for every row at once and setData swaps the list; both rebind all rows. A
 * row tap calls clickItem with the position set through setInterface, not the row index.
 * setInterface must therefore be called before any row can be tapped.
 */
package com.obmetia.iov.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ItemHolder> {

    private List<DestinationsBean> destinations = new ArrayList<>();
    private MyOrderListAddressInterface myOrderListAddressInterface;
    /**
     * Index of this list within its parent, as given to setInterface. It is reported for every
     * tapped row.
     */
    private int position;
    private int type;

    /**
     * Leaves the callback null until setInterface is called.
     */
    public MyOrderListAdapter() {

    }

 
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_order_address, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        // type 2 gives every row an orange dot. Any other value, including the default 0, gives
        // grey.
        if (type == 2) {
            holder.img_green.setBackgroundResource(R.drawable.shape_orange_point);
        } else {
            holder.img_green.setBackgroundResource(R.drawable.shape_gray_point);
        }

        holder.tv_start.setText(destinations.get(position).getShortName());

        // Every row of this list reports the same number, the position passed to setInterface.
        holder.rlt_item.setOnClickListener(view -> {
            myOrderListAddressInterface.clickItem(this.position);
        });

    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }


    /**
     * Stores the caller's list object itself rather than a copy.
     */
    public void setData(List<DestinationsBean> destinations) {
        this.destinations = destinations;
        notifyDataSetChanged();
    }

    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlt_item)
        RelativeLayout rlt_item;
        @BindView(R.id.img_green)
        ImageView img_green;
        @BindView(R.id.tv_start)
        TextView tv_start;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyOrderListAddressInterface {
        void clickItem(int pos);
    }

    /**
     * Stored without a rebind, because both values are read only when a row is tapped.
     */
    public void setInterface(MyOrderListAddressInterface myOrderListAddressInterface, int position) {
        this.myOrderListAddressInterface = myOrderListAddressInterface;
        this.position = position;
    }
}
