/*
 * Shows the stops of the order passed under "order" and follows them until all are delivered.
 * clickItem() opens GoDeliveryActivity with this same order and the tapped index.
 * EventBusUpdateAddress events, received while registered from onStart() to beforeDestroy(),
 * replace the stop list. The first update in which every stop has status 3 opens FirmOrderActivity
 * with the order and the event's amounts, then finishes this screen.
 */
package com.obmetia.iov.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.adapter.UnionRecycleAdapter;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.bean.EventBusUpdateAddress;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.zyc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联单: the stops of a multi-stop order with their states. A stop not done opens
 * GoDeliveryActivity at its position; the stops follow EventBusUpdateAddress, and once every stop
 * is done the sign-off opens with the amounts of the last one.
 */
public class UnionSheetActivity extends BaseActivity implements UnionRecycleAdapter.UnionRecycleInterface {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the stop list updated by events and is what clickItem passes on, so each opened stop
     * screen sees the latest states.
     */
    private CountBean.OrdersBean countBeen;
    private UnionRecycleAdapter unionRecycleAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Registered until beforeDestroy, so the updates posted while a stop's screen is on top
        // arrive.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_union_sheet);
    }

    @Override
    public void init() {
        tv_tittle.setText("联单配送");
        // The intent must carry an OrdersBean under "order"; without it, getNumber() below throws
        // NullPointerException.
        countBeen = getIntent().getParcelableExtra("order");
        tv_order_num.setText("订单编号:" + countBeen.getNumber());
        recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(this));
        unionRecycleAdapter = new UnionRecycleAdapter(this);
        unionRecycleAdapter.setData(countBeen.getDestinations());
        recyclerView.setAdapter(unionRecycleAdapter);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    public void clickItem(DestinationsBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", countBeen);
        bundle.putInt("position", position);
        openActivity(GoDeliveryActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusUpdateAddress bean) {
        countBeen.setDestinations(bean.getDestinationsBeanList());
        unionRecycleAdapter.setData(countBeen.getDestinations());
        for (DestinationsBean destination : countBeen.getDestinations()) {
            // Any stop not at 3 ends the handler after the refresh; for example, states 3, 3, 4
            // keep this screen open. An empty list passes the check and opens sign-off.
            if (destination.getStatus() != 3) {
                return;
            }
        }
        //全部送达,去签收
        Intent intent = new Intent(this, FirmOrderActivity.class);
        Bundle bundle = new Bundle();
        // The int order id becomes a string by concatenation and is put under both "id" and
        // "orderId".
        bundle.putString("id", countBeen.getOrderId() + "");
        bundle.putString("orderNum", countBeen.getNumber() + "");
        bundle.putFloat("total", bean.getTotal());
        bundle.putFloat("operator", bean.getOperator());
        bundle.putBoolean("agency", bean.isAgency());
        bundle.putFloat("agencyAmount", bean.getAgencyAmount());
        bundle.putString("orderId", countBeen.getOrderId() + "");
        // Put on the intent as an ArrayList of Parcelable stops, which is why destinations is
        // typed ArrayList.
        intent.putParcelableArrayListExtra("list", countBeen.getDestinations());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void beforeDestroy() {
        super.beforeDestroy();
        // Guarded so that a screen that never registered does nothing here.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
