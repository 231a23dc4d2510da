/*
 * Shows two paged lists of events: a general one filtered by category, answer state and search
 * text, and a personal one whose rows are marked editable. Each list has its own page counter,
 * data list, adapter, swipe layout and empty-state view. onCreateView binds views, registers for
 * events, builds both lists and the bottom dialog, then loads the first general page and the
 * category tree; the category picker is built only once that tree arrives. Both loads end in
 * loadDataWithRt, which appends a page during load-more or replaces the content after a refresh.
 * Pickers, search, deletes, dialog actions and UpdateActiveEvent all go through refreshData, which
 * reloads page 1 of the list that isEdit selects.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.event.UpdateActiveEvent;
import com.prinetor.hxlx.model.ActiveBean;
import com.prinetor.hxlx.model.CategoryBean;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.adapter.ActiveListAdapter;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.ActiveBottomDialog;
import com.prinetor.hxlx.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveFragment extends BaseFragment {
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Page numbers start at 1; pull-to-refresh and refreshData reset them to 1, and load-more
     * increments them before the request is sent.
     */
    private int mPageNo = 1;
    private int myPageNo = 1;

    /**
     * The adapter holds this same list instance, and loads change it in place and then notify, so
     * it must not be reassigned after initView.
     */
    private ArrayList<ActiveBean> datas;
    private ActiveListAdapter adapter;

    private ArrayList<ActiveBean> myDatas;
    private ActiveListAdapter myAdapter;

    Unbinder unbinder;
    HomeViewModel viewModel;

    /**
     * The detail object most recently fetched by showDialog; the bottom dialog's cancel and
     * complete actions use its id.
     */
    ActiveBean alertActiveBean;
    ActiveBottomDialog bottomDialog;
    /**
     * Selects the list that refreshData reloads: false reloads the general list, true reloads the
     * personal list.
     */
    boolean isEdit = false;
    /**
     * Null until the user picks a category; its code is sent as eventSubtype. The top-level all
     * entry carries a null code, so picking it clears the filter.
     */
    private CategoryBean selectTypeOption;
    List<CategoryBean> typeBeans = new ArrayList<>();
    /**
     * Lookup table for type names, rebuilt by loadType from each category's getAllCate; it stays
     * empty until categories arrive.
     */
    List<CategoryBean> allTypeBeans = new ArrayList<>();
    private CategoryBean selectAnswerTypeOption;
    /**
     * Fixed answer-state options whose codes null, Y and N are sent as answerState.
     */
    List<CategoryBean> answerBeans = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active, container, false);
        // Binding must come before any @BindView field is used; onDestroyView releases it through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; the registration is what delivers
        // UpdateActiveEvent to eventBusEvent.
        EventBus.getDefault().register(this);
        viewModel = new HomeViewModel(getContext());
        // Both init methods must run before loadData and loadType, because they create datas and
        // myDatas, which the loadType callback reads with size().
        initView();
        initMyView();

        // The dialog's two buttons act on alertActiveBean, which showDialog fills before it shows
        // the dialog.
        bottomDialog = new ActiveBottomDialog(getContext(), new ActiveBottomDialog.OnActiveBottomClick() {
            @Override
            public void onCancelClick() {
                alertCancel();
            }

            @Override
            public void onComplishClick() {
                alertcomplete();
            }
        });

        // Only the general list loads here; the personal list loads on its own pull-to-refresh or
        // through refreshData when isEdit is true.
        loadData();
        loadType();
        // The answer picker is built at once from fixed options, while the category picker waits
        // for the loadType reply.
        initAnswerTypePickerView();

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // loadData reads the current text of tvSearch, so a search simply reloads page 1.
                // Returning false leaves the default editor action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                    hideSoft();
                }
                return false;
            }
        });

        return view;
    }

    void loadType() {
        // Requests the category tree for the code A01; everything below runs when the reply
        // arrives.
        viewModel.queryActivesType("A01", new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                typeBeans.clear();
                // The top-level all entry has a null code, so selecting it sends no subtype
                // filter.
                typeBeans.add(new CategoryBean(null, "全部", "全部"));
                for (CategoryBean bean : categoryBeans) {
                    // 全部处理
                    if (bean.getChildren() == null) {
                        bean.setChildren(new ArrayList<>());
                    }
                    // Each category gets its own all child at index 0 that carries the parent's
                    // code, so the first item of the second wheel filters by the parent. This
                    // changes the beans from the reply in place.
                    bean.getChildren().add(0, new CategoryBean(bean.getCode(), "全部", bean.getTitle()));
                }
                typeBeans.addAll(categoryBeans);

                // A new list is built on every reply instead of clearing the old one.
                allTypeBeans = new ArrayList<>();
                for (CategoryBean bean : categoryBeans) {
                    bean.getAllCate(allTypeBeans);
                }

                // Rows that arrived before the categories have empty type names, so they are
                // filled in now and redrawn.
                if (datas.size() > 0) {
                    updateTypeIfNeed(datas);
                    adapter.notifyDataSetChanged();
                }
                if (myDatas.size() > 0) {
                    updateTypeIfNeed(myDatas);
                    myAdapter.notifyDataSetChanged();
                }
                // The picker is rebuilt from typeBeans on every reply.
                initTypePickerView();
            }
        });
    }

    OptionsPickerView<CategoryBean> pvtAnswerTypeView;

    /**
     * The picker is given answerBeans itself, so options1 indexes straight into that list.
     */
    private void initAnswerTypePickerView() {
        answerBeans.clear();
        answerBeans.add(new CategoryBean(null, "全部", "全部回答"));
        answerBeans.add(new CategoryBean("Y", "已回答", "已回答"));
        answerBeans.add(new CategoryBean("N", "未回答", "未回答"));
        pvtAnswerTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                selectAnswerTypeOption = answerBeans.get(options1);

                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                // A new answer filter starts again from page 1 of the active list.
                refreshData();

            }
        }).setLineSpacingMultiplier(2f).build();
        pvtAnswerTypeView.setPicker(answerBeans);
    }

    OptionsPickerView<CategoryBean> pvTypeView;

    /**
     * Builds a two-level picker where beanLists holds the children of each entry in typeBeans, at
     * the same index; the top-level all entry gets an empty list.
     */
    private void initTypePickerView() {
        pvTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 多级联动
                // "全部" has no children and is chosen itself.
                if (typeBeans.get(options1).getChildren() != null && typeBeans.get(options1).getChildren().size() > 0) {
                    // Example: options1=0 is the top all entry with null children, so it is chosen
                    // itself. options1=2 with option2=0 picks that category's all child, whose
                    // code is the parent's code.
                    selectTypeOption = typeBeans.get(options1).getChildren().get(option2);
                } else {
                    selectTypeOption = typeBeans.get(options1);
                }
                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2f).build();
        // beanLists must match typeBeans in length and order, or the picker's two indexes would
        // not line up.
        List<List<CategoryBean>> beanLists = new ArrayList<>();
        if (typeBeans != null && typeBeans.size() > 0) {
            for (CategoryBean bean : typeBeans) {
                List<CategoryBean> sonBeans = bean.getChildren();
                if (sonBeans == null) {
                    sonBeans = new ArrayList<>();
                }
                beanLists.add(sonBeans);
            }
        }
        pvTypeView.setPicker(typeBeans, beanLists);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//这里用线性显示 类似于listview
        datas = new ArrayList<>();
        adapter = new ActiveListAdapter(datas);
        recyclerView.setAdapter(adapter);//设置适配器
        //刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1 of the general list.
                mPageNo = 1;
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //禁掉下拉刷新，防止同时加载重复数据
                swipeRefreshLayout.setEnabled(false);
                // Incremented before loadData so that the request asks for the next page.
                // Pull-to-refresh is enabled again in the load-more branch of loadDataWithRt.
                mPageNo++;
                loadData();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, the same list the adapter shows.
                ActiveBean bean = datas.get(position);
                if (view.getId() == R.id.tv_pass) {
                    // The row being edited reaches the add screen through the shared AppContext
                    // field, not as a navigation argument.
                    AppContext.getAppContext().editActiveBean = bean;

                    ARouter.getInstance().build(RouterActivityPath.Home.PAGER_ACTIVE_ADD).navigation();
                } else {

                    // Any child click other than tv_pass asks to delete the row. On failure the
                    // dialog stays open and only the progress indicator is hidden.
                    new CommonDialog.noIconBuilder(getContext())
                            .setMode(1)                        //添加左右按钮
                            .setLeftButtonText("取消")                     //设置左按钮
                            .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setRightButtonText("确定")                 //设置右按钮
                            .setRightButtonClickListener((dialog) -> {

                                ((BaseActivity) getActivity()).setProgressVisible(true);
                                //点击“确定”按钮事件回调
                                viewModel.deleteActiveState(bean.getId(), (success) -> {
                                    ((BaseActivity) getActivity()).setProgressVisible(false);
                                    if (success) {
                                        dialog.dismiss();
                                        ToastUtil.showMessage(getContext(), "删除成功");
                                        refreshData();
                                    }
                                });
                            })
                            .setTitle("删除事件")
                            .setMessage("确定删除" + bean.getEventName() + "吗？")
                            .create()  //使用create()方法创建对话框
                            .setCancelable(false);
                }
            }
        });

        // A row tap fetches the full detail before the bottom dialog opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog(datas.get(position));

        });

    }

    /**
     * Same setup as initView for the personal list, but it has no child-click handlers; rows open
     * only through showDialog.
     */
    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//这里用线性显示 类似于listview
        myDatas = new ArrayList<>();
        myAdapter = new ActiveListAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);//设置适配器
        //刷新事件
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });

        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //禁掉下拉刷新，防止同时加载重复数据
                mySwipeRefreshLayout.setEnabled(false);
                // Same as the general list: page++ first, then the request, with pull-to-refresh
                // disabled until the page lands.
                myPageNo++;
                loadMyData();
            }
        }, myRecyclerView);

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog(myDatas.get(position));
        });

    }

    /**
     * Does nothing while the list is empty or the categories have not loaded yet; loadType calls
     * it again once they have.
     */
    void updateTypeIfNeed(List<ActiveBean> list) {
        // 填入事件名字
        if (list.size() > 0) {
            if (allTypeBeans != null && allTypeBeans.size() > 0) {
                for (ActiveBean bean : list) {
                    bean.setEventTypeName(bean.theTypeName(allTypeBeans));
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    private void showDialog(ActiveBean bean) {
        // 查询事件详情后在底部弹窗中显示
        ((BaseActivity) getActivity()).setProgressVisible(true);

        // The tapped row is used only for its id and isEdit flag; the dialog shows the fetched
        // detail.
        viewModel.queryActive(bean.getId(), new Consumer<ActiveBean>() {
            @Override
            public void accept(ActiveBean activeBean) throws Exception {

                ((BaseActivity) getActivity()).setProgressVisible(false);

                // The name is looked up in allTypeBeans as it stands now, so it may be blank if
                // the categories have not arrived.
                activeBean.setEventTypeName(activeBean.theTypeName(allTypeBeans));
                // isEdit is set locally on personal-list rows in loadMyData, so the fetched detail
                // copies it from the tapped row.
                activeBean.isEdit = bean.isEdit;
                alertActiveBean = activeBean;

                // Stored first so that the cancel and complete callbacks can reach the shown
                // event.
                bottomDialog.show(alertActiveBean);
            }
        });
    }

    /**
     * Filters left unpicked are sent as null; the search text is sent as typed, including an empty
     * string.
     */
    private void loadData() {

        String eventSubtype = null;
        if (selectTypeOption != null) {
            eventSubtype = selectTypeOption.getCode();
        }

        String answerState = null;

        if (selectAnswerTypeOption != null) {
            answerState = selectAnswerTypeOption.getCode();
        }

        ((BaseActivity) getActivity()).setProgressVisible(true);

        // Requests pages of 10, the same size that decides below whether more pages exist.
        viewModel.queryAllActives(eventSubtype, answerState, tvSearch.getText().toString(), mPageNo, 10, (list) -> {
            // A screen left before the reply has no activity to update.
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).setProgressVisible(false);

            // 填入事件名字
            if (list.size() > 0) {
                // Each row takes the title of the first category whose code equals its eventType;
                // with no match, the name is set to an empty string.
                if (allTypeBeans.size() > 0) {
                    for (ActiveBean bean : list) {
                        String name = "";
                        if (allTypeBeans != null && allTypeBeans.size() > 0) {
                            for (CategoryBean categoryBean : allTypeBeans) {
                                if (bean.getEventType().equals(categoryBean.getCode())) {
                                    name = categoryBean.getTitle();
                                    break;
                                }
                            }
                        }
                        bean.setEventTypeName(name);
                    }
                }
            }


            // View fields are cleared when the view is destroyed, so a reply that arrives
            // afterwards stops here.
            if (null == noDataLinearLayout) return;

            // Page 1 means a fresh query, so the old rows are dropped before the new ones go in.
            if (mPageNo == 1) {
                datas.clear();
            }
            // Example: a page of 10 rows keeps load-more open with loadMoreComplete, while 7 rows
            // call loadMoreEnd so no further page is asked for.
            boolean loadMore = list.size() >= 10;
            loadDataWithRt(list, adapter, datas, swipeRefreshLayout, noDataLinearLayout, recyclerView, loadMore);
        });


    }

    /**
     * Unlike loadData, this applies no answer filter and shows no progress indicator.
     */
    private void loadMyData() {

        String eventSubtype = null;
        if (selectTypeOption != null) {
            eventSubtype = selectTypeOption.getCode();
        }


        viewModel.queryMyActives(eventSubtype, tvSearch.getText().toString(), myPageNo, 10, (list) -> {

            if (null == myNoDataLinearLayout) return;

            if (myPageNo == 1) {
                myDatas.clear();
            }

            for (ActiveBean bean : list) {
                // Every row from this query is marked editable; showDialog passes the flag on to
                // the detail it shows.
                bean.isEdit = true;
            }

            boolean loadMore = list.size() >= 10;
            loadDataWithRt(list, myAdapter, myDatas, mySwipeRefreshLayout, myNoDataLinearLayout, myRecyclerView, loadMore);
        });


    }


    /**
     * Shared by both lists: the caller passes the matching adapter, data list and views.
     * adapter.isLoading() chooses between appending a load-more page and replacing the content
     * after a refresh.
     */
    private void loadDataWithRt(List<ActiveBean> list, ActiveListAdapter adapter, List<ActiveBean> datas, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLinearLayout, RecyclerView recyclerView, boolean loadMore) {
        // A null reply is treated as empty, so a refresh shows the no-data view instead of
        // failing.
        if (list == null) list = new ArrayList<>();

        updateTypeIfNeed(list);

        adapter.notifyDataSetChanged();

        // Load-more branch: append the page, report whether more remain, then turn pull-to-refresh
        // back on after onLoadMoreRequested disabled it.
        if (adapter.isLoading()) {

            datas.addAll(list);
            adapter.notifyDataSetChanged();

            if (loadMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            swipeRefreshLayout.setEnabled(true);
        } else {
            // Refresh branch: replace the whole list, switch between the empty view and the list,
            // stop the spinner and turn load-more back on.
            datas.clear();
            if (list.size() > 0) {
                noDataLinearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                noDataLinearLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            datas.addAll(list);
            adapter.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            if (loadMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * Pickers can still be null, for example the category picker before loadType replies, so taps
     * are ignored until they exist.
     */
    @OnClick({R.id.tv_category, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_category:
                if (pvTypeView != null) {
                    hideSoft();
                    pvTypeView.show();
                }
                break;
            case R.id.tv_answer:
                if (pvtAnswerTypeView != null) {
                    hideSoft();
                    pvtAnswerTypeView.show();
                }
                break;
        }
    }

    /**
     * Does nothing until a detail has been shown. On confirm it calls deleteActiveState with the
     * shown event's id and, on success, closes both dialogs and reloads.
     */
    void alertCancel() {
        if (alertActiveBean != null) {
            new CommonDialog.noIconBuilder(getContext())
                    .setMode(1)                        //添加左右按钮
                    .setLeftButtonText("取消")                     //设置左按钮
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonText("确定")                 //设置右按钮
                    .setRightButtonClickListener((dialog) -> {

                        ((BaseActivity) getActivity()).setProgressVisible(true);
                        //点击“确定”按钮事件回调
                        viewModel.deleteActiveState(alertActiveBean.getId(), (success) -> {
                            ((BaseActivity) getActivity()).setProgressVisible(false);
                            // On failure both dialogs stay open so the user can try again.
                            if (success) {
                                dialog.dismiss();
                                bottomDialog.dialog.dismiss();
                                ToastUtil.showMessage(getContext(), "作废成功");
                                refreshData();
                            }
                        });
                    })
                    .setTitle("确定作废吗？")
                    .create()  //使用create()方法创建对话框
                    .setCancelable(false);
        }
    }

    void alertcomplete() {
        ((BaseActivity) getActivity()).setProgressVisible(true);

        // Sets the shown event's state to 30; on success the bottom dialog closes and the active
        // list reloads.
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, (success) -> {
            ((BaseActivity) getActivity()).setProgressVisible(false);

            if (success) {
                bottomDialog.dialog.dismiss();
                ToastUtil.showMessage(getContext(), "修改成功");
                refreshData();
            }
        });

    }

    /**
     * Delivered on the main thread because refreshData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UpdateActiveEvent messageEvent) {
        refreshData();
    }

    /**
     * Always restarts from page 1 of whichever list isEdit selects.
     */
    void refreshData() {
        if (isEdit) {
            myPageNo = 1;
            loadMyData();
        } else {
            mPageNo = 1;
            loadData();
        }
    }

    private void hideSoft() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input method is active and some view has focus,
        // because that view's window token is needed.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
