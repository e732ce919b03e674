/*
 * Shows a fixed five-row order detail list in which row 0 uses the head layout and rows 1 to 4 use
 * the body layout. Because getItemViewType returns the position itself, every row has its own view
 * type. onCreateViewHolder and onBindViewHolder both branch on that value being 0, so the cast
 * when binding always matches the holder that was created. The bind helpers and holders take no
 * data, so each row shows its layout as inflated.
 */
package com.obmetia.iov.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obmetia.iov.zyc.R;

public class OrderDetailRecycleAdapter extends RecyclerView.Adapter {


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 0) {
      //头部
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_order, parent, false);
      return new HeadHolder(view);
    }

    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_order, parent, false);
    return new BodyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (position == 0) {
      initHead((HeadHolder) holder, position);
    } else {
      initBody((BodyHolder) holder, position);
    }
  }

  @Override
  public int getItemCount() {
    return 5;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  private void initHead(HeadHolder holder, int position) {

  }

  private void initBody(BodyHolder holder, int position) {

  }

  class HeadHolder extends RecyclerView.ViewHolder{

    HeadHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class BodyHolder extends RecyclerView.ViewHolder{

    BodyHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
