/*
 * Shows a bottom-sheet dialog that lists camera entries for an id and code, fetching ten per page
 * through VideoViewModel and loading more as the list scrolls. BottomDialog builds the window,
 * list, adapter and click handling, then requests page 1; the dialog appears only when a response
 * arrives. Picking a row passes that camera's name and id to the PriorityListener and closes the
 * dialog. pageNo is shared between the first load and every later load-more call.
 */
package com.prinetor.hxlx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.work.adpter.DialogAdapter;
import com.prinetor.hxlx.ui.work.model.VideoCameraInfo;
import com.prinetor.hxlx.ui.work.video.VideoViewModel;
import com.prinetor.hxlx.util.ScreenUtils;

import java.util.Collections;

public class ShowBottomDialog {

    Context context;
    RecyclerView recyclerView;
    Dialog dialog;
    private View view;
    DialogAdapter adapter;
    VideoViewModel viewModel;
    /**
     * Next page to request; BottomDialog resets it to 1 and each response moves it on by one.
     */
    int pageNo = 1;
    String code;
    String id;
    private PriorityListener listener;

    /**
     * Only the listener is kept here; context, view model and adapter are set in BottomDialog, so
     * requestData depends on BottomDialog running first.
     */
    public ShowBottomDialog(Context context, PriorityListener listener) {
        this.listener = listener;
    }

    public interface PriorityListener {
        void refreshPriorityUI(String name, String id);
    }

    public void BottomDialog(Context context, String id, String code) {
        viewModel = new VideoViewModel(context);
        this.context = context;
        this.code = code;
        this.id = id;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom, null);
        dialog.setContentView(view);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog弹出时的动画效果，从屏幕底部向上弹出
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Full width with content height, so together with bottom gravity the dialog spans the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);//点击屏幕外部时Dialog消失
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("监控摄像头");
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Divider between rows: half a dp, converted to whole pixels for this screen.
        RecycleViewDivider divider = new RecycleViewDivider(context, RecyclerView.VERTICAL, ScreenUtils.dp2PxInt(context, 0.5f), ContextCompat.getColor(context, R.color.color_E1E2E6));
        recyclerView.addItemDecoration(divider);
        adapter = new DialogAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // The adapter calls this when the list nears its end, and it reuses requestData with the
        // current pageNo.
        adapter.setOnLoadMoreListener(() -> {
            requestData();
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is read twice from the adapter; both reads cast it to
                // VideoCameraItemInfo.
                listener.refreshPriorityUI(((VideoCameraInfo.VideoCameraItemInfo) adapter.getItem(position)).getCameraName(), ((VideoCameraInfo.VideoCameraItemInfo) adapter.getItem(position)).getId());
                dialog.dismiss();
            }
        });
        // Restarts paging so the response is handled as a first page that replaces the list.
        pageNo = 1;
        requestData();

    }


    private void requestData() {
        // Asks for ten items per page; the callback's branch depends on pageNo at the time the
        // response arrives.
        viewModel.PlatVideoCamerainfoList(id, code, pageNo, 10, videoPageBeans -> {
            // A first page always replaces the data and leaves load-more open, even when it holds
            // fewer than ten items.
            if (pageNo == 1) {
                if (CollectionUtils.isEmpty(videoPageBeans)) {
                    showEmputyUI();
                }
                adapter.setNewData(videoPageBeans);
                pageNo++;
                adapter.loadMoreComplete();
            } else {
                pageNo++;
                adapter.addData(videoPageBeans);
                // A short page ends paging: with page 2 returning 7 items, pageNo becomes 3,
                // load-more stops, and show is skipped because the dialog is already visible.
                if (videoPageBeans.size() < 10) {//最后一页
                    adapter.loadMoreEnd();
                    return;
                } else {
                    adapter.loadMoreComplete();
                }
            }
            // The first response opens the dialog; on later pages the call repeats on an already
            // visible dialog.
            dialog.show();
        });

    }

    /**
     * Sets the empty-state view only once the adapter exists.
     */
    private void showEmputyUI() {
        if (adapter != null) {
            View view = View.inflate(context, R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view);
        }
    }
}
