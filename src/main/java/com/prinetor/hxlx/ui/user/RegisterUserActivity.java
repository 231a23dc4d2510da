/*
 * Registration form. Phone, password, repeated password and name are typed in, while sex, user
 * type and birth date come from pickers whose listeners store the choice in a field and show it in
 * a text view. onCreate builds the pickers before getType, which fills the type list from the
 * "c_user_type" dictionary in a callback. Every text change re-checks whether the confirm button
 * is enabled. Pressing it runs register, which validates in a fixed order, sends a map with an MD5
 * password digest and a UTC birthday to UserViewModel.register, and finishes 500 ms after success.
 */
package com.prinetor.hxlx.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.model.CategoryBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.util.Utils;
import com.tencent.smtt.utils.Md5Utils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under PAGER_REGISTER_USER, so it can be opened by that path.
 */
@Route(path = RouterActivityPath.User.PAGER_REGISTER_USER)
public class RegisterUserActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_pwd)
    AppCompatEditText etPassword;
    @BindView(R.id.et_password_repart)
    AppCompatEditText etPasswordRepart;
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;

    @BindView(R.id.et_sex)
    AppCompatTextView etSex;
    @BindView(R.id.et_type)
    AppCompatTextView etType;
    @BindView(R.id.et_date)
    AppCompatTextView etDate;

    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    /**
     * Each picker is built once during onCreate and reused every time it is shown.
     */
    private TimePickerView pvCustomTime;
    OptionsPickerView<CategoryBean> pvSexView, pvTypeView;
    UserViewModel viewModel;
    private int mPageNo = 1;
    private long mBottomOrderId;
    /**
     * Non-null from initCustomTimePicker onward. The date text view stays empty until the user
     * picks a date, and that empty view is what keeps the button disabled.
     */
    private Date selectDate;
    List<CategoryBean> sexBeans = new ArrayList<>();
    List<CategoryBean> typeBeans = new ArrayList<>();
    /**
     * Sex defaults to the first entry. The type stays null until the user picks from a loaded
     * list.
     */
    private CategoryBean selectSexOption, selectTypeOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
        viewModel = new UserViewModel(this);
        setListener();
        initCustomTimePicker();
        initSexPickerView();
        initTypePickerView();
        // Must run after initTypePickerView, because its callback calls setPicker on pvTypeView.
        getType();
    }

    private void getType() {
        viewModel.getDict("c_user_type", response -> {
            // A null or empty result leaves typeBeans empty, and the type picker's listener then
            // returns without selecting anything.
            if (response.getResult() != null && response.getResult().size() > 0) {
                List<CategoryBean> types = new ArrayList<>();
                for (DictBean bean : response.getResult()
                ) {
                    // The first argument is the code later sent as userType; the second is the
                    // title shown in etType.
                    types.add(new CategoryBean(bean.getItemValue(), bean.getItemText(), null));
                }
                // typeBeans is replaced rather than filled in place, so the picker is given the
                // new list. The listener reads the field when an option is chosen and so indexes
                // this same list.
                typeBeans = types;
                pvTypeView.setPicker(typeBeans);
            }
        });
    }


    private void setListener() {
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        RxView.clicks(toolbar.getLeftImageButton()).subscribe(unit -> {
            onBackPressed();
        });

        RxTextView.textChanges(etPhone).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etPassword).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etPasswordRepart).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etUsername).subscribe(x -> {
            updateBtnState();
        });
        // etSex, etType and etDate only change through picker listeners calling setText, which
        // these subscriptions also observe.
        RxTextView.textChanges(etSex).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etType).subscribe(x -> {
            updateBtnState();
        });
        RxTextView.textChanges(etDate).subscribe(x -> {
            updateBtnState();
        });
    }

    private void updateBtnState() {
        // Only checks for non-empty text. The phone format and password match are checked later,
        // in register.
        boolean enable = !TextUtils.isEmpty(etPhone.getText().toString()) &&
                !TextUtils.isEmpty(etPassword.getText().toString()) &&
                !TextUtils.isEmpty(etPasswordRepart.getText().toString()) &&
                !TextUtils.isEmpty(etUsername.getText().toString()) &&
                !TextUtils.isEmpty(etSex.getText().toString()) &&
                !TextUtils.isEmpty(etType.getText().toString()) &&
                !TextUtils.isEmpty(etDate.getText().toString()
                );
        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1 : 0.3f);
    }

    private void initCustomTimePicker() {
        // Starts at the current time, matching the picker's initial position given by
        // setDate(endDate).
        selectDate = new Date(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        // The month is zero-based, so the range starts on 1 January 1900. endDate keeps today, so
        // a future birth date cannot be picked.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                etDate.setText(getTime(date));

            }
        }).setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();


    }

    private void initSexPickerView() {
        sexBeans.add(new CategoryBean("M", "男", null));
        sexBeans.add(new CategoryBean("F", "女", null));
        // Pre-selecting the first option fills etSex at once, so the sex field does not hold the
        // button disabled.
        selectSexOption = sexBeans.get(0);
        etSex.setText(selectSexOption.getTitle());
        pvSexView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectSexOption = sexBeans.get(options1);
                etSex.setText(selectSexOption.getTitle());

            }
        })

                .build();
        pvSexView.setPicker(sexBeans);
    }

    private void initTypePickerView() {

        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (typeBeans.isEmpty()) return;
                // options1 is the position in the list last passed to setPicker.
                selectTypeOption = typeBeans.get(options1);
                etType.setText(selectTypeOption.getTitle());

            }
        })

                .build();
        pvTypeView.setPicker(typeBeans);
    }

    /**
     * Formats a date for display only. Calendar.MONTH is zero-based, hence month + 1, and there is
     * no zero padding: 5 March 2001 gives "2001/3/5". register sends getCommitTime's value
     * instead.
     */
    private String getTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(year) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(day);
    }

    private String getCommitTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The result comes from Utils.formatUTC applied to the date's epoch milliseconds, with
        // null as the second argument.
        return Utils.formatUTC(date.getTime(), null);
    }

    @OnClick({R.id.et_date, R.id.et_type, R.id.btn_ok, R.id.et_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_date:
                // Each branch closes the soft keyboard first, before a picker or the request
                // starts.
                hideSoft();
                pvCustomTime.show();
                break;
            case R.id.et_type:
                hideSoft();
                pvTypeView.show();
                break;
            case R.id.et_sex:
                hideSoft();
                pvSexView.show();
                break;
            case R.id.btn_ok:
                hideSoft();
                register();
                break;
        }
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    void register() {
        // Checks run in this order and stop at the first failure, so only one error toast is shown
        // at a time.
        if (etPhone.getText() == null || etPhone.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "手机号码不能为空");
            return;
        }
        // Only the length and first character are checked: "13800000000" passes, while
        // "23800000000" and the 10-character "1380000000" fail.
        if (etPhone.getText().toString().length() != 11 || !etPhone.getText().toString().startsWith("1")) {
            ToastUtil.showMessage(this, "手机号码格式错误");
            return;
        }
        if (etPassword.getText() == null || etPassword.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "登录密码不能为空");
            return;
        }
        if (etPasswordRepart.getText() == null || etPasswordRepart.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "重复登录密码不能为空");
            return;
        }
        // An exact string comparison, with no trimming.
        if (!etPassword.getText().toString().equals(etPasswordRepart.getText().toString())) {
            ToastUtil.showMessage(this, "两次密码不一致");
            return;
        }
        if (etUsername.getText() == null || etUsername.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "姓名不能为空");
            return;
        }
        if (selectTypeOption == null) {
            ToastUtil.showMessage(this, "请选择类型");
            return;
        }
        if (selectSexOption == null) {
            ToastUtil.showMessage(this, "请选择性别");
            return;
        }

        if (selectDate == null) {
            ToastUtil.showMessage(this, "请选择出生日期");
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("telephone", etPhone.getText().toString());
        // The plain password is not put in the map, only the MD5 digest from Md5Utils; the repeat
        // field serves only the match check above.
        param.put("password", Md5Utils.getMD5(etPassword.getText().toString()));

        param.put("name", etUsername.getText().toString());
        // userType carries the dictionary itemValue, and sex below carries "M" or "F".
        param.put("userType", selectTypeOption.getCode());


        param.put("birthday", getCommitTime(selectDate));
        param.put("sex", selectSexOption.getCode());


        setProgressVisible(true);
        // The form stays filled after a failure, so the user can submit again; on success the
        // activity closes after 500 ms.
        viewModel.register(param, success -> {
            setProgressVisible(false);
            if (success) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

}
