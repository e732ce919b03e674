/*
 * Lists orders as rows, with an optional footer row after the last record, and reports row actions
 * to the host through OrderInterface. updateList replaces the data and loadData appends to it,
 * while showBottomLayout and hideBottomLayout toggle showBottom. getItemCount, getItemViewType and
 * onBindViewHolder all treat position == recordsBeanList.size() as the footer, so the three must
 * agree. Each bound row builds a MyOrderListAdapter for its destinations, which calls back into
 * clickItem(int). The type given to the constructor picks the row style in initItem.
 */
package com.obmetia.iov.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmetia.iov.driver.bean.OrdersBean;
import com.obmetia.iov.driver.interfaces.AdapterBottomInterface;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class OrderRecycleAdapter extends RecyclerView.Adapter implements AdapterBottomInterface, MyOrderListAdapter.MyOrderListAddressInterface {


  /**
   * View type of the footer row; every record row reports 1, so this value only has to differ from
   * 1.
   */
  final int BOTTOM = 100;
  /**
   * Row style fixed at construction and read by initItem: 1, 2 or 3; any other value sets only the
   * time and the nested list.
   */
  int type;
  OrderInterface orderInterface;
  private List<OrdersBean.RecordsBean> recordsBeanList;
  /**
   * Read by getItemCount; it is true only after showBottomLayout found at least three records.
   */
  private boolean showBottom = false;

  public OrderRecycleAdapter(int type, OrderInterface orderInterface) {
    super();
    this.type = type;
    this.orderInterface = orderInterface;
    recordsBeanList = new ArrayList<>();
  }

  @Override
  public int getItemViewType(int position) {
    //如何当前角标和列表角标相等则返回 BOTTOM
    if (position == recordsBeanList.size()) {
      return BOTTOM;
    }
    return 1;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == BOTTOM) {
      //底部儿的显示
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom, parent, false);
      return new BottomHolder(view);
    }
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order, parent, false);
    return new ItemHolder(view, parent.getContext());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    //判断是底布局还是主体布局
    if (position != recordsBeanList.size()) {
      // The footer row has nothing to bind, so only record rows reach initItem.
      initItem((ItemHolder) holder, position);
    }
  }

  private void initItem(ItemHolder holder, int position) {
    // A new nested adapter is made on every bind; passing position lets it report back through
    // clickItem(int) with this row's index.
    MyOrderListAdapter adapter = new MyOrderListAdapter();
    adapter.setData(recordsBeanList.get(position).getDestinations());
    adapter.setType(type);
    adapter.setInterface(this, position);
    holder.recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(holder.context));
    holder.recyclerView.setAdapter(adapter);
    holder.tv_time.setText(MyTimeUtils.stampToTime("" + recordsBeanList.get(position).getUseTime()));
    // Type 1 shows an order status and an estimated price, type 2 shows the order number, income
    // and the receipt and collection buttons, and type 3 shows a cancelled order with a delete
    // button.
    switch (type) {
      case 1:
        switch (recordsBeanList.get(position)
            .getStatus()) {
          // Status codes 1 to 9 each have a fixed label; any other code sets no text, so a reused
          // view keeps its earlier status.
          case 1:
            holder.tv_statue.setText("派单中");
            break;
          case 2:
            holder.tv_statue.setText("已接单");
            break;
          case 3:
            holder.tv_statue.setText("已到达起点");
            break;
          case 4:
            holder.tv_statue.setText("配送中");
            break;
          case 5:
            holder.tv_statue.setText("已到达终点");
            break;
          case 6:
            holder.tv_statue.setText("已确认");
            break;
          case 7:
            holder.tv_statue.setText("已付款");
            break;
          case 8:
            holder.tv_statue.setText("已结算");
            break;
          case 9:
            holder.tv_statue.setText("已取消");
            break;
          default:
            break;
        }
        //隐藏按钮
        holder.tv_btn.setVisibility(View.INVISIBLE);
        // Type 1 labels the amount as an estimate and reads it from futureAmount, where type 2
        // reads totalAmount.
        holder.tv_money_des.setText("预估价格: ");
        holder.tv_statue.setTextColor(Color.parseColor("#80e295"));
        holder.tv_money.setText(
            "￥" + MyUtils.getRealNumberValue("" + recordsBeanList.get(position)
                .getFutureAmount()));
        // The listener looks up the record when clicked, using the position captured at bind time.
        holder.rlt_item.setOnClickListener(v -> orderInterface.clickItem("" + recordsBeanList.get(
            position)
            .getOrderId()));
        break;

      case 2:
        holder.tv_btn.setVisibility(View.VISIBLE);
        // tv_ds is shown only for an agency order whose agency payment is not yet done: isAgency
        // true with isAgencyPay false shows it, and both true hide it. Both branches set
        // visibility because holders are reused.
        if (recordsBeanList.get(position)
            .isAgency() && !recordsBeanList.get(position)
            .isAgencyPay()) {
          holder.tv_ds.setVisibility(View.VISIBLE);
        } else {
          holder.tv_ds.setVisibility(View.GONE);
        }
        holder.tv_ds.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            orderInterface.goToAgenc(recordsBeanList.get(position)
                    .getNumber(),
                recordsBeanList.get(position)
                    .getAgencyAmount(),
                recordsBeanList.get(position)
                    .getOrderId() + "");
          }
        });
        // A null or empty receipt counts as none uploaded, so the button offers an upload; any
        // other value offers a replacement.
        if (recordsBeanList.get(position)
            .getReceipt() == null ||
            recordsBeanList.get(position)
                .getReceipt()
                .length() == 0) {
          holder.tv_btn.setText("上传回单");
        } else {
          holder.tv_btn.setText("更换回单");
        }
        // The button itself is passed on so that the host can change its text after an upload.
        holder.tv_btn.setOnClickListener(
            view -> orderInterface.uploadPicture(
                "" + recordsBeanList.get(position)
                    .getOrderId(), holder.tv_btn));
        holder.tv_money_des.setText("收入: ");
        holder.tv_money.setText(
            "￥" + MyUtils.getRealNumberValue("" + recordsBeanList.get(position)
                .getTotalAmount()));
        // In type 2 the status view shows the order number instead of a status label.
        holder.tv_statue.setText(
            "订单编号: " + recordsBeanList.get(position)
                .getNumber());
        holder.tv_statue.setTextColor(Color.parseColor("#a2a2a2"));
        holder.rlt_item.setOnClickListener(
            view -> orderInterface.clickItem(
                "" + recordsBeanList.get(position)
                    .getOrderId()));
        break;

      case 3:
        //删除订单
        holder.tv_btn.setVisibility(View.VISIBLE);
        // Type 3 hides the collection entry and clears the amount label, and it does not set
        // tv_money.
        holder.tv_btn.setText("删除订单");
        holder.tv_ds.setVisibility(View.GONE);
        holder.tv_btn.setOnClickListener(
            view -> orderInterface.deleteOrder(
                "" + recordsBeanList.get(position)
                    .getOrderId()));
        holder.tv_money_des.setText("");
        holder.tv_statue.setText("已取消");
        holder.tv_statue.setTextColor(Color.parseColor("#a2a2a2"));
        break;
      default:
        break;
    }
  }


  @Override
  public int getItemCount() {
    // The footer adds one row; for example, 5 records with showBottom true give 6 rows, with the
    // footer at position 5.
    if (showBottom) {
      return recordsBeanList.size() + 1;
    } else {
      return recordsBeanList.size();
    }
  }

  public void updateList(List<OrdersBean.RecordsBean> recordsBeanList) {
    // The given list is stored as is, so later loadData calls append to it and it must support
    // addAll.
    this.recordsBeanList = recordsBeanList;
    notifyDataSetChanged();
  }

  public void loadData(List<OrdersBean.RecordsBean> records) {
    recordsBeanList.addAll(records);
    notifyDataSetChanged();
  }

  @Override
  public void showBottomLayout() {
    // With fewer than three records the footer never shows: 2 records leave showBottom false, and
    // 3 set it true.
    showBottom = recordsBeanList.size() >= 3;
    notifyDataSetChanged();
  }

  @Override
  public void hideBottomLayout() {
    showBottom = false;
    notifyDataSetChanged();
  }

  @Override
  public void clickItem(int position) {
    // Reached from the nested MyOrderListAdapter with the row index passed to setInterface, and
    // forwarded to the host as the order id string.
    orderInterface.clickItem("" + recordsBeanList.get(position)
        .getOrderId());
  }

  class BottomHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_left) View view_left;
    @BindView(R.id.view_right) View view_right;
    @BindView(R.id.tv_bottom) TextView tv_bottom;
    @BindView(R.id.rlt_bottom) RelativeLayout rlt_bottom;

    BottomHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * Context of the parent RecyclerView, kept so initItem can build the nested list's layout
     * manager.
     */
    private Context context;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_statue) TextView tv_statue;
    @BindView(R.id.tv_btn) TextView tv_btn;
    @BindView(R.id.tv_money_des) TextView tv_money_des;
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.rlt_item) RelativeLayout rlt_item;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_ds) TextView tv_ds;

    ItemHolder(@NonNull View itemView, Context context) {
      super(itemView);
      this.context = context;
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Callbacks the host supplies for row clicks, collection, receipt upload and deletion; every
   * order id is passed as a string.
   */
  public interface OrderInterface {
    //点击 item

    void clickItem(String orderId);
    //去代收

    void goToAgenc(String number, float agencyAmount, String orderId);

    //上传回单
    void uploadPicture(String orderId, TextView tv_btn);

    //删除订单
    void deleteOrder(String orderId);
  }
}
