/*
 * Lists the destinations of one order, with position 0 in the head layout and every later position
 * in the body layout, each showing a status label and icon. getItemViewType returns the position,
 * so onCreateViewHolder builds a HeadHolder only for position 0. RecyclerView reuses a holder only
 * for the same type, so the casts in onBindViewHolder always match. A tap on a row whose status is
 * not 3 goes to UnionRecycleInterface.clickItem with the bean and its position. setData replaces
 * the list and redraws it.
 */
package com.obmetia.iov.driver.adapter;

import android.content.Context;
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

public class UnionRecycleAdapter extends RecyclerView.Adapter
{
    /**
     * The list starts empty, so getItemCount returns 0 before setData. setData stores the caller's
     * list itself, not a copy.
     */
    private List<DestinationsBean> destinations=new ArrayList<>();

    public interface UnionRecycleInterface{
        void clickItem(DestinationsBean bean, int position);
    }

    private UnionRecycleInterface unionRecycleInterface;

    public UnionRecycleAdapter(UnionRecycleInterface union){
        unionRecycleInterface=union;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

       // viewType equals the position, so 0 means the first row; every other value, for example 2
       // or 7, gets a body row.
       if (viewType==0){
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_union, parent,false);
           return new HeadHolder(view,parent.getContext());
       }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_union, parent,false);
            return new BodyHolder(view,parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row 0 is drawn by initHead, which always reads destinations.get(0); every other row goes
        // to initBody.
        if (position==0){
            initHead((HeadHolder) holder,position);
         return;
        }
        initBody((BodyHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    private void initHead(final HeadHolder holder, final  int position){
        holder.tv_start.setText(destinations.get(0).getShortName());
        holder.tv_start_address.setText(destinations.get(0).getDetail());
        // Status 3 shows the completed label in finish_blue with icon_nike; any other status shows
        // the waiting label in textGreen with icon_go_finish.
        if (destinations.get(0).getStatus()==3){
            holder.tv_nvi.setText("完成取货");
            holder.tv_nvi.setTextColor(holder.context.getResources().getColor(R.color.finish_blue));
            holder.img_statue.setBackgroundResource(R.mipmap.icon_nike);
        }else{
            holder.tv_nvi.setText("等待取货");
            holder.tv_nvi.setTextColor(holder.context.getResources().getColor(R.color.textGreen));
            holder.img_statue.setBackgroundResource(R.mipmap.icon_go_finish);
        }

        // The check reads destinations when the row is tapped, not when it is bound, so if the
        // first entry has status 3 at that moment the tap reports nothing.
        holder.rlt_item.setOnClickListener( (v)->{
            if (destinations.get(0).getStatus()!=3){
                unionRecycleInterface.clickItem(destinations.get(position),position);
            }
        });

    }

    private void initBody(final BodyHolder holder, final  int position){

        holder.tv_start.setText(destinations.get(position).getShortName());
        holder.tv_end_address.setText(destinations.get(position).getDetail());
        // Status 3 is completed, status 1 is waiting in gray and status 2 is in progress in green.
        // Each case sets the label, its color, the status icon and the dot. Any other status
        // leaves these views unchanged.
        switch (destinations.get(position).getStatus()){
            case 3:
                holder.img_green.setBackgroundResource(R.mipmap.icon_finish_send);
                holder.tv_nvi.setText("完成配送");
                holder.tv_nvi.setTextColor(holder.context.getResources().getColor(R.color.finish_blue));
                holder.img_statue.setBackgroundResource(R.mipmap.icon_nike);
                break;
            case 1:
                holder.tv_nvi.setText("等待配送");
                holder.tv_nvi.setTextColor(holder.context.getResources().getColor(R.color.textGray));
                 holder.img_statue.setBackgroundResource(R.mipmap.icon_go_finish_gray);
                holder.img_green.setBackgroundResource(R.drawable.shape_gray_point);
                break;
            case 2:
                 holder.img_green.setBackgroundResource(R.drawable.shape_green_point);
                 holder.tv_nvi.setText("正在配送");
                 holder.tv_nvi.setTextColor(holder.context.getResources().getColor(R.color.textGreen));
                holder.img_statue.setBackgroundResource(R.mipmap.icon_go_finish);
                break;
        }
        // The rule matches the head row: a stop that has status 3 when tapped does not call
        // clickItem.
        holder.rlt_item.setOnClickListener( (v)->{
            if (destinations.get(position).getStatus()!=3){
                unionRecycleInterface.clickItem(destinations.get(position),position);
            }
        });


        // Row 1 is the first destination, so its upper connector is hidden, and the last row hides
        // its lower one. With 4 rows, row 2 shows both lines and row 3 hides the bottom one. With
        // 2 rows, row 1 is also the last and hides both.
        if(position==1){
            holder.view_top_line.setVisibility(View.INVISIBLE);
            holder.view_line_bottom.setVisibility(position==destinations.size()-1 ? View.INVISIBLE : View.VISIBLE);
        }else if (position==destinations.size()-1) {
            holder.view_top_line.setVisibility(View.VISIBLE);
            holder.view_line_bottom.setVisibility(View.INVISIBLE);
        }else{
            holder.view_top_line.setVisibility(View.VISIBLE);
            holder.view_line_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies a full change, so every row, including the head, is bound again from the new list.
     */
    public void setData(List<DestinationsBean> list){
        destinations=list;
        notifyDataSetChanged();
    }

    //每一项就不一样
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are never shared
        // between positions; a list of 5 stops uses 5 types.
        return position;
    }

    class HeadHolder extends RecyclerView.ViewHolder{

        /**
         * The parent RecyclerView's context, used to resolve the text colors in initHead.
         */
        Context context;
        @BindView(R.id.tv_start)
        TextView tv_start;

        @BindView(R.id.tv_start_address)
        TextView tv_start_address;

        @BindView(R.id.img_statue)
        ImageView img_statue;

        @BindView(R.id.rlt_item)
        RelativeLayout rlt_item;

        @BindView(R.id.tv_nvi)
        TextView tv_nvi;



        HeadHolder(View view,Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context=context;
        }

    }

    /**
     * Holds one destination row after the first. Its two line views are the connectors that
     * initBody shows or hides.
     */
    class BodyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_top_line)
        View view_top_line;

        @BindView(R.id.view_line_bottom)
        View view_line_bottom;//下面的竖线

        @BindView(R.id.tv_start)
        TextView tv_start;

        @BindView(R.id.tv_end_address)
        TextView tv_end_address;

        @BindView(R.id.img_statue)
        ImageView img_statue;

        @BindView(R.id.tv_nvi)
        TextView tv_nvi;

        @BindView(R.id.img_green)
        ImageView  img_green;

        @BindView(R.id.rlt_item)
        RelativeLayout rlt_item;


        Context context;

        BodyHolder(View view,Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context=context;
        }
    }

}
