/*
 * Builds a screen of functions grouped into sections. It first fetches the "theme_type" dictionary
 * to define the sections, then fetches the function list and puts each function into the section
 * whose id matches its theme type, and only after that wires up the views. A tab strip, a vertical
 * RecyclerView and a collapsible flow layout of tags all show the same sections in the same order.
 * Tapping a tab or a tag scrolls the list through moveToPosition, and a scroll started by touch
 * moves the selected tab. The fields isRecyclerScroll, lastPos, scrollToPosition and canScroll are
 * shared by the listeners to tell touch scrolling from scrolling done in code and to finish a
 * two-step scroll.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.base.BaseFragment;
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

/**
 * 描述:   全部功能
 */
public class AllFunctionFragment extends BaseFragment {

    @BindView(R.id.all_cate)
    TagFlowLayout all_cate;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_all_cate)
    LinearLayout ll_all_cate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;

    /**
     * Created in initView, which runs only after the data arrives; the scroll listeners and
     * moveToPosition read visible positions from it.
     */
    private LinearLayoutManager manager;

    /**
     * Whether the tag panel is open; change it only through updateShowCate so the arrow icon and
     * the panel visibility stay in step.
     */
    private boolean showAllCate = false;

    /**
     * One entry per dictionary item, in dictionary order; the same list backs the tabs, the list
     * adapter and the tag adapter, so index i means the same section in all three.
     */
    private List<FunctionSectionBean> datas = new ArrayList<>();
    FunctionCateAdapter cateAdapter;

    HomeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_function, container, false);
        ButterKnife.bind(this, view);
        viewModel = new HomeViewModel(getContext());
        // initView is not called here because the tabs and adapters need the sections that the
        // requests build.
        requestData();
        return view;
    }

    private void initView(){
        iv_more.setVisibility(View.VISIBLE);
        final ArrayList<CustomTabEntity> data = new ArrayList<>();

        for (FunctionSectionBean section : datas) {
            // One tab per section in datas order, so tab index equals section index.
            data.add(new TabEntity(section.getTitle(),0,0));
        }
        tabLayout.setTabData(data);

        FunctionSectionAdapter adapter = new FunctionSectionAdapter(datas);
        rv.setAdapter(adapter);

        manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);



        // 滑动tabLayout 动作
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Re-renders the tag views, whose adapter was given tabLayout.
                all_cate.onChanged();
                // Marks the coming scroll as done in code so onScrolled does not move the tab back
                // while the list travels to the tapped section.
                isRecyclerScroll = false;
                //点击后 联动 recyclerView
                moveToPosition(manager,rv,position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press or drag marks the following scroll as user-driven, which turns tab
                // following back on; returning false lets the RecyclerView still handle the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        //滑动recyclerView 动作

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second step of a far jump from moveToPosition: on the next
                // scroll-state change it calls moveToPosition again with the saved target.
                // canScroll is cleared first so this happens only once per jump.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(manager,recyclerView,scrollToPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    // lastPos stops the tab from being set again while the same item stays first.
                    if (lastPos != firstVisibleItemPosition) {
                        if (tabLayout != null) {
                            // Positions with no tab are ignored, e.g. position 5 when there are 5
                            // tabs (0 to 4); the early return also leaves lastPos unchanged.
                            if (firstVisibleItemPosition > data.size() - 1) {
                                return;
                            }
                            all_cate.onChanged();
                            tabLayout.setCurrentTab(firstVisibleItemPosition);
                        }
                    }
                    lastPos = firstVisibleItemPosition;
                }
            }
        });
        //滑动recyclerView 动作完成

        cateAdapter = new FunctionCateAdapter(getContext(), datas, tabLayout);
        all_cate.setAdapter(cateAdapter);
        all_cate.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag tap closes the panel, even when the tapped section is already current.
                updateShowCate(false);
                if (tabLayout.getCurrentTab() == position) {
                    return false;
                }
                tabLayout.setCurrentTab(position);
                isRecyclerScroll = false;
                all_cate.onChanged();
                moveToPosition(manager,rv,position);
                return true;
            }
        });
    }

    /**
     * Shows progress and chains two requests, the dictionary and then the functions; each branch
     * that ends the chain hides the progress again.
     */
    private void requestData(){
        ((BaseActivity)getActivity()).setProgressVisible(true);
        viewModel.getDict("theme_type", false, new Consumer<BaseResultBean<List<DictBean>>>() {
            @Override
            public void accept(final BaseResultBean<List<DictBean>> dictResult) throws Exception {
                // A screen left before the reply has no activity to update.
                if (getActivity() == null) return;
                // A failed, null or empty dictionary ends with a toast, and the function list is
                // never requested.
                if (dictResult.isSuccess() && dictResult.getResult() != null && dictResult.getResult().size() > 0) {
                    viewModel.queryFunctionList(new Consumer<List<FunctionBean>>() {
                        @Override
                        public void accept(List<FunctionBean> functionBeans) throws Exception {
                            if (getActivity() == null) return;
                            ((BaseActivity)getActivity()).setProgressVisible(false);
                            if (functionBeans != null && functionBeans.size()!=0) {
                                // Cleared before rebuilding so that a second load does not
                                // duplicate sections.
                                datas.clear();
                                for(DictBean catebean:dictResult.getResult()){
                                    FunctionSectionBean sectionBean = new FunctionSectionBean();
                                    sectionBean.setTitle(catebean.getItemText());
                                    sectionBean.setId(catebean.getItemValue());
                                    sectionBean.setFunctionList(new ArrayList<FunctionBean>());
                                    datas.add(sectionBean);
                                }
                                // Each function goes into the first section whose id equals its
                                // theme type. For example, with section ids "a" and "b", a
                                // function of theme type "b" lands in the second section. A
                                // function that matches no section is dropped.
                                for(FunctionBean bean:functionBeans){
                                    for(FunctionSectionBean cateBean: datas){
                                        if(cateBean.getId().equals(bean.getThemeType())){
                                            cateBean.getFunctionList().add(bean);
                                            break;
                                        }
                                    }
                                }
                                initView();
                            } else {
                                ToastUtil.showMessage(getContext(),"获取数据失败");
                            }
                        }
                    });
                } else {
                    ((BaseActivity)getActivity()).setProgressVisible(false);
                    ToastUtil.showMessage(getContext(),"获取数据失败");
                }
            }
        });

    }




    /**
     * Set to true by a touch on the list and to false by a tab or tag tap; only while it is true
     * does scrolling move the tab.
     */
    private boolean isRecyclerScroll;
    /**
     * The first visible position seen during the last user-driven scroll.
     */
    private int lastPos;
    /**
     * The target kept for the second step of a far jump; it is read only while canScroll is true.
     */
    private int scrollToPosition;

    private boolean canScroll;

    // 联动recyclerview
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child indexes count from the first visible item. For example, with firstItem 3 and n
            // 5, child 2 is the target, and if its top is at 400px the list scrolls up by 400px.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }



    /**
     * Both the arrow and the cover behind the open panel end up here.
     */
    @OnClick({R.id.iv_more, R.id.v_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                updateShowCate(!showAllCate);
                break;
            case R.id.v_cover:
                // A tap on the cover outside the panel closes it.
                updateShowCate(false);
                break;
        }
    }

    public void updateShowCate(boolean isShow) {
        // Returns early when the state is unchanged, so repeated closes cost nothing.
        if (showAllCate == isShow)return;
        showAllCate = isShow;
        iv_more.setImageResource(isShow ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        if (showAllCate) {
            ll_all_cate.setVisibility(View.VISIBLE);
        }else {
            ll_all_cate.setVisibility(View.GONE);
        }
    }

    private int getScreenHeight() {
        // The full display height in pixels, taken from the current resources.
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name; getIdentifier gives 0 when no
     * such resource exists, and then the method returns 0.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
