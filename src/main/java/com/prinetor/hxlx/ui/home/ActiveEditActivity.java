/*
 * Edits an existing event held in AppContext.editActiveBean and saves it back. onCreate starts two
 * loads that run independently. The c_user_type dictionary fills the visible user groups and then
 * runs initView, which fills the form, the image grid and the time picker. loadType fetches the
 * A01 type tree and builds a two-level type picker. The pickers write straight into the shared
 * bean. add() merges the bean with the typed text, the image URLs and the group codes, and sends
 * it through UserViewModel.activeAdd. On success it posts UpdateActiveEvent and closes the screen.
 */
package com.prinetor.hxlx.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.prinetor.hxlx.AppContext;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.UpdateActiveEvent;
import com.prinetor.hxlx.model.ActiveBean;
import com.prinetor.hxlx.model.CategoryBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.model.LoginInfo;
import com.prinetor.hxlx.ui.UploadViewModel;
import com.prinetor.hxlx.ui.user.UserViewModel;
import com.prinetor.hxlx.ui.work.adpter.HandleImageAdapter;
import com.prinetor.hxlx.ui.work.adpter.ImageInfo;
import com.prinetor.hxlx.util.GsonUtil;
import com.prinetor.hxlx.util.Lists;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.PictureUtil;
import com.prinetor.hxlx.util.ScreenUtils;
import com.prinetor.hxlx.util.StringUtil;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through ARouter; editActiveBean must be set on AppContext before launch, or the form
 * stays empty and saving does nothing.
 */
@Route(path = RouterActivityPath.Home.PAGER_ACTIVE_ADD)
public class ActiveEditActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LoginInfo loginInfo;

    UserViewModel viewModel;
    HomeViewModel homeViewModel;

    HandleImageAdapter adapter;
    RxPermissions rxPermissions;

    /**
     * Kept in a field so the dialog's own button handlers can dismiss it; replaced each time the
     * dialog opens.
     */
    AlertDialog visibleUserDialog;
    /**
     * The same object AppContext holds, so the type and time pickers change it in place and add()
     * serializes it.
     */
    ActiveBean editActiveBean;
    OptionsPickerView<CategoryBean> pvTypeView;
    /**
     * Top-level types; the picker's first column index points into this list.
     */
    List<CategoryBean> typeBeans = new ArrayList<>();
    /**
     * Visible user groups; isSelect carries each checkbox state and is read for both the label and
     * the saved codes.
     */
    List<CategoryBean> totalUsers = new ArrayList<>();
    /**
     * Flattened type tree used by theTypeName to turn the event's type code into a name.
     */
    public List<CategoryBean> allTypeBeans = new ArrayList<>();

    @BindView(R.id.tv_type)
    AppCompatTextView tv_type;
    @BindView(R.id.tv_name)
    AppCompatEditText tv_name;
    @BindView(R.id.tv_desc)
    AppCompatEditText tv_desc;
    @BindView(R.id.tv_date)
    AppCompatTextView tv_date;
    @BindView(R.id.tv_visible_user)
    AppCompatTextView tvVisibleUser;
    /**
     * Defaults to the first child of the first type when the picker is built; replaced when the
     * user confirms a choice.
     */
    private CategoryBean selectTypeOption;
    /**
     * Built at the end of initView, so it stays null until the dictionary callback has run.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_edit);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);
        homeViewModel = new HomeViewModel(this);
        loginInfo = (LoginInfo) MMKVUtils.getInstance().getObject(Const.MMCache.LOGIN_INFO, LoginInfo.class);
        // No copy is made: edits below write into the object AppContext still holds.
        editActiveBean = AppContext.getAppContext().editActiveBean;

        // The visible user groups are the user types of the c_user_type dictionary; initView marks
        // the event's groups among them.
        homeViewModel.getDict("c_user_type", false, result -> {
            // Cleared first so each callback rebuilds the list; a null result leaves it empty,
            // giving an empty label and an empty dialog.
            totalUsers.clear();
            if (result.getResult() != null) {
                for (DictBean dictBean : result.getResult()) {
                    totalUsers.add(new CategoryBean(dictBean.getItemValue(), dictBean.getItemText(), null));
                }
            }
            // Form and grid setup waits for the dictionary, because group selection is marked
            // against totalUsers.
            initView();
        });
        // Runs alongside the dictionary request; its callback only touches tv_type and the type
        // picker, so either may finish first.
        loadType();
    }

    void initView() {
        if (editActiveBean == null) return;
        tv_name.setText(editActiveBean.getEventName());
        tv_desc.setText(editActiveBean.getEventDetail());

        // Codes are matched exactly after splitting, e.g. "1,3" selects the groups coded "1" and
        // "3"; codes missing from the dictionary are ignored.
        if (editActiveBean.getVisibleUserTypes() != null && editActiveBean.getVisibleUserTypes().length() > 0) {
            for (String type : editActiveBean.getVisibleUserTypes().split(",")) {
                for (CategoryBean bean : totalUsers) {
                    if (type.equals(bean.getCode())) {
                        bean.isSelect = true;
                    }
                }
            }
        }
        tvVisibleUser.setText(getSelectVisibleUserTitle());

        // Created here, so the photo chooser works only after initView; the add-photo tile that
        // opens it is also created here.
        rxPermissions = new RxPermissions(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        // Each stored URL becomes an image tile (type 1), in the stored order.
        if (editActiveBean.getEventImg() != null && editActiveBean.getEventImg().length() > 0) {
            for (String url : editActiveBean.getEventImg().split(",")) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.type = 1;
                imageInfo.imgUrl = url;
                adapter.addData(imageInfo);
            }
        }
        // The add tile (type 2) is appended only below nine images, e.g. nine stored URLs leave no
        // tile.
        if (adapter.getData().size() < 9) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.type = 2;
            adapter.addData(imageInfo);
        }
        tv_date.setText(editActiveBean.getReportTime());
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // The size counts the add tile. Eight images plus the tile is 9 and opens
                        // the chooser. The upload then inserts a ninth image, and the next tap
                        // sees 10 and shows the toast.
                        if (adapter.getData().size() > 9) {
                            ToastUtil.showMessage(ActiveEditActivity.this, getString(R.string.txt_most_eight));
                        } else {
                            showBottomSheetDialog();
                        }
                        break;
                    case R.id.btn_delete:
                        adapter.getData().remove(position);
                        // Nine images had no add-photo tile; with one deleted it comes back.
                        if (((ImageInfo) adapter.getData().get(adapter.getData().size() - 1)).type != 2) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.type = 2;
                            adapter.getData().add(imageInfo);
                        }
                        // The list was changed directly rather than through the adapter, so a full
                        // refresh is needed.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        initCustomTimePicker();
    }

    /**
     * Joins the titles of the checked groups in dictionary order with getArrJoinStr and ",", for
     * the label.
     */
    String getSelectVisibleUserTitle() {
        if (totalUsers.size() == 0) return "";
        List<String> titleList = new ArrayList<>();
        for (CategoryBean bean : totalUsers) {
            if (bean.isSelect) {
                titleList.add(bean.getTitle());
            }
        }
        return StringUtil.getArrJoinStr(titleList, ",");
    }

    /**
     * Same walk as the title join but collects codes. The result is sent as visibleUserTypes, in
     * the comma form that initView splits.
     */
    String getSelectVisibleUserCode() {
        if (totalUsers.size() == 0) return "";
        List<String> codeList = new ArrayList<>();
        for (CategoryBean bean : totalUsers) {
            if (bean.isSelect) {
                codeList.add(bean.getCode());
            }
        }
        return StringUtil.getArrJoinStr(codeList, ",");
    }


    void loadType() {
        homeViewModel.queryActivesType("A01", new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> list) throws Exception {
                // With no bean, as in initView, there is no event to type.
                if (editActiveBean == null) return;
                typeBeans.clear();
                typeBeans.addAll(list);
                // A fresh list per response, so theTypeName only sees the latest tree; each
                // top-level bean adds itself through getAllCate.
                allTypeBeans = new ArrayList<>();
                for (CategoryBean bean : list) {
                    bean.getAllCate(allTypeBeans);
                }
                // The name is resolved before the picker exists, so the label appears even if the
                // user never opens it.
                updateTypeIfNeed();
                initTypePickerView();
            }
        });
    }

    /**
     * Resolves the bean's current type code to a name through the flattened list; does nothing
     * until the types have loaded.
     */
    void updateTypeIfNeed() {
        if (allTypeBeans != null && allTypeBeans.size() > 0) {
            editActiveBean.setEventTypeName(editActiveBean.theTypeName(allTypeBeans));
            tv_type.setText(editActiveBean.getEventTypeName());
        }
    }

    private void initTypePickerView() {
        // options1 indexes typeBeans and options2 indexes that type's children, as passed in
        // levelList below.
        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                List<CategoryBean> children = typeBeans.get(options1).getChildren();
                // a type without children is selected itself
                selectTypeOption = (children != null && children.size() > options2) ? children.get(options2) : typeBeans.get(options1);
                // Only the code is stored on the bean; the displayed name is then looked up again.
                editActiveBean.setEventType(selectTypeOption.getCode());
                updateTypeIfNeed();
            }
        }).setLineSpacingMultiplier(2.0f).build();
        List<List<CategoryBean>> levelList = new ArrayList<>();
        if (typeBeans != null && typeBeans.size() > 0) {
            // This default is not written to the bean; the event keeps its type until the user
            // confirms.
            selectTypeOption = (typeBeans.get(0).getChildren() != null && typeBeans.get(0).getChildren().size() > 0) ? typeBeans.get(0).getChildren().get(0) : typeBeans.get(0);

            for (CategoryBean bean : typeBeans) {
                List<CategoryBean> children = bean.getChildren();
                // Childless types still get an empty list so levelList stays aligned with
                // typeBeans index by index.
                if (children == null) children = new ArrayList<>();

                levelList.add(children);
            }
        }
        pvTypeView.setPicker(typeBeans, levelList);
    }

    /**
     * Starts from every field of the bean, so the type and report time set by the pickers are
     * included, then overwrites name, detail, images and groups.
     */
    void add() {
        if (editActiveBean == null) return;
        Map<String, Object> map = GsonUtil.fromObj(editActiveBean);
        map.put("eventName", tv_name.getText().toString());
        map.put("eventDetail", tv_desc.getText().toString());
        StringBuilder imgSB = new StringBuilder();
        // The add tile has no URL and is skipped by the empty check.
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                imgSB.append(info.imgUrl + ",");
            }
        }
        // E.g. URLs a and b build "a,b,"; the trailing comma is removed to give "a,b"; with no
        // images the field is sent empty.
        if (imgSB.toString().length() > 1) {
            imgSB.deleteCharAt(imgSB.lastIndexOf(","));
            map.put("eventImg", imgSB.toString());
        } else {
            map.put("eventImg", "");
        }
        map.put("visibleUserTypes", getSelectVisibleUserCode());

        setProgressVisible(true);
        viewModel.activeAdd(map, result -> {
            setProgressVisible(false);
            if (result) {
                // Only on success: after 300 ms the event is posted and the screen closes; on
                // failure the form stays open as typed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdateActiveEvent());
                        finish();
                    }
                }, 300);
            }
        });
    }

    /**
     * The keyboard is hidden before any picker or dialog opens. The date and type pickers open
     * only once their loads have built them.
     */
    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_type, R.id.tv_date, R.id.tv_visible_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                hideSoft();
                add();
                break;
            case R.id.tv_date:
                if (pvCustomTime != null) {
                    hideSoft();
                    pvCustomTime.show();
                }
                break;
            case R.id.tv_type:
                hideSoft();
                if (pvTypeView != null) {
                    hideSoft();
                    pvTypeView.show();
                }
                break;
            case R.id.tv_visible_user:
                hideSoft();
                showMutilAlertDialog();
                break;
        }
    }

    /**
     * The checkboxes start from totalUsers, and each toggle is written back at once. Both buttons
     * therefore keep the changes; each one only dismisses the dialog and refreshes the label.
     */
    public void showMutilAlertDialog() {
        String[] items = new String[totalUsers.size()];
        boolean[] checkedItems = new boolean[totalUsers.size()];
        for (int i = 0; i < totalUsers.size(); i++) {
            CategoryBean bean = totalUsers.get(i);
            items[i] = bean.getTitle();
            checkedItems[i] = bean.isSelect();
        }
        AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(this);
        multiChoiceDialog.setTitle("选择可见用户组");
        multiChoiceDialog.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                totalUsers.get(i).isSelect = b;
            }
        });
        multiChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                visibleUserDialog.dismiss();
                tvVisibleUser.setText(getSelectVisibleUserTitle());
            }
        });
        multiChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                visibleUserDialog.dismiss();
                tvVisibleUser.setText(getSelectVisibleUserTitle());
            }
        });
        visibleUserDialog = multiChoiceDialog.create();
        visibleUserDialog.show();
    }

    /**
     * Hides the keyboard only when an input method is active and some view holds focus.
     */
    private void hideSoft() {
//隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The crop output sizes are set through PictureUtil's class-level setters before each pick.
     */
    private void showBottomSheetDialog() {
        PictureUtil.setOutputX(400);                        //裁剪框长
        PictureUtil.setOutputY(410);                        //裁剪框宽
        String[] items = {"相机", "照片"};
        new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback((dialog, view, i, text) -> {
                    switch (i) {
                        case 0://相机
                            // The camera needs the camera permission plus storage access; if any
                            // permission is refused, nothing happens.
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                        }
                                    });
                            break;
                        case 1://本地图片
                            // Album picking asks for storage access only.
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                        }
                                    });
                            break;
                    }
                }).build().show();
    }

    /**
     * The picture result comes back through onActivityResult, which forwards it to PictureUtil.
     * The chosen file is then uploaded with the progress view shown.
     */
    private void uploadImage(int requestCode) {
        PictureUtil.choosePicture(ActiveEditActivity.this, requestCode, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File file) {
                setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        setProgressVisible(false);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.type = 1;
                        imageInfo.imgUrl = url;
                        // Inserted at size - 1, just before the add tile, e.g. [a, tile] becomes
                        // [a, new, tile].
                        adapter.addData(adapter.getData().size() - 1, imageInfo);
                    }

                    @Override
                    public void onFail() {
                        setProgressVisible(false);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void bitmapLoadFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for choosePicture's callback: PictureUtil receives the camera or album result
        // only through this call.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description: 自定义选择
     */
    private void initCustomTimePicker() {
        /**
         * @Description
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound is fixed; the upper bound is set to the current minute below, so no
        // future time can be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editActiveBean.setReportTime(getTime(date));
                tv_date.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setDividerColor(0x1A000000)
                .build();
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss" with the default locale and time zone; a new formatter is
     * made on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
