/*
 * Lets the user choose and order the functions shown on the home screen. initData loads the
 * theme_type dictionary, then all functions, then the user's own functions, each request made from
 * the previous callback. It groups the non-top functions into one section per dictionary item in
 * an expandable list and fills a draggable grid with the current selection, and only then does
 * initView wire the views. The label of tv_top_sure doubles as the mode flag: "管理" means browsing
 * and "完成" means editing, and editClick switches both adapters and the top bar between them. Edits
 * set isEdited; postMenu sends myIndexSelect to the server, and the cancel dialog restores the
 * snapshots kept in bakDatas and bakSelect.
 */
package com.prinetor.hxlx.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.HomeUpdateListEvent;
import com.prinetor.hxlx.model.BaseResultBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.FunctionConBean;
import com.prinetor.hxlx.model.FunctionSectionBean;
import com.prinetor.hxlx.ui.adapter.FunctionManageAdapter;
import com.prinetor.hxlx.ui.adapter.MenuParentAdapter;
import com.prinetor.hxlx.util.GsonUtil;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.CommonDialog;
import com.prinetor.hxlx.view.drag.DragCallback;
import com.prinetor.hxlx.view.drag.DragForScrollView;
import com.prinetor.hxlx.view.drag.DragGridView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MenuManageActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_top_cancel, tv_top_sure;

    HomeViewModel viewModel;

    /**
     * These lists are static, so they outlive a single activity instance. initData clears menuList
     * and myIndexSelect before it refills them.
     */
    private static List<FunctionBean> myIndexSelect = new ArrayList<>();
    /**
     * The list last passed to resetFunctionData, kept as the same object and not a copy, so its
     * beans are the ones the sections show.
     */
    private static List<FunctionBean> orgDatas = new ArrayList<>();
    /**
     * A copy of orgDatas made by a Gson round trip, so later setSelect calls on the shown beans
     * leave it unchanged.
     */
    private static List<FunctionBean> bakDatas = new ArrayList<>();
    /** The selection as last loaded or saved, which the cancel dialog restores. */
    private static List<FunctionBean> bakSelect = new ArrayList<>();

    /**
     * One section per theme_type dictionary item, in dictionary order; MenuParentAdapter is built
     * over this list.
     */
    private static ArrayList<FunctionSectionBean> menuList = new ArrayList<>();

    private static AppContext appContext;
    private DragGridView dragGridView;
    private DragForScrollView sv_index;
    private ExpandableListView expandableListView;

    private MenuParentAdapter menuParentAdapter;
    private FunctionManageAdapter adapterSelect;
    private LinearLayout ll_top_hint;
    private TextView tv_drag_tip;
    /**
     * Set when a drag ends, an item is added or an item is removed. Cleared after a successful
     * save or a discard, and postMenu does nothing while it is false.
     */
    Boolean isEdited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage);
        viewModel = new HomeViewModel(this);
        // Kept in a static field and handed to FunctionManageAdapter when initView runs.
        appContext = (AppContext) getApplication();

        dragGridView = findViewById(R.id.gridview);
        sv_index = findViewById(R.id.sv_index);

        // initData calls initView only after all three requests answer, so the remaining views and
        // listeners are bound late; if the dictionary request fails, initView is never called.
        initData();
    }

    protected void postMenu() {
        // Nothing is sent when there are no edits, so leaving edit mode without changes makes no
        // request.
        if (!isEdited) return;

        viewModel.postMyAppList(myIndexSelect, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean saved) throws Exception {
                if (saved) {
                    isEdited = false;
                    ToastUtil.showMessage(MenuManageActivity.this, "保存成功");
                    // A successful save becomes the new baseline: resetFunctionData re-files
                    // orgDatas and takes a fresh copy into bakDatas, and bakSelect copies
                    // myIndexSelect, so a later cancel returns to this saved state rather than the
                    // loaded one.
                    resetFunctionData(orgDatas);
                    bakSelect = new ArrayList<>(myIndexSelect);
                }
                // Posted whether or not the save succeeded; after a failure isEdited stays true,
                // so the next 完成 or 保存 sends the selection again.
                EventBus.getDefault().post(new HomeUpdateListEvent());
            }
        });
    }


    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_top_cancel = findViewById(R.id.tv_top_cancel);
        tv_top_sure = findViewById(R.id.tv_top_sure);
        ll_top_hint = findViewById(R.id.ll_top_hint);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_top_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without edits the cancel button just leaves edit mode and no dialog is shown.
                if (isEdited) {
                    new CommonDialog.noIconBuilder(MenuManageActivity.this)
                            .setMode(1)
                            .setLeftButtonText("取消")
                            .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(CommonDialog dlg) {
                                    dlg.dismiss();
                                    // The "取消" button discards the edits by rebuilding the
                                    // sections and the selection from the snapshots taken at the
                                    // last load or save.
                                    resetFunctionData(bakDatas);
                                    myIndexSelect.clear();
                                    myIndexSelect.addAll(bakSelect);
                                    isEdited = false;
                                    updateTopHint();
                                    editClick(false);
                                }
                            })
                            .setRightButtonText("保存")
                            .setRightButtonClickListener(dlg -> {
                                dlg.dismiss();
                                editClick(false);
                                postMenu();
                            })
                            .setTitle("提示")
                            .setMessage("当前编辑还未保存，是否要保存")
                            .create();
                } else {
                    editClick(false);
                }
            }
        });
        tv_top_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label reads 管理 a tap enters edit mode; otherwise it leaves edit mode
                // and saves if anything changed.
                boolean status = tv_top_sure.getText().equals("管理");
                editClick(status);

                if (!status) {
                    postMenu();
                }
            }
        });

        tv_top_sure.setText("管理");
        tv_top_sure.setVisibility(View.VISIBLE);

        tv_drag_tip = findViewById(R.id.tv_drag_tip);

        adapterSelect = new FunctionManageAdapter(this, appContext, myIndexSelect);
        dragGridView.setAdapter(adapterSelect);
        // Drag start and end positions are forwarded to the surrounding DragForScrollView; only
        // the end of a drag marks the screen edited, since that is when the order may have
        // changed.
        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                Log.i("start drag at ", position + "");
                sv_index.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                Log.i("end drag at ", position + "");
                sv_index.endDrag(position);
                isEdited = true;
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", adapterSelect.getEditStatue() + "");
                FunctionBean menuBean = myIndexSelect.get(position);
                // In edit mode a tap removes the item from the selection; in browse mode it opens
                // the function.
                if (adapterSelect.getEditStatue()) {
                    DelMeun(menuBean);
                } else {
                    AppContext.getAppContext().jumpFunction(MenuManageActivity.this, menuBean);
                }
            }
        });
        dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters edit mode if the screen is browsing and starts dragging that
                // item at once.
                if (tv_top_sure.getText().toString().equals("管理")) {
                    editClick(true);
                }
                dragGridView.startDrag(position);
                return false;
            }
        });
        // 菜单栏
        expandableListView = findViewById(R.id.expandableListView);
        // 去掉分组折叠箭头
        expandableListView.setGroupIndicator(null);

        // If anything here throws, the exception is dropped and menuParentAdapter can stay null,
        // which editClick and DelMeun check for.
        try {
            menuParentAdapter = new MenuParentAdapter(this, menuList);
            // Every group is expanded once here; the group click listener below consumes each
            // click, so groups cannot be collapsed.
            expandableListView.setAdapter(menuParentAdapter);
            // 展开所有Group
            for (int i = 0, count =
                 menuParentAdapter.getGroupCount(); i < count; i++) {
                expandableListView.expandGroup(i);
            }
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true marks the click as handled, so ExpandableListView skips its
                    // own expand or collapse.
                    return true;
                }
            });
            expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Acts only in browse mode; initUrl shows the section title as a toast.
                    if (tv_top_sure.getText().toString().equals("管理")) {
                        FunctionSectionBean sectionBean = menuList.get(position);
                        initUrl(sectionBean);
                    }
                }
            });
            /**
             * 组长按事件
             */
            expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike editClick, this switches only the label and the two adapters; the
                    // back button, cancel button and drag tip keep their visibility.
                    if (tv_top_sure.getText().toString().equals("管理")) {
                        tv_top_sure.setText("完成");
                        adapterSelect.setEdit();
                        menuParentAdapter.setEdit();
                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }

        //本地无数据，进入编辑状态
        if (myIndexSelect.size() == 0) {
            // With an empty selection the screen opens straight into edit mode after 500 ms, with
            // the hint shown in place of the grid.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateTopHint();
                    editClick(true);
                }
            }, 500);
        }
    }

    private void updateTopHint() {
        // The hint and the grid never show together: an empty selection shows ll_top_hint and
        // hides the grid, and one or more items reverse that.
        if (myIndexSelect.size() > 0) {
            ll_top_hint.setVisibility(View.GONE);
            dragGridView.setVisibility(View.VISIBLE);
        } else {
            ll_top_hint.setVisibility(View.VISIBLE);
            dragGridView.setVisibility(View.GONE);
        }
    }

    private void editClick(boolean isEdit) {
        // true shows 完成, hides back, shows cancel and the drag tip; false restores the browse bar;
        // both adapters follow the same mode.
        if (isEdit) {
            tv_top_sure.setText("完成");
            iv_back.setVisibility(View.GONE);
            tv_top_cancel.setVisibility(View.VISIBLE);
            adapterSelect.setEdit();
            // This stays null if the try block in initView threw before the assignment.
            if (menuParentAdapter != null) {
                menuParentAdapter.setEdit();
            }

            tv_drag_tip.setVisibility(View.VISIBLE);
        } else {
            tv_top_sure.setText("管理");
            iv_back.setVisibility(View.VISIBLE);
            tv_top_cancel.setVisibility(View.GONE);
            tv_drag_tip.setVisibility(View.GONE);
            adapterSelect.endEdit();
            if (menuParentAdapter != null) {
                menuParentAdapter.endEdit();
            }
        }
    }

    private void initData() {
        setProgressVisible(true);
        // Only a failed or empty dictionary answer is reported to the user; the two function-list
        // callbacks have no failure branch here.
        viewModel.getDict("theme_type", false, new Consumer<BaseResultBean<List<DictBean>>>() {
            @Override
            public void accept(BaseResultBean<List<DictBean>> baseResultBean) throws Exception {
                if (baseResultBean.isSuccess() && baseResultBean.getResult() != null &&
                        baseResultBean.getResult().size() > 0) {
                    List<DictBean> categoryBeans = baseResultBean.getResult();

                    viewModel.queryAllFunctionList(new Consumer<List<FunctionBean>>() {
                        @Override
                        public void accept(List<FunctionBean> list) throws Exception {
                            viewModel.queryMyAllFunctionList(new Consumer<List<FunctionBean>>() {
                                @Override
                                public void accept(List<FunctionBean> myList) throws Exception {
                                    setProgressVisible(false);

                                    // Sections are rebuilt from scratch on each load, because the
                                    // static list can still hold sections from an earlier
                                    // instance.
                                    menuList.clear();
                                    for (DictBean dictbean : categoryBeans) {
                                        FunctionSectionBean dataBean = new FunctionSectionBean();
                                        dataBean.setTitle(dictbean.getItemText());
                                        dataBean.setId(dictbean.getItemValue());
                                        dataBean.setFunctionList(new ArrayList<FunctionBean>());
                                        menuList.add(dataBean);
                                    }

                                    List<FunctionBean> otherList = new ArrayList<>();
                                    for (FunctionBean bean : list) {
                                        // Functions without appNo or flagged top are left out; for
                                        // example, five functions where one is top and one has no
                                        // appNo yield three in otherList.
                                        if (bean.getAppNo() != null && !bean.isTop()) {
                                            otherList.add(bean);
                                        }
                                    }

                                    //设置已选的
                                    for (FunctionBean selected : myList) {
                                        // Each saved entry marks at most one function, the first
                                        // with the same appNo; saved entries with no match still
                                        // join the selection below but mark nothing in the
                                        // sections.
                                        for (int i = 0; i < otherList.size(); i++) {
                                            FunctionBean fBean = otherList.get(i);
                                            if (fBean.getAppNo().equals(selected.getAppNo())) {
                                                fBean.setSelect(true);
                                                break;
                                            }
                                        }
                                    }

                                    // Called after the select flags are set, so the copy taken
                                    // into bakDatas carries them for a later cancel.
                                    resetFunctionData(otherList);

                                    myIndexSelect.clear();
                                    for (FunctionBean function : myList) {
                                        myIndexSelect.add(function);
                                    }
                                    // Baseline for the cancel dialog, which copies it back into
                                    // myIndexSelect.
                                    bakSelect = new ArrayList<>(myIndexSelect);

                                    initView();
                                }
                            });
                        }
                    });
                } else {
                    setProgressVisible(false);
                    ToastUtil.showMessage(MenuManageActivity.this, "获取数据失败");
                }
            }
        });
    }

    private void resetFunctionData(List<FunctionBean> list) {
        // The sections receive these same FunctionBean objects, so flag changes made through
        // orgDatas show in the list panel too.
        orgDatas = list;

        Map<String, Object> params = new HashMap<>();
        params.put("values", list);
        // Wrapping the list as "values", serialising it and parsing it into FunctionConBean yields
        // new FunctionBean objects with the same fields.
        bakDatas = GsonUtil.<FunctionConBean>fromJson(GsonUtil.toJson(params), FunctionConBean.class).getValues();

        // Each section's list is emptied first, so repeated calls after save or cancel do not
        // stack duplicates.
        for (FunctionSectionBean dataBean : menuList) {
            dataBean.getFunctionList().clear();
        }

        // Each function goes into the first section whose id equals its themeType; one with
        // themeType "3" lands in the section built from the dictionary item valued "3", and one
        // matching no section shows in no group but stays in orgDatas.
        for (FunctionBean function : list) {
            for (FunctionSectionBean dataBean : menuList) {
                if (dataBean.getId().equals(function.getThemeType())) {
                    dataBean.getFunctionList().add(function);
                    break;
                }
            }
        }
    }


    public void initUrl(FunctionSectionBean sectionBean) {
        // The mode is checked again here, so calling this while editing shows nothing.
        if (tv_top_sure.getText().toString().equals("管理")) {
            Toast.makeText(MenuManageActivity.this, sectionBean.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the function from the selection, marks the screen as edited, and refreshes both
     * adapters and the hint. remove uses FunctionBean equality (by appNo), so the list panel's copy
     * and the grid's are both found.
     */
    public void DelMeun(FunctionBean currentBean) {
        isEdited = true;

        currentBean.setSelect(false);
        myIndexSelect.remove(currentBean);
        // The grid's beans come from the user's list and can be separate objects from those in the
        // sections, so the section bean is found by indexOf and cleared as well; index is -1 for
        // functions absent from orgDatas, such as top ones.
        int index = orgDatas.indexOf(currentBean);
        if (index >= 0) orgDatas.get(index).setSelect(false);
        if (menuParentAdapter != null) {
            menuParentAdapter.notifyDataSetChanged();
        }
        updateTopHint();
        adapterSelect.notifyDataSetChanged();
    }

    public void AddMenu(FunctionBean currentBean) {
        isEdited = true;

        // Only the passed bean's flag is set, and it is appended, so a newly added function shows
        // last in the grid until dragged.
        currentBean.setSelect(true);
        myIndexSelect.add(currentBean);

        updateTopHint();
        // Unlike DelMeun, this refresh has no null check on menuParentAdapter.
        menuParentAdapter.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();
    }


}
