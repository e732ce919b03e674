/*
 * Lists money records one row each: a description chosen from the record's resource code, a signed
 * amount and a formatted time. setList replaces the backing list, updateList appends to it, and
 * both refresh the whole list.
 */
package com.obmetia.iov.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmetia.iov.driver.bean.MoneyBean;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class PackageRecycleAdapter extends RecyclerView.Adapter {

  /**
   * Starts empty, so getItemCount returns 0 before any data arrives.
   */
  private List<MoneyBean.RecordsBean> records = new ArrayList<>();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_body, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    initBody((ItemHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    return records.size();
  }

  private void initBody(ItemHolder holder, int position) {


    //隐藏底部线
    if (position == records.size() - 1) {
      // Only the last row hides its divider; with 4 records that is position 3. Both branches set
      // visibility because rows are reused.
      holder.view_bottom.setVisibility(View.GONE);
    } else {
      holder.view_bottom.setVisibility(View.VISIBLE);
    }
    //设置记录内容
    switch (records.get(position)
        .getResource()) {
      // Codes 2, 3, 4 and 6 have labels; any other code sets no text, leaving whatever the reused
      // row showed before.
      case 2:
        holder.tv_order_des.setText("订单收入");
        break;
      case 3:
        holder.tv_order_des.setText("提现");
        break;
      case 4:
        holder.tv_order_des.setText("提现失败退款");
        break;
      case 6:
        holder.tv_order_des.setText("订单结算");
        break;
      default:
        break;
    }
    if (records.get(position)
        .isIncome()) {
      // The sign comes only from isIncome and is placed before the formatted money value.
      holder.tv_money.setText(
          "+" + MyUtils.getRealNumberValue(
              "" + records.get(position)
                  .getMoney()));
    } else {
      holder.tv_money.setText(
          "-" + MyUtils.getRealNumberValue(
              "" + records.get(position)
                  .getMoney()));
    }
    //格式化时间
    holder.tv_order_date.setText(MyTimeUtils.stampToTime(records.get(position)
        .getTime() + ""));
  }


  class ItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_bottom) View view_bottom;
    @BindView(R.id.tv_order_des) TextView tv_order_des;
    @BindView(R.id.tv_order_date) TextView tv_order_date;
    @BindView(R.id.tv_money) TextView tv_money;

    ItemHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setList(List<MoneyBean.RecordsBean> records) {
    // The list is stored rather than copied, so a later updateList adds to the caller's list,
    // which must support addAll.
    this.records = records;
    notifyDataSetChanged();
  }

  public void updateList(List<MoneyBean.RecordsBean> records) {
    this.records.addAll(records);
    notifyDataSetChanged();
  }
}
