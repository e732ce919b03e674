/*
 * Shows one paged list of the driver's orders for the status passed to newInstance, and handles
 * the per-order actions its adapter raises: opening the detail, collecting the agency amount,
 * deleting and uploading a receipt picture. Loading goes through OrderingFragmentModel, which
 * answers with getDataSuccess or getDataFail. The receipt upload is a chain of callbacks:
 * uploadPicture remembers the order and button, the picker result arrives in onActivityResult,
 * model.upLoadPicture reports progress and the server response, and imgToOrder links the returned
 * path to the order before confirmSuccess reloads. The remembered orderId and tv_btn are shared by
 * every step, so only one upload is tracked at a time.
 */
package com.obmetia.iov.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.activity.BaseActivity;
import com.obmetia.iov.driver.activity.OrderDetailActivity;
import com.obmetia.iov.driver.adapter.OrderRecycleAdapter;
import com.obmetia.iov.driver.bean.BaseBean;
import com.obmetia.iov.driver.bean.OrdersBean;
import com.obmetia.iov.driver.model.OrderingFragmentModel;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;


import okhttp3.ResponseBody;

/**
 * 我的订单的一页: status 1 进行中, 2 已完成, 3 已取消,每页10条
 */
public class OrderingFragment extends Fragment implements OrderingFragmentModel.OrderingInterface, OrderRecycleAdapter.OrderInterface, PageView.PageViewInterface, SwipyRefreshLayout.OnRefreshListener, LoadingView.OnBtnClickListener {

    PageView pageView;
    OrderRecycleAdapter orderRecycleAdapter;
    OrderingFragmentModel model;
    int status;
    //正在上传回单的订单和它的按钮
    String orderId;
    TextView tv_btn;
    /**
     * Button label saved when the picture comes back, so upLoadFail can restore it after the
     * progress text has replaced it.
     */
    CharSequence btnText;

    public static OrderingFragment newInstance(int status) {
        OrderingFragment fragment = new OrderingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Status is read once and passed both to the adapter and to every model request, so the
        // same fragment class serves each order tab.
        status = getArguments().getInt("status");
        model = new OrderingFragmentModel(this);
        orderRecycleAdapter = new OrderRecycleAdapter(status, this);
        pageView = view.findViewById(R.id.pageView);
        pageView.setRecyclerViewAdapter(MyViewUtils.getLinearLayoutManager(getContext()), orderRecycleAdapter);
        pageView.setPageViewInterface(this);
        pageView.setReLoadBtnListener(this);
        pageView.refreshLayout.setOnRefreshListener(this);
        // The first load starts here; there is no reload in onResume, so the list refreshes only
        // on a pull, a reload or after an action.
        model.getData(getContext(), status, pageView);
        return view;
    }

    @Override
    public void getDataSuccess(OrdersBean data) {
        pageView.loadSuccess();
        //第一页替换列表,之后的页接在后面
        if (data.getCurrent() == 1) {
            pageView.setTotalPage(data.getTotal(), 10);
            // Page 1 replaces the list through updateList; later pages append through loadData.
            orderRecycleAdapter.updateList(data.getRecords());
            if (data.getRecords().size() == 0) {
                pageView.loadFail("暂无订单", false);
            }
        } else {
            orderRecycleAdapter.loadData(data.getRecords());
        }
    }

    @Override
    public void getDataFail(String message) {
        pageView.loadFail(message, true);
    }

    @Override
    public void clickItem(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        ((BaseActivity) getActivity()).openActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void goToAgenc(String number, float agencyAmount, String orderId) {
        // Sends the order id and the first stored key. On success the toast formats the float
        // amount through getRealNumberValue, and the list reloads from page 1 so the order's row
        // shows its new state.
        RetrofitFactory.getInstance()
                .collectAgency(orderId, SharedPreferencesUtils.getKey(getContext())[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(getContext()) {
                    @Override
                    public void onSuccess(Boolean data) {
                        MyUtils.showToast(getContext(), "已代收￥" + MyUtils.getRealNumberValue(agencyAmount + ""));
                        onReload();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyUtils.showToast(getContext(), message);
                    }

                    @Override
                    public void onError(String message) {
                        MyUtils.showToast(getContext(), message);
                    }
                });
    }

    @Override
    public void uploadPicture(String orderId, TextView tv_btn) {
        // Remembers the order and its button before opening the picker, because the result arrives
        // later in onActivityResult with no reference to either.
        this.orderId = orderId;
        this.tv_btn = tv_btn;
        model.SelectPicture(getActivity(), 1);
    }

    /**
     * MyOrderActivity 把相册的结果交给当前页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 and non-null data is handled; any other
        // result leaves the button untouched.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK && data != null) {
            btnText = tv_btn.getText();
            String path = PictureSelector.obtainPath(getContext(), data);
            // A null path is reported as an upload failure, so the button text is restored the
            // same way.
            if (path == null) {
                upLoadFail("上传失败");
            } else {
                model.upLoadPicture(path);
            }
        }
    }

    @Override
    public void upLoading(int progress) {
        // Example: progress 45 shows "45%" on the button of the order being uploaded.
        tv_btn.setText(progress + "%");
    }

    @Override
    public void upLoadSuccess(ResponseBody responseBody) {
        //返回 {code, message, data: 图片路径}
        BaseBean<String> bean = BaseBean.upload(responseBody);
        // Only code 200 counts as success; a null bean falls back to a generic message, and
        // otherwise the server's message is shown.
        if (bean != null && bean.getCode() == 200) {
            // Second step: attaches the returned picture path to the remembered order; its result
            // comes back as confirmSuccess or confirmFail.
            model.imgToOrder(getContext(), bean.getData(), orderId);
        } else {
            upLoadFail(bean == null ? "上传失败" : bean.getMessage());
        }
    }

    @Override
    public void upLoadFail(String message) {
        MyUtils.showToast(getContext(), message);
        tv_btn.setText(btnText);
    }

    @Override
    public void confirmSuccess() {
        //重新加载后按钮显示"更换回单"
        MyUtils.showToast(getContext(), "回单上传成功");
        onReload();
    }

    @Override
    public void confirmFail(String message) {
        // Shares upLoadFail so the button label is restored whether the picture upload or the
        // order link failed.
        upLoadFail(message);
    }

    @Override
    public void deleteOrder(String orderId) {
        // Only shows a confirmation; the delete itself happens in sureDelete once the dialog
        // confirms.
        model.showDialogTips(getContext(), orderId);
    }

    @Override
    public void sureDelete(String orderId) {
        // The model receives pageView and status along with the id, the same inputs it uses for
        // loading.
        model.deleteOrder(getContext(), orderId, pageView, status);
    }

    @Override
    public void loadData(int page) {
        // The page argument is ignored; the model reads the page from pageView.
        model.getData(getContext(), status, pageView);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        pageView.refreshData(direction);
    }

    @Override
    public void onReload() {
        // Resets to page 1 before asking the model, so the request starts over at the first page.
        pageView.setLoadCurrentPage(1);
        model.getData(getContext(), status, pageView);
    }
}
