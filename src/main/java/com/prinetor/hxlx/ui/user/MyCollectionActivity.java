/*
 * Lists the functions the user has collected. Tapping a row opens it through
 * AppContext.jumpFunction, and tapping a child view toggles its collected state through
 * UserViewModel.updateCollection. loadData fetches the list with queryCollcetionFunctionList,
 * marks every item as collected, replaces datas, and shows either the list or the no-data view.
 * Swipe-to-refresh resets mPageNo to 1 and loads again. datas is shared by the adapter and both
 * click handlers, which look items up by row position.
 */
package com.prinetor.hxlx.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.ui.adapter.UserCollectionAdapter;
import com.prinetor.hxlx.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    UserViewModel viewModel;
    @BindView(R.id.one_recyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String cateId;
    /**
     * Page number; loadData clears datas only while this is 1.
     */
    private int mPageNo = 1;
    private Unbinder unbinder;
    public UserCollectionAdapter adapter;
    /**
     * Handed to the adapter once and then only changed in place, so notifyDataSetChanged always
     * redraws this same list.
     */
    private List<FunctionBean> datas = new ArrayList<>();
    private int state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCollectionAdapter(datas);
        mrecyclerView.setAdapter(adapter);
        viewModel = new UserViewModel(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AppContext.getAppContext().jumpFunction(MyCollectionActivity.this, datas.get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The bean is captured so the callback flips the same object even if its row
                // position changes.
                FunctionBean bean = datas.get(position);
                viewModel.updateCollection(bean, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // isCollection is read before the flip. On success it is inverted; on
                        // failure the toast names the failed action: "failed to remove from
                        // collection" for a collected item, "failed to collect" otherwise.
                        boolean isCollection = bean.isCollection();
                        if (success) {
                            bean.setCollection(!isCollection);
                            // An item removed from the collection here stays in the list, drawn as
                            // not collected, until the next load.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(MyCollectionActivity.this, isCollection ? "取消收藏失败" : "收藏失败");
                        }
                    }
                });
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadData();
            }
        });
        setProgressVisible(true);
        loadData();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadData() {
        setProgressVisible(true);
        viewModel.queryCollcetionFunctionList(new Consumer<List<FunctionBean>>() {
            @Override
            public void accept(List<FunctionBean> functionBeans) throws Exception {
                setProgressVisible(false);
                if (functionBeans != null && functionBeans.size() > 0) {
                    for (FunctionBean functionBean : functionBeans) {
                        // Everything this query returns is already collected, so each item is
                        // flagged to match.
                        functionBean.setCollection(true);
                    }
                }
                if (mPageNo == 1) {
                    datas.clear();
                }
                // noDataLinearLayout becomes null once the binding is unbound, so a reply that
                // arrives after that stops here before touching any view.
                if (noDataLinearLayout == null) {
                    return;
                }
                // Copying into a new list turns a null reply into an empty one for the steps
                // below.
                List<FunctionBean> hdBeans = new ArrayList<>();
                if (functionBeans != null) {
                    hdBeans.addAll(functionBeans);
                }
                adapter.notifyDataSetChanged();
                // In a load-more state the reply is appended to datas; otherwise datas is replaced
                // and the empty-state view updated.
                if (adapter.isLoading()) {
                    datas.addAll(hdBeans);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    // Clearing again makes this branch a full replace, even when mPageNo is not 1.
                    datas.clear();
                    // With no items, the no-data layout shows in place of the list.
                    if (hdBeans.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }
                    datas.addAll(hdBeans);
                    adapter.notifyDataSetChanged();
                    // Stops the swipe-refresh spinner once the list is replaced.
                    swipeRefreshLayout.setRefreshing(false);
                    // Load-more is switched on and then at once marked ended, because the whole
                    // list arrives in a single reply.
                    adapter.setEnableLoadMore(true); //启用加载
                    adapter.loadMoreEnd();
                }
            }
        });
    }
}
