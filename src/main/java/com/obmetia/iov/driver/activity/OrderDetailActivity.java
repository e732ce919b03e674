/*
 * Shows the details of one order, identified by the "id" intent extra. init prepares the address
 * list and the loading view, then getData requests the order. On success, setData fills every
 * field; on failure or error, the loading view shows the message and its retry calls onReload,
 * which repeats the same request. setData also stores the receipt path in path. checkOrder reads
 * path to open a full-screen popup with the receipt image.
 */
package com.obmetia.iov.driver.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.AddressRecycleAdapter;
import com.obmetia.iov.driver.bean.OrderDetailBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyTimeUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements LoadingView.OnBtnClickListener{

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.recyclerAddress)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.tv_contact_value)
    TextView tv_contact_value;
    @BindView(R.id.tv_use_value)
    TextView tv_use_value;
    @BindView(R.id.tv_model_value)
    TextView tv_model_value;
    @BindView(R.id.tv_agency)
    TextView tv_agency;
    @BindView(R.id.tv_agency_value)
    TextView tv_agency_value;
    @BindView(R.id.tv_ask_value)
    TextView tv_ask_value;
    @BindView(R.id.tv_mark_value)
    TextView tv_mark_value;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_commit_time)
    TextView tv_commit_time;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_count_value)
    TextView tv_count_value;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_check_order)
    TextView tv_check_order;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.rlt_comment)
    RelativeLayout rlt_comment;
    /**
     * List index 0 is img_1 and index 4 is img_5. The star rating fills them in this order.
     */
    @BindViews({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5})
    List<ImageView> imageViewList ;

    /**
     * Read once in init and reused by onReload.
     */
    String id;
    /**
     * Receipt path from the last loaded order. It stays null until data arrives, so checkOrder
     * does nothing before then.
     */
    String path;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
    }
    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        tv_tittle.setText("订单详情");
        recyclerView.setLayoutManager(MyViewUtils.getLinearLayoutManager(this));
        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
        loadingView.setOnBtnClickListener(this);
        // Shows the loading state until one of the getData callbacks replaces it.
        loadingView.loading();
        // The order is requested with latitude and longitude of 0.0, both here and on reload.
        getData(this, id, 0.0, 0.0);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 获取订单详情
     */
    public void getData(Context context, String orderId, double latitude, double longitude) {
        RetrofitFactory.getInstance()
                .orderDetail(orderId, SharedPreferencesUtils.getKey(context)[0], latitude, longitude)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<OrderDetailBean>(context) {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        loadingView.success();
                        setData(bean);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Both failure paths show the server or error message in the loading view.
                        // Its retry button calls onReload.
                        loadingView.empty(msg,true);
                    }

                    @Override
                    public void onError(String msg) {
                        loadingView.empty(msg,true);
                    }
                });
    }

    private void setData(OrderDetailBean bean) {
        // The adapter is display-only: clicks are turned off and distances are hidden.
        AddressRecycleAdapter adapter = new AddressRecycleAdapter(null,0);
        adapter.setData(bean.getDestinations());
        adapter.setCanClick(false);
        adapter.setShowDistance(false);
        path = bean.getReceipt();
        // A missing or empty receipt hides the check link with INVISIBLE, which keeps its space in
        // the layout.
        if (path==null || path.length()==0){
            tv_check_order.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(adapter);
        // Formats the contact as name(phone), with each part passed through MyUtils.getRealValue.
        tv_contact_value.setText(MyUtils.getRealValue(bean.getLinkman())+"("+MyUtils.getRealValue(bean.getPhone())+")");
        String level="";
        int urgency=bean.getUrgency();
        // Urgency 1 and 2 add a label after the use time; 0 and any other value add nothing. For
        // example, urgency 2 shows the formatted time followed by "(紧急)".
        switch (urgency){
            case 0:
                break;
            case 1:
                level="(预约)";
                break;
            case 2:
                level="(紧急)";
                break;
        }
        // The timestamp is turned into a string with +"" because stampToTime takes a String.
        tv_use_value.setText(MyTimeUtils.stampToTime(bean.getUseTime()+"")+level);
        tv_model_value.setText(MyUtils.getRealValue(bean.getCarType()));
        // The agency label and its amount are always shown or hidden together.
        if (bean.isAgencyPay()){
            tv_agency.setVisibility(View.VISIBLE);
            tv_agency_value.setVisibility(View.VISIBLE);
            tv_agency_value.setText(bean.getAgencyAmount()+"");
        }else {
            tv_agency.setVisibility(View.GONE);
            tv_agency_value.setVisibility(View.GONE);
        }
        StringBuilder stringBuilder=new StringBuilder();
        // Joins the extras with "|", so ["a","b","c"] becomes "a|b|c". An empty list yields "",
        // which the next line replaces with the placeholder text.
        for (String extra : bean.getExtras()) {
            if (stringBuilder.length()==0){
                stringBuilder.append(extra);
            }else {
                stringBuilder.append("|").append(extra);
            }
        }
        String extra=stringBuilder.toString();
        tv_ask_value.setText(extra.length()==0?"货主无额外要求":extra);
        // A null or empty remark shows a placeholder instead.
        tv_mark_value.setText(bean.getCustomerRemark()==null || bean.getCustomerRemark().length()==0?"货主很懒,什么都没说":bean.getCustomerRemark());
        tv_order_num.setText("订单编号:"+MyUtils.getRealValue(bean.getNumber()));
        tv_commit_time.setText("发布时间:"+MyTimeUtils.stampToTime(bean.getCreateTime()+""));
        // A confirm time of 0 hides the finish-time row. Its text is still set below but is not
        // visible.
        if (bean.getConfirmTime()==0){
            tv_finish_time.setVisibility(View.GONE);
        }
        tv_finish_time.setText("完成时间:"+MyTimeUtils.stampToTime(bean.getConfirmTime()+""));
        // The total is prefixed with a currency sign after MyUtils.getRealNumberValue formats it.
        tv_count_value.setText("￥"+MyUtils.getRealNumberValue(bean.getTotalAmount()+""));
        // With no comment object the whole rating block is hidden. Otherwise it is shown, with a
        // placeholder when the remark is empty.
        if (bean.getComment()==null){
            rlt_comment.setVisibility(View.GONE);
        }else {
            rlt_comment.setVisibility(View.VISIBLE);
            String comment = bean.getComment().getCommentRemark();
            comment=comment==null||comment.length()==0?"货主很懒,什么都没说":comment;
            tv_comment.setText(comment);
            // A score of n from 0 to 5 marks the first n stars as chosen and the rest as not
            // chosen. For example, 3 fills img_1 to img_3 and leaves img_4 and img_5 empty. Any
            // other value leaves the stars as the layout defines them.
            switch (bean.getComment().getCommentPoint()){
                case 0://设为默认值
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    break;
                case 1:
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    break;
                case 2:
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    break;
                case 3:
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    break;
                case 4:
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_not_choose_star);
                    break;
                case 5:
                    imageViewList.get(0).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(1).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(2).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(3).setBackgroundResource(R.mipmap.icon_choose_star);
                    imageViewList.get(4).setBackgroundResource(R.mipmap.icon_choose_star);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_check_order)
    void checkOrder(){
        // The path check matters because the link is only made invisible, not removed.
        if (path!=null && path.length()>0){
            // The stored path is relative; it is prefixed with RetrofitFactory.imgUrl to form the
            // image address.
            showExample(top, RetrofitFactory.imgUrl+path);
        }

    }

    /**
     * 显示示例
     */
    public void showExample(View view, String path) {
        // Inflated without a parent because the popup supplies its own window.
        View popView = LayoutInflater.from(this).inflate(R.layout.popu_example, null);
        ImageView img_ex = popView.findViewById(R.id.img_ex);
        TextView tv_name = popView.findViewById(R.id.tv_name);
        ImageView img_close = popView.findViewById(R.id.img_close);
        tv_name.setText("查看回单");
        MyViewUtils.initNormalImage(path,img_ex,this,false);
        // The popup fills the screen. Because a background drawable is set and the popup is
        // focusable, touching outside it or pressing back dismisses it.
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored below the top bar view passed in by checkOrder.
        popupWindow.showAsDropDown(view);

        img_close.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    @Override
    public void onReload() {
        getData(this, id, 0.0, 0.0);
    }
}
