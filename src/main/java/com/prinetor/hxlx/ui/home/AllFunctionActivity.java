/*
 * Shows every function grouped into sections by theme type, with a tab bar and an expandable tag
 * panel that both jump to a section. requestData first loads the theme dictionary, then the
 * function list, builds one section per dictionary entry, and only then calls initView to create
 * the tabs, list and tags. The tabs and the list stay in sync both ways. Selecting a tab or tag
 * scrolls the list to that section, while a scroll started by the user's touch selects the tab of
 * the topmost visible row. The flags isRecyclerScroll, canScroll and scrollToPosition are shared
 * between these listeners to tell the two directions apart and to finish long scrolls.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.model.BaseResultBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.FunctionSectionBean;
import com.prinetor.hxlx.model.TabEntity;
import com.prinetor.hxlx.ui.adapter.FunctionCateAdapter;
import com.prinetor.hxlx.ui.adapter.FunctionSectionAdapter;
import com.prinetor.hxlx.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterActivityPath.Home.PAGE_ALL_FUNCTION)
public class AllFunctionActivity extends BaseActivity {
    @BindView(R.id.ll_all_cate)
    LinearLayout ll_all_cate;
    HomeViewModel viewModel;
    @BindView(R.id.all_cate)
    TagFlowLayout all_cate;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Receives the tab layout as well as the sections; all_cate.onChanged() is called on each tab
     * change to redraw the tags.
     */
    FunctionCateAdapter cateAdapter;
    private CommonTabLayout tabLayout;
    private LinearLayoutManager manager;
    /**
     * True once the user touches the list, and reset to false whenever code starts a scroll. This
     * keeps programmatic scrolls from selecting tabs midway.
     */
    private boolean isRecyclerScroll;
    /**
     * The first visible position seen on the previous scroll event, so the tab is changed only
     * when that position actually moves.
     */
    private int lastPos;
    /**
     * Set when the target row lay below the visible range. The next scroll-state change then runs
     * a second moveToPosition to scroll scrollToPosition to the top.
     */
    private boolean canScroll;
    private int scrollToPosition;
    /**
     * Sections in dictionary order. A tab's index is used directly as the list position of its
     * section.
     */
    private List<FunctionSectionBean> datas = new ArrayList<>();
    private boolean showAllCate = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_function);
        ButterKnife.bind(this);
        viewModel = new HomeViewModel(this);
        requestData();
    }

    /**
     * Runs only after requestData has filled datas, so the tabs, list rows and tags are all built
     * from the same sections.
     */
    private void initView() {
        iv_more.setVisibility(View.VISIBLE);
        RecyclerView rv = findViewById(R.id.rv);
        tabLayout = findViewById(R.id.tablayout);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (FunctionSectionBean data : datas) {
            tabEntities.add(new TabEntity(data.getTitle(),0,0));
        }
        tabLayout.setTabData(tabEntities);
        rv.setAdapter(new FunctionSectionAdapter(datas));
        rv.setLayoutManager(manager = new LinearLayoutManager(this));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                all_cate.onChanged();
                // Clearing the flag before scrolling stops onScrolled from moving the tab while
                // the list animates toward the chosen section.
                isRecyclerScroll = false;
                moveToPosition(manager, rv, position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按住列表
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                }
                // Returning false leaves the touch to the RecyclerView, so the flag is only
                // recorded and scrolling still works.
                return false;
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canScroll) {
                    canScroll = false;
                    // By now the earlier smoothScrollToPosition has brought the target into view,
                    // usually at the bottom. This call therefore takes moveToPosition's visible
                    // branch and lifts the target to the top.
                    moveToPosition(manager, recyclerView, scrollToPosition);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    //先找到显示在最上面的子项的位置
                    int firstPos = manager.findFirstVisibleItemPosition();
                    if (lastPos != firstPos && tabLayout != null) {
                        // Positions past the last tab have no tab to select, so they are skipped.
                        if (firstPos > tabEntities.size() - 1) {
                            return;
                        }
                        all_cate.onChanged();
                        tabLayout.setCurrentTab(firstPos);
                    }
                    // Updated only while the user is scrolling. lastPos therefore keeps its old
                    // value during programmatic scrolls.
                    lastPos = firstPos;
                }
            }
        });
        cateAdapter = new FunctionCateAdapter(this,datas,tabLayout);
        all_cate.setAdapter(cateAdapter);
        all_cate.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag click closes the panel. Clicking the tag of the tab that is already
                // current does nothing more.
                updateShowCate(false);
                if (tabLayout.getCurrentTab() == position){
                    return false;
                }
                tabLayout.setCurrentTab(position);
                isRecyclerScroll = false;
                all_cate.onChanged();
                moveToPosition(manager, rv, position);
                return true;
            }
        });

    }

    private void requestData() {
        setProgressVisible(true);
        //获取主题数据
        viewModel.getDict("theme_type", false, new Consumer<BaseResultBean<List<DictBean>>>() {
            @Override
            public void accept(BaseResultBean<List<DictBean>> resultBean) throws Exception {
                // Functions are requested only when the dictionary call succeeds with at least one
                // entry; otherwise the progress is hidden and a failure toast is shown.
                if (resultBean.isSuccess() && resultBean.getResult() != null && resultBean.getResult().size() > 0) {
                    List<DictBean> categoryBeans = resultBean.getResult();
                    //请求所有功能的列表
                    viewModel.queryFunctionList(new Consumer<List<FunctionBean>>() {
                        @Override
                        public void accept(List<FunctionBean> data) throws Exception {
                            setProgressVisible(false);
                            if (data != null && data.size() != 0) {
                                // A reload replaces the old sections instead of adding to them.
                                datas.clear();
                                for (DictBean dictBean : categoryBeans) {
                                    FunctionSectionBean sectionBean = new FunctionSectionBean();
                                    sectionBean.setTitle(dictBean.getItemText());
                                    sectionBean.setId(dictBean.getItemValue());
                                    sectionBean.setFunctionList(new ArrayList<>());
                                    datas.add(sectionBean);
                                }
                                // Each function joins the first section whose id equals its
                                // themeType. A function whose themeType matches no section is left
                                // out of the page.
                                for (FunctionBean functionBean : data) {
                                    for (FunctionSectionBean sectionBean : datas) {
                                        if (sectionBean.getId().equals(functionBean.getThemeType())) {
                                            sectionBean.getFunctionList().add(functionBean);
                                            break;
                                        }
                                    }
                                }
                                //显示页面
                                initView();
                            } else {
                                ToastUtil.showMessage(AllFunctionActivity.this, "获取数据失败");
                            }
                        }
                    });
                } else {
                    setProgressVisible(false);
                    ToastUtil.showMessage(AllFunctionActivity.this, "获取数据失败");
                }
            }
        });

    }

    /**
     * RecyclerView 移动到当前位置，
     * @param manager   设置RecyclerView对应的manager
     * @param mRecyclerView  当前的RecyclerView
     * @param n  要跳转的位置
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Picks a scroll method from where n sits relative to the visible rows. With rows 3–8
        // visible, n=2 scrolls directly and n=5 scrolls by the top of child 5−3=2, bringing it to
        // the top. n=12 starts a scroll and queues a second step through canScroll.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only attached children, so the adapter position is offset by the
            // first visible position.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }
    /**
     * Calls that pass the state already shown return at once, so repeated closes are cheap.
     * Showing the panel switches the arrow to up; hiding it switches the arrow to down.
     */
    public void updateShowCate(boolean isShowCate){
        if (showAllCate == isShowCate){
            return;
        }
        showAllCate = isShowCate;
        if (showAllCate) {
            iv_more.setImageResource(R.mipmap.ic_arrow_up);
            ll_all_cate.setVisibility(View.VISIBLE);
        }else {
            iv_more.setImageResource(R.mipmap.ic_arrow_down);
            ll_all_cate.setVisibility(View.GONE);
        }
    }
    private int getScreenHeight() {
        // The display height in pixels, status bar included.
        return this.getResources().getDisplayMetrics().heightPixels;
    }
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension resource and returns 0 when the
        // identifier is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @OnClick({R.id.iv_back, R.id.iv_more,R.id.v_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                updateShowCate(!showAllCate);
                break;
            // Tapping the v_cover view closes the category panel without changing the tab.
            case R.id.v_cover:
                updateShowCate(false);
                break;
        }
    }
}
