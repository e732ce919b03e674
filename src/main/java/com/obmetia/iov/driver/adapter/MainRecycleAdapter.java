/*
 * Lists a driver's orders from a CountBean, one row per order, showing time, order type, urgency,
 * status and a nested list of its destinations. setData takes the whole CountBean, keeps its order
 * list and totals, and rebinds everything. Each bound row builds its own AddressRecycleAdapter
 * with this adapter as callback and the row index as position. A tap on a stop therefore returns
 * through openDetail(pos) and, like a tap on the address block, reaches
 * MainRecycleInterface.openDetail with that order's id, urgency, status and bean.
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

import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class MainRecycleAdapter extends RecyclerView.Adapter implements AddressRecycleAdapter.AddressRecycleAdapterInterface {


    private List<CountBean.OrdersBean> orders = new ArrayList<>();
    private int today;
    private int total;
    private double amount;
    private MainRecycleInterface mainRecycleInterface;
    /**
     * Read by both click paths, which take the order bean from countBeen.getOrders(). After
     * setData that is the same list held in orders.
     */
    private CountBean countBeen;

    public MainRecycleAdapter(MainRecycleInterface mainRecycleInterface) {
        this.mainRecycleInterface = mainRecycleInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_adapter_item, parent, false);
        // The holder keeps the parent's context for building the nested list's layout manager.
        return new ItemHolder(view, parent.getContext());

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initItem((ItemHolder) holder, position);
    }

    private void initItem(ItemHolder holder, int position) {
        // getTime() is turned into a string before MyTimeUtils.stampToTime formats it.
        holder.tv_time.setText(MyTimeUtils.stampToTime(orders.get(position).getTime() + ""));
        // Types outside 1 to 3 set no text, so a recycled row keeps the type label of the order it
        // showed before.
        switch (orders.get(position).getType()) {
            case 1:
                holder.tv_order_type.setText("散单");
                break;
            case 2:
                holder.tv_order_type.setText("派单");
                break;
            case 3:
                holder.tv_order_type.setText("结合单");
                break;
        }

        // Urgency other than 1 or 2 leaves tv_hurry unchanged from the previous binding.
        switch (orders.get(position).getUrgency()) {
            case 1:
                holder.tv_hurry.setText("预约");
                break;
            case 2:
                holder.tv_hurry.setText("紧急");
                break;
        }
        // Statuses outside 1 to 5 leave the status text unchanged from the previous binding.
        switch (orders.get(position).getStatus()) {
            case 1:
                holder.tv_order_statue.setText("未接单");
                break;
            case 2:
                holder.tv_order_statue.setText("已接单");
                break;
            case 3:
                holder.tv_order_statue.setText("到达发货点");
                break;
            case 4:
                holder.tv_order_statue.setText("配送中");
                // This runs on every bind of a status-4 row, so the callback can fire again as the
                // row scrolls back into view. With several such orders, the last one bound is
                // reported last.
                mainRecycleInterface.setSendingId(orders.get(position).getOrderId() + "");
                break;
            case 5:
                holder.tv_order_statue.setText("待确认");
                break;
        }

        holder.recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(holder.context));
        // A new nested adapter is built on every bind. Passing position lets openDetail(pos) below
        // map a stop tap back to this order.
        AddressRecycleAdapter addressRecycleAdapter = new AddressRecycleAdapter(this, position);
        addressRecycleAdapter.setData(orders.get(position).getDestinations());
        addressRecycleAdapter.setCanClick(true);
        holder.recyclerView.setAdapter(addressRecycleAdapter);
        // The listener captures position at bind time. setData calls notifyDataSetChanged, which
        // rebinds rows so the captured index matches the new list.
        holder.rlt_address.setOnClickListener(view ->
                mainRecycleInterface.openDetail(orders.get(position).getOrderId(),
                        orders.get(position).getUrgency(), orders.get(position).getStatus(),
                        countBeen.getOrders().get(position)));
    }

    /**
     * countBeen must not be null. Its order list is held by reference, not copied.
     */
    public void setData(CountBean countBeen) {
        this.countBeen = countBeen;
        this.orders = countBeen.getOrders();
        today = countBeen.getToday();
        total = countBeen.getTotal();
        amount = countBeen.getAmount();
        notifyDataSetChanged();
        MyUtils.logInformation("刷新数据");
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlt_address)
        RelativeLayout rlt_address;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;
        @BindView(R.id.tv_hurry)
        TextView tv_hurry;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_order_statue)
        TextView tv_order_statue;
        Context context;

        ItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }

    @Override
    public void openDetail(int pos) {
        mainRecycleInterface.openDetail(orders.get(pos).getOrderId(), orders.get(pos).getUrgency(),
                orders.get(pos).getStatus(), countBeen.getOrders().get(pos));
    }

    /**
     * Implemented by the screen hosting the list. openDetail receives the tapped order's id,
     * urgency, status and bean, and setSendingId receives the id of a status-4 order as a string.
     */
    public interface MainRecycleInterface {
        void openDetail(int orderId, int urgency, int status, CountBean.OrdersBean ordersBeans);

        void setSendingId(String id);
    }
}
