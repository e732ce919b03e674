/*
 * Fills a list with a fixed number of item_evaluate rows and binds no data to them, so every row
 * shows the layout exactly as inflated.
 */
package com.obmetia.iov.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetia.iov.zyc.R;

public class EvaluateRecycleAdapter extends RecyclerView.Adapter<EvaluateRecycleAdapter.ItemHolder> {


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant: the list always shows 8 rows.
        return 8;
    }


    class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
