/*
 * Lists the contacts of every department, with no department filter, in pages of 10, and lets the
 * user start a call to any contact. onCreateView inflates and binds the layout, creates both view
 * models, wires the adapter's load-more and child-click handlers and then requests the first page.
 * Clicking a row's call controls passes that contact to CallSingleActivity.
 */
package com.prinetor.hxlx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseFragment;
import com.prinetor.hxlx.ui.adapter.CourseListAdapter;
import com.prinetor.hxlx.ui.home.model.DepartUserInfo;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.zentedex.core.call.CallSingleActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 联系人
 */
public class AddressBookFragment extends BaseFragment {

    @BindView(R.id.tv_serch)
    AppCompatEditText tvSerch;
    @BindView(R.id.rcl_depart)
    RecyclerView rclDepart;
    Unbinder unbinder;
    HomeViewModel viewModel;
    UserViewModel userViewModel;

    private CourseListAdapter courseListAdapter;
    private ArrayList<MultiItemEntity> multiItemEntities;

    /**
     * The next page to request. It starts at 1 and goes up by one after every response.
     */
    int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        unbinder = ButterKnife.bind(this, view);

        viewModel = new HomeViewModel(getContext());
        userViewModel = new UserViewModel(getContext());
        rclDepart.setLayoutManager(new LinearLayoutManager(getContext()));
        multiItemEntities = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(multiItemEntities);
        rclDepart.setAdapter(courseListAdapter);
        courseListAdapter.setOnLoadMoreListener(() -> {
            queryDepartUserlist();
        }, rclDepart);
        courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Assumes every row that reports a child click is a DepartUserInfo.RecordsBean,
                // since the list holds only those query results.
                DepartUserInfo.RecordsBean bean = (DepartUserInfo.RecordsBean) multiItemEntities.get(position);

                // The item_call_video control asks for a video call; any other clickable child of
                // the row counts as a non-video call.
                if (view.getId() == R.id.item_call_video) {
                    call(bean, true);
                } else {
                    call(bean, false);
                }
            }
        });
        request();
        return view;
    }

    private void call( DepartUserInfo.RecordsBean item,Boolean video) {
        // The current time in milliseconds is appended to both the caller's and the callee's id.
        // For example, a user id "u1" at time 1000 becomes "u11000".
        long time = (new Date()).getTime();
        CallSingleActivity.callOut(getActivity(),
                UserViewModel.getUserInfo().getId() + time,
                item.getId() + time,
                item.getUsername(), item.getAvatar(),
                video==false);
    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references that ButterKnife bound in onCreateView.
        unbinder.unbind();
    }


    private void request() {
        queryDepartUserlist();
    }

    private void queryDepartUserlist() {
        // A null department id queries users without a department filter. Paging works as in the
        // child page: the first response never ends loading, and any later page with fewer than 10
        // entries calls loadMoreEnd.
        viewModel.queryDepartUserlist(null, pageNo, 10, list -> {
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
        });
    }
}
