/*
 * Wraps the app's user-related HTTP calls: each public method builds a parameter map or JSON body,
 * sends it with RxHttp, parses the reply string with GsonUtil into a wrapper bean, and hands the
 * outcome to the caller's RxJava Consumer on the Android main thread. Server failures mostly
 * become toasts through the stored context. The login methods share one success path: they set the
 * JPush alias to the user id and store the login info, user info and token in MMKV. The static
 * getters read those entries back. getCaptcha supplies the captcha for login, which takes a
 * checkKey as well, and getCode sends the SMS code that publicLogin accepts.
 */
package com.prinetor.hxlx.ui.user;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.http.HttpConfig;
import com.prinetor.hxlx.model.ArticleBean;
import com.prinetor.hxlx.model.BaseResultBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.BaseResultListBean;
import com.prinetor.hxlx.model.ListResultBean;
import com.prinetor.hxlx.model.LoginInfo;
import com.prinetor.hxlx.model.PayInfoBean;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.prinetor.hxlx.ui.user.model.PublicLoginBean;
import com.prinetor.hxlx.ui.user.model.PublicSMSCodeBean;
import com.prinetor.hxlx.ui.user.model.UserInfoBean;
import com.prinetor.hxlx.ui.work.model.user.FeedbackAddInfo;
import com.prinetor.hxlx.util.GsonUtil;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Each instance holds only a context for toasts, while the static login getters and the
 * currentUser cache are shared by every instance.
 */
public class UserViewModel {

    /**
     * Used only by ToastUtil inside response callbacks, which may run long after the call returns,
     * so the context is kept for the life of this object.
     */
    private Context context;

    public UserViewModel(Context context) {
        this.context = context;
    }

    /**
     * The checkKey is appended straight onto the URL, so checkKey 1234 requests CAPTCHA_FOR_LOGIN
     * followed by "1234". The consumer gets the result string, or null on a server failure or a
     * network error. login sends a checkKey alongside the typed captcha.
     */
    public void getCaptcha(long checkKey, Consumer<String> consumer){
        RxHttp.get(HttpConfig.CAPTCHA_FOR_LOGIN+checkKey)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds a BaseResultBean of String rather than an untyped object.
                    BaseResultBean<String> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<String>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult());
                    }else {
                        // The caller is told of the failure with null before the server message is
                        // shown, so consumers must accept a null captcha.
                        consumer.accept(null);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> consumer.accept(null));
    }

    /**
     * Success here is judged by a code field equal to 200 in PublicSMSCodeBean, not by isSuccess
     * as in most other methods, because this endpoint replies in a different shape.
     */
    public void getCode(String phoneNumber, Consumer<Boolean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("number", phoneNumber);
        // The JSON body is just the number field, built from the map above.
        RxHttp.postJson("https://203.0.113.10:8293/prod-api-g1/user/sso/smsSend")
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    PublicSMSCodeBean resultBean =  GsonUtil.fromJson(result,new TypeToken<PublicSMSCodeBean>(){}.getType());
                    if (resultBean.getCode() == 200) {
                        consumer.accept(true);
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMsg());
                    }
                }, throwable -> {
                    consumer.accept(false);
                    // Network errors report false and show a fixed message instead of the error
                    // text.
                    ToastUtil.showMessage(context, "获取验证码失败");
                });
    }

    // Logs in at the SSO service, then exchanges its token for the app's own login info
    public void publicLogin(String phoneNumber,String pwd,String code, Consumer<Boolean> consumer){
        // appCode is sent with both login variants.
        Map<String,Object> map = new HashMap<>();
        map.put("appCode", "YOUR_APP_CODE");
        String url;
        // A non-null code picks SMS login with phoneNumber and validCode, even if the code is an
        // empty string. For example, code "123456" goes to loginBySms, while code null sends
        // phoneNumber as username with pwd to loginByPassword.
        if (code != null) {
            map.put("phoneNumber", phoneNumber);
            map.put("validCode", code);
            url = "https://203.0.113.10:8293/prod-api-g1/user/sso/loginBySms";
        }else {
            map.put("username", phoneNumber);
            map.put("password", pwd);
            url = "https://203.0.113.10:8293/prod-api-g1/user/sso/loginByPassword";
        }
        RxHttp.postJson(url)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    PublicLoginBean resultBean =  GsonUtil.fromJson(result,new TypeToken<PublicLoginBean>(){}.getType());
                    // The second request starts only inside this success branch, so the consumer
                    // runs once per call: from the outer failure, the outer error, or the inner
                    // outcome.
                    if (resultBean.getCode() == 200) {
                        Map<String,Object> tokenParams = new HashMap<>();
                        // The token from the SSO reply is the only field sent in the exchange
                        // request.
                        tokenParams.put("token", resultBean.getData().getToken());
                        RxHttp.postJson(HttpConfig.PUBLIC_LOGIN_CALL)
                                .addAll(tokenParams)
                                .asString()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(loginJson -> {
                                    BaseResultBean<LoginInfo> loginResult = GsonUtil.fromJson(loginJson,new TypeToken<BaseResultBean<LoginInfo>>(){}.getType());
                                    if (loginResult.isSuccess()) {
                                        // Registers the user id as the push alias with sequence 0
                                        // before anything is stored.
                                        JPushInterface.setAlias(AppContext.getAppContext(), 0, loginResult.getResult().getUserInfo().getId());
                                        // LOGIN_INFO holds the whole LoginInfo, nulls included,
                                        // and getLoginInfo reads it back. USER_INFO and TOKEN hold
                                        // parts of it separately. getUserInfo keeps serving its
                                        // cached copy until clearCurrentUser runs.
                                        MMKVUtils.getInstance().putString(Const.MMCache.LOGIN_INFO, GsonUtil.toSerializeNullsJson(loginResult.getResult()));
                                        MMKVUtils.getInstance().putObject(Const.MMCache.USER_INFO, loginResult.getResult().getUserInfo());
                                        MMKVUtils.getInstance().putString(Const.MMCache.TOKEN, loginResult.getResult().getToken());
                                        // true is reported only after all three writes, so a
                                        // consumer reading MMKV afterwards sees the new session.
                                        consumer.accept(true);
                                    }else {
                                        consumer.accept(false);
                                        ToastUtil.showMessage(context, loginResult.getMessage());
                                    }
                                }, throwable -> {
                                    // The error text is shown before false is delivered. The outer
                                    // handler below follows the same order.
                                    ToastUtil.showMessage(context, throwable.getLocalizedMessage());
                                    consumer.accept(false);
                                });
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMsg());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getLocalizedMessage());
                    consumer.accept(false);
                });
    }

    /**
     * Password login with the captcha text and the checkKey used for getCaptcha. remember_me is
     * always sent as true. Success stores the session exactly as publicLogin does after its token
     * exchange.
     */
    public void login(String phoneNumber, String pwd, String captcha, long checkKey, Consumer<Boolean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("username", phoneNumber);
        map.put("password", pwd);
        map.put("captcha", captcha);
        map.put("checkKey", checkKey);
        map.put("remember_me", true);
        RxHttp.postJson(HttpConfig.LOGIN_FOR_USERNAME)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply is parsed straight into LoginInfo, with no second token exchange
                    // as in publicLogin.
                    BaseResultBean<LoginInfo> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<LoginInfo>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        JPushInterface.setAlias(AppContext.getAppContext(), 0, resultBean.getResult().getUserInfo().getId());
                        MMKVUtils.getInstance().putString(Const.MMCache.LOGIN_INFO, GsonUtil.toSerializeNullsJson(resultBean.getResult()));
                        MMKVUtils.getInstance().putObject(Const.MMCache.USER_INFO, resultBean.getResult().getUserInfo());
                        MMKVUtils.getInstance().putString(Const.MMCache.TOKEN, resultBean.getResult().getToken());
                        consumer.accept(true);
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getLocalizedMessage());
                    consumer.accept(false);
                });
    }

    /**
     * All three password fields are sent as given, with no local check that password and
     * confirmpassword match. The reply is parsed as LoginInfo but only isSuccess is used.
     */
    public void updatePwd(String phoneNumber, String oldpassword, String password,String confirmpassword, Consumer<Boolean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("username", phoneNumber);
        map.put("oldpassword", oldpassword);
        map.put("password", password);
        map.put("confirmpassword", confirmpassword);
        RxHttp.putJson(HttpConfig.MODIFY_PWD_FOR_USERNAME)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<LoginInfo> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<LoginInfo>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(true);
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    // Network errors yield false with no toast.
                    consumer.accept(false);
                });
    }

    /**
     * The same map is added both as the JSON body and as query parameters, so every key appears in
     * both places.
     */
    public void register(Map<String,Object> map, Consumer<Boolean> consumer){
        RxHttp.putJson(HttpConfig.REGISTER_FOR_USERNAME)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The raw BaseResultBean is enough because only the success flag and message
                    // are read. The message is shown on success as well as failure.
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    if (resultBean.isSuccess()) {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                        consumer.accept(true);
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    consumer.accept(false);
                });
    }
    /**
     * Same request shape and handling as register, against the ACTIVE_ADD endpoint.
     */
    public void activeAdd(Map<String,Object> map, Consumer<Boolean> consumer){
        RxHttp.putJson(HttpConfig.ACTIVE_ADD)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    if (resultBean.isSuccess()) {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                        consumer.accept(true);
                    }else {
                        consumer.accept(false);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    consumer.accept(false);
                });
    }
    /**
     * The feedback bean is turned into a JSON string by a fresh Gson and added as the body. The
     * consumer always receives a BaseResultBean, so callers check isSuccess on a single path.
     */
    public void FeedbackAdd( FeedbackAddInfo info, Consumer<BaseResultBean> consumer){
        RxHttp.postJson(HttpConfig.FEEDBACK_ADD)
                .addAll(new Gson().toJson(info))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean);
                    }else {
                        consumer.accept(resultBean);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getMessage());
                    // On a network error a failed bean is built carrying the error message, so the
                    // consumer sees the same type as for a server reply.
                    BaseResultBean resultBean = new BaseResultBean();
                    resultBean.setSuccess(false);
                    resultBean.setMessage(throwable.getMessage());
                    consumer.accept(resultBean);
                });
    }

    /**
     * Follows the same pattern as FeedbackAdd with a PUT of the user bean, except that a network
     * error shows no toast.
     */
    public void userEdit( UserInfoBean bean, Consumer<BaseResultBean> consumer){
        RxHttp.putJson(HttpConfig.USER_EDIT)
                .addAll(new Gson().toJson(bean))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean);
                    }else {
                        consumer.accept(resultBean);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    BaseResultBean resultBean = new BaseResultBean();
                    resultBean.setSuccess(false);
                    resultBean.setMessage(throwable.getMessage());
                    consumer.accept(resultBean);
                });
    }


    /**
     * dictCode is sent as a query parameter. The consumer gets the whole bean even on server
     * failure, but on a network error only a toast is shown and the consumer is not called.
     */
    public void getDict(String dictCode, Consumer<BaseResultBean<List<DictBean>>> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("dictCode", dictCode);
        RxHttp.get(HttpConfig.DICT)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<List<DictBean>> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<List<DictBean>>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean);
                    }else {
                        consumer.accept(resultBean);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getMessage());
                });
    }

    /**
     * The consumer is called only with a successful result. Server failures and network errors
     * only show a toast.
     */
    public void userQueryById(String id, Consumer<UserInfoBean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("id", id);
        RxHttp.get(HttpConfig.USER_QUERY_BY_ID)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<UserInfoBean> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<UserInfoBean>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult());
                    }else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getMessage());
                });
    }

    /**
     * Parses the stored LOGIN_INFO afresh on every call, unlike getUserInfo, which caches.
     */
    public static LoginInfo getLoginInfo(){
        return GsonUtil.fromJson(MMKVUtils.getInstance().getString(Const.MMCache.LOGIN_INFO, ""),new TypeToken<LoginInfo>(){}.getType());
    }
    /**
     * Static cache shared by all instances, filled lazily by getUserInfo and reset by
     * clearCurrentUser.
     */
    private static UserInfoBean currentUser;
    public static UserInfoBean getUserInfo(){
        // If parsing yields null, the cache stays null and the next call reads storage again.
        if (currentUser != null) {
            return currentUser;
        }
        currentUser = GsonUtil.fromJson(MMKVUtils.getInstance().getString(Const.MMCache.USER_INFO, ""),new TypeToken<UserInfoBean>(){}.getType());
        return currentUser;
    }
    public static void clearCurrentUser(){
        // The next getUserInfo then rereads USER_INFO, which picks up a user stored by a later
        // login.
        currentUser = null;
    }

    /**
     * Asks for one page with a fixed pageSize of 10 and passes on only the records list. The
     * consumer is never called on server failure or network error.
     */
    public void getHomeBanner(Consumer<List<HomeBannerBean>> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("pageSize", 10);
        RxHttp.get(HttpConfig.BannerList)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<ListResultBean<HomeBannerBean>> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<ListResultBean<HomeBannerBean>>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult().records);
                    }
                }, throwable -> {

                });
    }

    /**
     * pageNo is passed through unchanged with a fixed pageSize of 10. As with banners, only
     * successful replies reach the consumer.
     */
    public void getArticle(String parentCode, int pageNo,Consumer<List<ArticleBean>> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("parentCode", parentCode);
        map.put("pageSize", 10);
        map.put("pageNo", pageNo);
        RxHttp.get(HttpConfig.ArticleList)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<ListResultBean<ArticleBean>> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<ListResultBean<ArticleBean>>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult().records);
                    }
                }, throwable -> {

                });
    }

    //我的收藏
    public void queryCollcetionFunctionList(Consumer<List<FunctionBean>> consumer){
        // The consumer gets the list on success, or null on a server failure or a network error. A
        // toast is shown only in the server failure case.
        RxHttp.get(HttpConfig.FUNCTION_COLLECTION_LIST)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultListBean<FunctionBean> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultListBean<FunctionBean>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult());
                    }else {
                        consumer.accept(null);
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> consumer.accept(null));
    }

    //收藏或取消收藏
    public void updateCollection(FunctionBean bean, Consumer<Boolean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("appNo", bean.getAppNo());
        // Sends the opposite of the bean's current flag, so a bean with collection true asks for
        // false. The bean itself is not changed here.
        map.put("collection", !bean.isCollection());
        RxHttp.postJson(HttpConfig.FUNCTION_COLLECTION_UPDATE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    // Only the success flag is passed on, with no toast either way, so the caller
                    // decides whether to flip its local state.
                    consumer.accept(resultBean.isSuccess());
                }, throwable -> consumer.accept(false));
    }

    //根据预支付id查询订单
    public void payInfo(String prepayId, Consumer<PayInfoBean> consumer){
        // The consumer is called only with a successful result. Server failures and network errors
        // only show a toast.
        Map<String,Object> map = new HashMap<>();
        map.put("prepayId", prepayId);
        RxHttp.get(HttpConfig.PAY_INFO)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean<PayInfoBean> resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean<PayInfoBean>>(){}.getType());
                    if (resultBean.isSuccess()) {
                        consumer.accept(resultBean.getResult());
                    }else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //扫码登录:确认网页端的登录
    public void codeLogin(String qrCodeToken, Consumer<Boolean> consumer){
        Map<String,Object> map = new HashMap<>();
        map.put("qrCodeToken", qrCodeToken);
        RxHttp.postJson(HttpConfig.CODE_LOGIN)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(result,new TypeToken<BaseResultBean>(){}.getType());
                    // The server message is shown whether the confirmation succeeded or not,
                    // before the flag is delivered.
                    ToastUtil.showMessage(context, resultBean.getMessage());
                    consumer.accept(resultBean.isSuccess());
                }, throwable -> consumer.accept(false));
    }
}
