/*
 * Shows a list of receipt records, one row each with the time, an urgency label, the amount, the
 * car type and a nested list of destinations. Callers pass in a ReceiptBean with setData, may
 * append more with update, and receive row and button clicks through ReceiptRecycleInterface.
 * Clicks reported by the nested AddressRecycleAdapter arrive through openDetail(int), which
 * forwards to the same callback. setData must run before the list is counted, because records
 * starts out null.
 */
package com.obmetia.iov.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmetia.iov.driver.bean.ReceiptBean;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;

import java.util.List;

public class ReceiptRecycleAdapter extends RecyclerView.Adapter<ReceiptRecycleAdapter.ItemHolder> implements AddressRecycleAdapter.AddressRecycleAdapterInterface{


    /**
     * This is the same list object the bean returned, and update appends to it in place.
     */
    private List<ReceiptBean.RecordsBean> records;

    public interface ReceiptRecycleInterface{

        //查看订单详情
        void openDetail(int position,String orderId,int hurry);

        //抢单
        void add(View view,int position,String orderId);
    }

    private ReceiptRecycleInterface receiptRecycleInterface;

    public ReceiptRecycleAdapter(ReceiptRecycleInterface reInterface){

        receiptRecycleInterface=reInterface;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receipt_item, parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
          // A null record returns before any view is set, so a recycled holder keeps the previous
          // row's content.
          if (records.get(position)==null){
              return;
          }
          //时间戳
        holder.tv_time.setText(MyTimeUtils.stampToTime(records.get(position).getTime()+""));
        // Urgency values 5, 1 and 0 each get a label; any other value leaves the label as it was.
        switch (records.get(position).getUrgency()){
            case 5:
                holder.tv_hurry.setText("紧急");
                break;
            case 1:
                holder.tv_hurry.setText("预约");
                break;
            case 0:
                holder.tv_hurry.setText("普通");
                break;
        }
        holder.tv_money.setText("￥"+records.get(position).getFutureAmount());
        holder.recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(holder.context));
        holder.tv_needs.setText("#"+ MyUtils.getRealValue(records.get(position).getCarType()));
        // A new nested adapter is built on every bind and given this adapter as its callback along
        // with the row position.
        AddressRecycleAdapter adapter=new AddressRecycleAdapter(this,position);
        adapter.setData(records.get(position).getDestinations());
        adapter.setCanClick(true);
        holder.recyclerView.setAdapter(adapter);

        // Both listeners capture position from this bind and read the order id from records when
        // clicked; appending +"" turns the id into a string.
        holder.rlt_money.setOnClickListener((v)->{
            receiptRecycleInterface.openDetail(position,records.get(position).getOrderId()+"",records.get(position).getUrgency());
        });

        holder.btn_get.setOnClickListener((v)->{
            receiptRecycleInterface.add(holder.btn_get,position,records.get(position).getOrderId()+"");
        });

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setData(ReceiptBean list){
        records=list.getRecords();
        notifyDataSetChanged();
    }

    /**
     * Adds to the list taken from the first bean, so setData must have run first and that list
     * must accept addAll. The first bean also sees the added records.
     */
    public void update(ReceiptBean list){
        records.addAll(list.getRecords());
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.btn_get)
        Button btn_get;
        @BindView(R.id.rlt_money)
        RelativeLayout rlt_money;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.tv_hurry)
        TextView tv_hurry;

        @BindView(R.id.tv_needs)
        TextView tv_needs;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;



        Context context;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }
    }

    /**
     * This is the AddressRecycleAdapterInterface method. It looks up the record at the given
     * position and calls the same openDetail callback that a tap on the amount area uses.
     */
    @Override
    public void openDetail( int position) {
       receiptRecycleInterface.openDetail(position,records.get(position).getOrderId()+"",records.get(position).getUrgency());
    }
}
