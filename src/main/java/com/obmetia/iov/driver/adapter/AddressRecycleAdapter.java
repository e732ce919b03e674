/*
 * Shows a list of DestinationsBean stops as rows, each with a coloured dot, a short name, a detail
 * line and a distance. The owner supplies the list through setData and can show or hide the
 * distances with setShowDistance; both rebind every row. A row tap goes to the
 * AddressRecycleAdapterInterface callback only after setCanClick(true). The tap reports the
 * position given to the constructor rather than the row's own index, so a parent list learns which
 * of its items owns this list.
 */
package com.obmetia.iov.driver.adapter;

import android.graphics.Color;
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

public class AddressRecycleAdapter extends RecyclerView.Adapter<AddressRecycleAdapter.ItemHolder> {

    private List<DestinationsBean> destinations = new ArrayList<>();
    private boolean canClick;//是否可以点击跳转到详情
    private AddressRecycleAdapterInterface addressRecycleAdapterInterface;
    /**
     * Index of this list within its owner, fixed at construction. openDetail receives it for
     * whichever row is tapped.
     */
    private int position;
    private boolean isShowDistance = true;

    /**
     * Leaves the callback null. With this constructor, canClick must stay false, because a tap
     * would otherwise call a null interface.
     */
    public AddressRecycleAdapter() {

    }

    /**
     * Used when this list is nested in a parent row. The parent is the callback, and position is
     * its row index.
     */
    public AddressRecycleAdapter(AddressRecycleAdapterInterface addressRecycleAdapterInterface, int position) {
        this.addressRecycleAdapterInterface = addressRecycleAdapterInterface;
        this.position = position;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // A null entry returns without touching any view, so the row keeps whatever a previously
        // bound item left in it.
        if (destinations.get(position) == null) {
            return;
        }


        // dtype 1 gets a green dot, a visible img_dec, grey text and the prefix 距你; a distance of
        // 3.2 shows as 距你3.2km. Any other dtype gets an orange dot, a hidden img_dec and just
        // 3.2km in another colour.
        if (destinations.get(position).getDtype() == 1) {
            holder.img_green.setBackgroundResource(R.drawable.shape_green_point);
            holder.img_dec.setVisibility(View.VISIBLE);
            holder.tv_distance.setTextColor(Color.parseColor("#999999"));
            holder.tv_distance.setText("距你" + destinations.get(position).getDistance() + "km");
        } else {
            holder.img_green.setBackgroundResource(R.drawable.shape_orange_point);
            holder.img_dec.setVisibility(View.INVISIBLE);
            holder.tv_distance.setTextColor(Color.parseColor("#ebc596"));
            holder.tv_distance.setText(destinations.get(position).getDistance() + "km");
        }
        // This check runs after the dtype branch and always sets the dot again, so status decides
        // the final colour: 3 is orange, 2 is green, anything else is grey. For example, dtype 1
        // with status 3 ends orange.
        if (destinations.get(position).getStatus() == 3) {
            holder.img_green.setBackgroundResource(R.drawable.shape_orange_point);
        } else if (destinations.get(position).getStatus() == 2) {
            holder.img_green.setBackgroundResource(R.drawable.shape_green_point);
        } else {
            holder.img_green.setBackgroundResource(R.drawable.shape_gray_point);
        }
        // INVISIBLE rather than GONE keeps the distance view's space, so the row layout stays the
        // same when distances are hidden.
        if (isShowDistance) {
            holder.tv_distance.setVisibility(View.VISIBLE);
        } else {
            holder.tv_distance.setVisibility(View.INVISIBLE);
        }
        holder.tv_start.setText(destinations.get(position).getShortName());
        holder.tv_start_address.setText(destinations.get(position).getDetail());
        // canClick is read when the tap happens, not at bind time, so setCanClick also applies to
        // rows already on screen.
        holder.rlt_item.setOnClickListener(view -> {
            if (canClick) {
                addressRecycleAdapterInterface.openDetail(this.position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Rebinds every row so the visibility change reaches rows already shown.
     */
    public void setShowDistance(boolean showDistance) {
        isShowDistance = showDistance;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself. Later changes to it appear only after another
     * notify.
     */
    public void setData(List<DestinationsBean> destinations) {
        this.destinations = destinations;
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, so every id
     * must exist in item_address.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlt_item)
        RelativeLayout rlt_item;
        @BindView(R.id.img_green)
        ImageView img_green;
        @BindView(R.id.tv_start)
        TextView tv_start;
        @BindView(R.id.img_statue)
        TextView tv_distance;
        @BindView(R.id.img_dec)
        ImageView img_dec;
        @BindView(R.id.tv_start_address)
        TextView tv_start_address;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the owner of the list. pos is the constructor position, not a row index.
     */
    public interface AddressRecycleAdapterInterface {
        void openDetail(int pos);
    }


}
