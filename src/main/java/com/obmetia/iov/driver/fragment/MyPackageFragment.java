/*
 * Shows one paged list of wallet records inside a host screen, picking the records by the type
 * passed to newInstance. onCreateView wires PageView to the adapter and to this fragment's paging,
 * refresh and reload callbacks. onResume then restarts at page 1, and getData fetches whatever
 * page PageView currently holds, replacing the list for page 1 and appending for later pages. The
 * optional MyPackageCallBack lets the host refresh its own figures on a pull-down.
 */
package com.obmetia.iov.driver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.PackageRecycleAdapter;
import com.obmetia.iov.driver.bean.MoneyBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 钱包的一页: type 1 收入记录, 2 支出记录,每页10条
 */
public class MyPackageFragment extends Fragment implements PageView.PageViewInterface, SwipyRefreshLayout.OnRefreshListener, LoadingView.OnBtnClickListener {

    PageView pageView;
    PackageRecycleAdapter packageRecycleAdapter;
    MyPackageCallBack callBack;
    int type;

    /**
     * Stores type in the arguments bundle rather than a field, so it survives the system
     * recreating the fragment; onCreateView reads it back.
     */
    public static MyPackageFragment newInstance(int type) {
        MyPackageFragment fragment = new MyPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallBack(MyPackageCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Read here, before any request, because getData sends type with every page.
        type = getArguments().getInt("type");
        packageRecycleAdapter = new PackageRecycleAdapter();
        pageView = view.findViewById(R.id.pageView);
        pageView.setRecyclerViewAdapter(MyViewUtils.getLinearLayoutManager(getContext()), packageRecycleAdapter);
        pageView.setPageViewInterface(this);
        pageView.setReLoadBtnListener(this);
        pageView.refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        //每次回到钱包(如提现之后)都重新加载
        super.onResume();
        update();
    }

    /**
     * 从第一页重新加载
     */
    public void update() {
        // The page must be reset before getData, which reads the page number back from pageView;
        // without the reset a reload would fetch whatever page was last loaded.
        pageView.setLoadCurrentPage(1);
        getData();
    }

    private void getData() {
        // Sends the first stored key, the record type, the current page and a fixed size of 10;
        // the same 10 is given to setTotalPage, so the two must change together.
        RetrofitFactory.getInstance()
                .moneyRecords(SharedPreferencesUtils.getKey(getContext())[0], type, pageView.getLoadCurrentPage(), 10)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MoneyBean>(getContext()) {
                    @Override
                    public void onSuccess(MoneyBean moneyBean) {
                        pageView.loadSuccess();
                        //第一页替换列表,之后的页接在后面
                        if (moneyBean.getCurrent() == 1) {
                            // Total and the page size 10 go to PageView together, so this size
                            // must match the one sent in the request.
                            pageView.setTotalPage(moneyBean.getTotal(), 10);
                            packageRecycleAdapter.setList(moneyBean.getRecords());
                            // An empty first page is shown as a no-records message with false as
                            // the second argument, unlike the failure paths, which pass true;
                            // loadSuccess ran first, so this call overrides it.
                            if (moneyBean.getRecords().size() == 0) {
                                pageView.loadFail("暂无记录", false);
                            }
                        } else {
                            packageRecycleAdapter.updateList(moneyBean.getRecords());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Server failures and transport errors are shown the same way, with true,
                        // unlike the empty-list case.
                        pageView.loadFail(message, true);
                    }

                    @Override
                    public void onError(String message) {
                        pageView.loadFail(message, true);
                    }
                });
    }

    @Override
    public void loadData(int page) {
        // The page argument is ignored; getData takes the page from pageView instead.
        getData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // PageView handles the refresh direction itself; only a pull from the top also asks the
        // host to refresh, and only when a callback was set.
        pageView.refreshData(direction);
        //下拉时余额也一起刷新
        if (direction == SwipyRefreshLayoutDirection.TOP && callBack != null) {
            callBack.update();
        }
    }

    @Override
    public void onReload() {
        update();
    }

    /**
     * Implemented by the host to reload its own data when the user pulls down on this list.
     */
    public interface MyPackageCallBack {
        void update();
    }
}
