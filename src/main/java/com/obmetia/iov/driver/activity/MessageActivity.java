/*
 * Shows the driver's message list, ten per page, inside a PageView. init attaches the adapter and
 * the refresh, reload and paging listeners, then starts the spinner on the first draw. Each
 * onResume requests the page held by pageView; page 1 replaces the list and sets the total, and
 * later pages are appended. Both failure paths show the error and stop the spinner on the next
 * draw.
 */
package com.obmetia.iov.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.MessageAdapter;
import com.obmetia.iov.driver.bean.MessageBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class MessageActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, LoadingView.OnBtnClickListener, PageView.PageViewInterface {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.pageView)
    PageView pageView;
    MessageAdapter messageAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void init() {
        tv_tittle.setText("消息");

        messageAdapter = new MessageAdapter();
        pageView.setRecyclerViewAdapter(MyViewUtils.getLinearLayoutManager(this), messageAdapter);
        //关联接口
        pageView.setPageViewInterface(this);
        //设置异常页面点击的接口
        pageView.setReLoadBtnListener(this);
        //刷新与加载的接口
        pageView.refreshLayout.setOnRefreshListener(this);
        // The spinner is started from a one-shot pre-draw listener because the view has not been
        // laid out yet during init; returning false skips that one frame.
        pageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                pageView.setRefreshing(true);
                pageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current after returning from another screen, and
        // it also makes the first load.
        getMessage(this);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 获取消息列表
     *
     * @param context
     */
    public void getMessage(Context context) {
        // The request sends the first stored key entry, the page pageView currently holds and a
        // fixed page size of 10.
        RetrofitFactory.getInstance()
                .message(SharedPreferencesUtils.getKey(context)[0], pageView.getLoadCurrentPage(),10)
                .compose(RxSchedulers.<MessageBean>compose())
                .subscribe(new BaseObserver<MessageBean>(context) {
                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        pageView.loadSuccess();
                        initMessage(messageBean);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // onFail and onError do the same thing: show the message with the retry
                        // option, then stop the spinner on the next draw.
                        pageView.loadFail(message, true);
                        pageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                pageView.setRefreshing(false);
                                pageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        pageView.loadFail(message, true);
                        pageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                pageView.setRefreshing(false);
                                pageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });
                    }
                });
    }

    private void initMessage(MessageBean messageBean) {
        // Page 1 replaces the list and sets the paging total from getTotal with page size 10; any
        // other page is appended through update.
        if (messageBean.getCurrent() == 1) {
            pageView.setTotalPage(messageBean.getTotal(), 10);
            messageAdapter.setData(messageBean.getRecords());
            if (messageBean.getRecords().size() == 0) {
                // An empty first page shows the no-messages text through loadFail.
                pageView.loadFail("暂无消息", false);
            }
        } else {
            messageAdapter.update(messageBean.getRecords());
        }
    }


    @Override
    public void onReload() {
        // Reload always starts over from page 1, so the result replaces the list instead of
        // appending to it.
        pageView.setLoadCurrentPage(1);
        getMessage(this);
    }

    @Override
    public void loadData(int page) {
        // The page argument is not used; the request reads the page from pageView.
        getMessage(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection refreshLayoutDirection) {
        // Pull in either direction is handed to pageView, which decides whether this is a refresh
        // or a next-page load.
        pageView.refreshData(refreshLayoutDirection);
    }
}
