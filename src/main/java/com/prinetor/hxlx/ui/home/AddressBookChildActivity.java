/*
 * Shows one level of the department address book: first the sub-departments passed in through
 * routing, then that department's users, loaded in pages of 10 and appended to the same list.
 * onCreate binds views, injects the routed extras, wires the adapter and then calls request(),
 * which seeds the list and fetches the first page. Tapping a sub-department opens a new instance
 * of this same page for it and closes the current one.
 */
package com.prinetor.hxlx.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.adapter.CourseListAdapter;
import com.prinetor.hxlx.ui.home.model.SysDepartInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = RouterActivityPath.Home.PAGER_ADDRESS_BOOK_CHILD)
public class AddressBookChildActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    HomeViewModel viewModel;
    @BindView(R.id.rcl_depart)
    RecyclerView rclDepart;


    private CourseListAdapter courseListAdapter;
    private ArrayList<MultiItemEntity> multiItemEntities;

    /**
     * The next page to request. It starts at 1 and goes up by one after every response, including
     * the first.
     */
    int pageNo = 1;
    @Autowired
    String depId;
    @Autowired
    String title;
    @Autowired
    SysDepartInfo sysDepartInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        // Must run before the title is set and before request(), because both read the injected
        // title, depId and sysDepartInfo.
        ARouter.getInstance().inject(this);

        toolbar.setListener((v, action, extra) -> {
            // left button
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        toolbar.getCenterTextView().setText(title);


        rclDepart.setLayoutManager(new LinearLayoutManager(this));
        multiItemEntities = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(multiItemEntities);
        rclDepart.setAdapter(courseListAdapter);
        courseListAdapter.setOnLoadMoreListener(() -> {
            queryDepartUserlist();
        }, rclDepart);
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // TYPE_LEVEL_0 marks a department row, and the SysDepartInfo casts below depend on
            // that. Rows of any other type ignore the click.
            if (courseListAdapter.getItemViewType(position) == CourseListAdapter.TYPE_LEVEL_0) {
                //部门
                ARouter.getInstance().build(RouterActivityPath.Home.PAGER_ADDRESS_BOOK_CHILD)
                        .withString("title", ((SysDepartInfo) multiItemEntities.get(position)).getTitle())
                        .withSerializable("sysDepartInfo", (SysDepartInfo) multiItemEntities.get(position))
                        .withString("depId", ((SysDepartInfo) multiItemEntities.get(position)).getId())
                        .navigation();
                // Finishing here means Back from the new page skips this level and returns to the
                // screen that opened it.
                finish();
            }
        });
        request();
    }

    private void request() {
        viewModel = new HomeViewModel(this);
        // Sub-departments are placed ahead of any users, so they occupy the top rows. Those rows
        // are the TYPE_LEVEL_0 rows that the click handler casts to SysDepartInfo.
        if (sysDepartInfo != null && sysDepartInfo.getChildren() != null && sysDepartInfo.getChildren().size() > 0) {
            multiItemEntities.clear();
            multiItemEntities.addAll(sysDepartInfo.getChildren());
        }
        queryDepartUserlist();
    }

    private void queryDepartUserlist() {
        setProgressVisible(true);
        // Asks for 10 users per page. The first response always reports loadMoreComplete, whatever
        // its size. Later pages end paging once fewer than 10 come back; for example, a page 2
        // holding 4 users calls loadMoreEnd and sets pageNo to 3.
        viewModel.queryDepartUserlist(depId, pageNo, 10, list -> {
            setProgressVisible(false);
            if (pageNo == 1) {
                pageNo++;
                courseListAdapter.loadMoreComplete();
            } else {
                pageNo++;
                if (list.size() < 10) {
                    courseListAdapter.loadMoreEnd();
                } else {
                    courseListAdapter.loadMoreComplete();
                }
            }
            multiItemEntities.addAll(list);
            courseListAdapter.notifyDataSetChanged();
            // The empty view is set only when neither sub-departments nor users were found.
            if (CollectionUtils.isEmpty(multiItemEntities)) {
                showEmputyUI();
            }
        });
    }


    private void showEmputyUI() {
        if (courseListAdapter != null) {
            View view = View.inflate(this, R.layout.adapter_emputy_view, null);
            courseListAdapter.setEmptyView(view);
        }
    }

}
