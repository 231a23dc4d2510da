/*
 * Lets the user pick a payment method for an order whose prepay id arrives in the launching
 * intent, loads that order through UserViewModel and hands its request parameters to the ccbnetpay
 * SDK. Four checkboxes are kept mutually exclusive by their change listeners, and the confirm
 * button maps whichever is checked to a Platform.PayStyle. The Alipay route chains two GET
 * requests to obtain a QR URL and opens the Alipay app with it, while the other routes go through
 * the SDK builders. Every route ends either in endRequest's confirmation dialog or in a direct
 * failure, and both feed the shared listener, which finishes the activity and forwards the outcome
 * once to the app-wide ccbPayListener.
 */
package com.prinetor.hxlx.ui.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.CcbSdkLogUtil;
import com.ccb.ccbnetpay.util.NetUtil;
import com.google.gson.Gson;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.model.PayInfoBean;
import com.prinetor.hxlx.ui.user.model.PayAliPayQrUrlBean;
import com.prinetor.hxlx.ui.user.model.PayAliPayUrlBean;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.CommonDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PayPlatformActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the prepay id that onCreate reads.
     */
    public static String KPayPlatformPrePayId = "KPayPlatformPrePayId";
    String prepayId;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.ck_lzf)
    CheckBox cbLzf;
    @BindView(R.id.ck_wx)
    CheckBox cbWx;
    @BindView(R.id.ck_ylzf)
    CheckBox cbYlzf;
    @BindView(R.id.ck_zfb)
    CheckBox cbZfb;
    @BindView(R.id.btn_ok)
    AppCompatButton okBtn;
    UserViewModel userViewModel;

    @BindView(R.id.ll_payInfo)
    LinearLayout ll_payInfo;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_orderId)
    TextView tv_order_id;

    /**
     * Stays null until the payInfo callback delivers the order, and the confirm button refuses to
     * pay while it is null or has no request parameters.
     */
    PayInfoBean payInfoBean;

    /**
     * Created in onCreate on the main thread, so every delayed task below touches views on the UI
     * thread.
     */
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        setContentView(R.layout.activity_pay_platform);
        ButterKnife.bind(this);
        userViewModel = new UserViewModel(this);
        toolbar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        // Checking this box clears the other three, so at most one method is selected at a time;
        // unchecking it does nothing.
        cbLzf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWx.setChecked(false);
                    cbYlzf.setChecked(false);
                    cbZfb.setChecked(false);
                }
            }
        });
        // This box is unchecked again as soon as it is checked and a toast is shown, so it never
        // stays checked.
        cbYlzf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showMessage(getBaseContext(), "暂未开放");
                    cbYlzf.setChecked(false);
                }
            }
        });
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWx.setChecked(false);
                    cbYlzf.setChecked(false);
                    cbLzf.setChecked(false);
                }
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbLzf.setChecked(false);
                    cbYlzf.setChecked(false);
                    cbZfb.setChecked(false);
                }
            }
        });
        // With no prepay id nothing is loaded and payInfoBean stays null, so every confirm tap
        // ends at the order-loading toast.
        prepayId = getIntent().getStringExtra(KPayPlatformPrePayId);
        if (prepayId != null) {
            /**
             * 查询订单，生成请求参数
             */
            setProgressVisible(true);
            // The callback stores the order, hides the progress indicator and reveals the panel
            // with amount, name and order number.
            userViewModel.payInfo(prepayId, new Consumer<PayInfoBean>() {
                @Override
                public void accept(PayInfoBean payInfoBean) throws Exception {
                    PayPlatformActivity.this.payInfoBean = payInfoBean;
                    setProgressVisible(false);
                    ll_payInfo.setVisibility(View.VISIBLE);
                    tv_amount.setText("￥" + payInfoBean.getAmount().toString());
                    tv_name.setText("" + payInfoBean.getName().toString());
                    tv_order_id.setText("订单号" + payInfoBean.getOrderId().toString());
                }
            });
        }
    }


    /**
     * Row taps only check their box; the checkbox listeners then clear the others.
     */
    @OnClick({R.id.ll_lzf, R.id.ll_wx, R.id.ll_zfb, R.id.ll_ylzf, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lzf:
                cbLzf.setChecked(true);
                break;
            case R.id.ll_wx:
                cbWx.setChecked(true);
                break;
            case R.id.ll_ylzf:
                cbYlzf.setChecked(true);
                break;
            case R.id.ll_zfb:
                cbZfb.setChecked(true);
                break;
            case R.id.btn_ok:
                // Branch order sets the priority, but since the listeners leave at most one box
                // checked, only one branch can match.
                Platform.PayStyle payStyle = null;
                if (cbLzf.isChecked()) {
                    payStyle = Platform.PayStyle.APP_OR_H5_PAY;
                } else if (cbWx.isChecked()) {
                    payStyle = Platform.PayStyle.WECHAT_PAY;
                } else if (cbZfb.isChecked()) {
                    payStyle = Platform.PayStyle.ALI_PAY;
                } else if (cbYlzf.isChecked()) {
                    payStyle = Platform.PayStyle.UNION_PAY;
                }
                if (payStyle == null) {
                    ToastUtil.showMessage(this, "请选择支付方式");
                    return;
                }
                if (payInfoBean == null || payInfoBean.getRequestParam() == null) {
                    ToastUtil.showMessage(this, "正在获取订单信息");
                    return;
                }

                if (payInfoBean == null || payInfoBean.getRequestParam() == null) {
                    ToastUtil.showMessage(this, "正在获取订单信息");
                    return;
                }

                // The Alipay route ends in an alipays deep link, so it stops early when no
                // installed app can open that link.
                if (payStyle.ALI_PAY == payStyle) {
                    if (!checkAliPayInstalled(this)) {
                        ToastUtil.showMessage(this, "请先安装支付宝");
                        return;
                    }
                    getAliPayQrCode(payInfoBean.getAliPayParam());
                    return;
                } else if (payStyle.WECHAT_PAY == payStyle) {
                    // After the SDK call the button is disabled at 50 ms, then disabled again at
                    // 1000 ms, when endRequest is called; endRequest adds its own 550 ms delay, so
                    // the dialog appears about 1550 ms after the tap.
                    new CcbPayWechatPlatform.Builder()
                            .setActivity(this)
                            .setListener(listener)
                            .setParams(payInfoBean.getRequestParam())
                            .build()
                            .pay();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            okBtn.setEnabled(false);
                        }
                    }, 50);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            okBtn.setEnabled(false);
                            endRequest();
                        }
                    }, 1000);
                } else {
                    // Covers APP_OR_H5_PAY and UNION_PAY; endRequest runs immediately, so the
                    // dialog shows about 550 ms after the tap.
                    new CcbPayPlatform.Builder()
                            .setActivity(this)
                            .setListener(listener)
                            .setParams(payInfoBean.getRequestParam())
                            .setPayStyle(payStyle)
                            .build()
                            .pay();
                    endRequest();
                }
                break;
        }
    }


    /**
     * Disables the button after 50 ms so further taps cannot start a second payment, then after
     * 550 ms shows a dialog that cannot be cancelled. The reported result is simply the user's
     * choice: the left button calls onFailed and the right button calls onSuccess with an empty
     * map, and either one finishes the activity through the listener.
     */
    void endRequest() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                okBtn.setEnabled(false);
            }
        }, 50);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new CommonDialog.noIconBuilder(PayPlatformActivity.this)
                        .setMode(1)
                        .setLeftButtonText("未完成")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                                listener.onFailed("用户取消");
                            }
                        })
                        .setRightButtonText("支付成功")
                        .setRightButtonClickListener(dialog1 -> {
                            dialog1.dismiss();
                            listener.onSuccess(new HashMap<>());
                        })
                        .setTitle("是否支付完成")
                        .create()
                        .setCancelable(false);
            }
        }, 550);
    }

    /**
     * The params string is appended as query parameters to a fixed gateway URL. The first response
     * must parse to success "true" and supplies payurl; a GET on payurl must return SUCCESS "true"
     * and a QRURL. Any empty response, any other flag or any network failure shows a toast and
     * calls onFailed.
     */
    void getAliPayQrCode(String params){
        setProgressVisible(true);
        String RequestURL="https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?CCB_IBSVersion=V6&"+params;
        NetUtil.httpSendGet(RequestURL, new NetUtil.SendCallBack() {
            @Override
            public void success(String response) {
                CcbSdkLogUtil.d("---SJSF01请求结果---"+response);
                if(!TextUtils.isEmpty(response)){
                    PayAliPayUrlBean aliPayUrlBean=new Gson().fromJson(response,PayAliPayUrlBean.class);
                    if(aliPayUrlBean!=null && "true".equals(aliPayUrlBean.getSuccess())){
                        NetUtil.httpSendGet(aliPayUrlBean.getPayurl(), new NetUtil.SendCallBack() {
                            @Override
                            public void success(String response) {
                                CcbSdkLogUtil.d("---SJSF01请求结果---"+response);
                                if(!TextUtils.isEmpty(response)){
                                    PayAliPayQrUrlBean aliPayUrlBean=new Gson().fromJson(response,PayAliPayQrUrlBean.class);
                                    if(aliPayUrlBean!=null && "true".equals(aliPayUrlBean.getSUCCESS())){
                                        // QRURL is appended as is to the deep link opened with
                                        // ACTION_VIEW, and endRequest then asks the user for the
                                        // outcome after they return.
                                        String alipayqr="alipays://platformapi/startapp?saId=10000007&qrcode="+aliPayUrlBean.getQRURL();
                                        Uri uri = Uri.parse(alipayqr);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        endRequest();
                                        return;
                                    }
                                }
                                setProgressVisible(false);
                                ToastUtil.showMessage(PayPlatformActivity.this, "调起支付宝支付失败");
                                listener.onFailed("调起支付宝支付失败");
                            }

                            @Override
                            public void failed(Exception e) {
                                ToastUtil.showMessage(PayPlatformActivity.this, "调起支付宝支付失败");
                                listener.onFailed("调起支付宝支付失败");
                            }
                        });
                        // Returning here keeps the outer failure toast from firing while the
                        // second request is still pending.
                        return;
                    }
                }
                ToastUtil.showMessage(PayPlatformActivity.this, "调起支付宝支付失败");
                listener.onFailed("调起支付宝支付失败");
            }
            @Override
            public void failed(Exception e) {
                ToastUtil.showMessage(PayPlatformActivity.this, "调起支付宝支付失败");
                listener.onFailed("调起支付宝支付失败");
            }
        });

    }

    /**
     * Shared by the SDK builders, the Alipay path and the dialog buttons. Each method finishes the
     * activity, then forwards to ccbPayListener and clears it, so a later callback does not reach
     * the same receiver twice.
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        @Override
        public void onSuccess(Map<String, String> responese) {
            Log.d("TAG", "接口请求成功 --" + responese);
            finish();
            if (AppContext.getAppContext().ccbPayListener != null) {
                AppContext.getAppContext().ccbPayListener.onSuccess(responese);
                AppContext.getAppContext().ccbPayListener = null;
            }
        }

        @Override
        public void onFailed(String error) {
            Log.d("TAG", "接口请求失败 --" + error);
            finish();
            if (AppContext.getAppContext().ccbPayListener != null) {
                AppContext.getAppContext().ccbPayListener.onFailed(error);
                AppContext.getAppContext().ccbPayListener = null;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when at least one installed activity can handle an ACTION_VIEW for the alipays
     * scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
