/*
 * Runs a two-step signed payment order from an Android activity. OpenWXAPI checks its input and
 * calls postData, which shows a waiting dialog and posts a form built from the caller's map and
 * signed by sendRequest. Each reply's encryptData is checked against its signature, Base64-decoded
 * and read as JSON. On success, parseData builds a second map from the first map and the returned
 * orderSeqId, and posts it through OpenAPITwo. That reply either opens WebViewActivity with
 * returned HTML or passes resultMap to WXpayUtils.Pay, chosen by the first request's channel. The
 * fields paramMap, dialog, channelOne and respMsg are shared by both steps and overwritten by each
 * call.
 */
package com.brirevia.barcode.nxpayopenapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brirevia.barcode.nxpayopenapi.common.Constants;
import com.brirevia.barcode.nxpayopenapi.dialog.CustemWaitingDialog;
import com.brirevia.barcode.nxpayopenapi.utils.ParamDealUtil;
import com.brirevia.barcode.nxpayopenapi.utils.SignUtil;
import com.brirevia.barcode.nxpayopenapi.utils.WXpayUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NXOpenAPI {

    /**
     * Endpoint for the second step only; the first step posts to whatever url the caller passes to
     * OpenWXAPI.
     */
    public static final String  OPENAPI_URL       = "https://openapi.example/openapi/oper";//接口地址
    /**
     * sendRequest writes this into every map it signs, so it replaces any signAlgorithm the caller
     * supplied. It is also the algorithm used to verify replies.
     */
    public static final String  signAlgorithm     = "SHA256WithRSA";//签名算法
    /**
     * Certificate name passed to SignUtil.verifyBase64 when checking the signature of each reply.
     */
    public static final String  publicKeyPath     = "SHA256TEST.cer";//测试公钥
    /** 接入参数 */
    private Map<String, String> paramMap;
    /**
     * Used for toasts, the dialog, hops to the UI thread and starting the payment screen; each
     * entry call replaces it.
     */
    private Activity            activity;
    /**
     * Target of the next post; OpenAPITwo sets it to OPENAPI_URL for the second step.
     */
    private String              url;
    /** 加载中提示框 */
    private CustemWaitingDialog dialog;
    private static final int RESULT_CODE = 1000;
    /**
     * Keeps the first request's channel, because OpenAPITwo swaps paramMap for the second-step
     * map, whose channel is always "02". The final reply is routed by this value.
     */
    private String channelOne;
    /** 错误信息 */
    private String              respMsg;

    /**
     * 外部调用入口
     * 
     * @param activity
     * @param parmMap 第一次请求参数
     * @param url 访问地址
     * @param appId 微信id
     */

    public void OpenWXAPI(Activity activity, Map<String, String> parmMap, String url, String appId) {
        // Without an activity there is nowhere to show a toast, so the call just returns.
        if ("".equals(activity) || activity == null) {
            return;
        }

        // A null map or url shows a toast and returns before any field is assigned, so a rejected
        // call leaves the state of an earlier call in place.
        if ("".equals(parmMap) || parmMap == null) {
            Toast.makeText(activity, "数据获取地址不能为空！", Toast.LENGTH_SHORT).show();
            return ;
        }
        if ("".equals(url) || url == null) {
            Toast.makeText(activity, "数据获取地址不能为空！", Toast.LENGTH_SHORT).show();
            return ;
        }

        this.activity = activity;
        // Also stored in the static Constants fields, so code outside this instance that reads
        // them sees this activity and app id.
        Constants.ACTIVITY=activity;
        Constants.APP_ID=appId;
        this.paramMap = parmMap;
        this.url = url;
        postData();
    }

    /**
     * Opens the waiting dialog, then posts the first-step form asynchronously. The dialog stays up
     * until a callback here or in postDataTwo closes it.
     */
    private void postData() {
        channelOne = paramMap.get("channel");
        Log.d("huang","+paramMap.get(channel)---->"+paramMap.get("channel"));
        //提示弹窗
        dialog = new CustemWaitingDialog(activity, "数据请求中，请稍等...");
        // A touch outside the dialog does not close it, so the user waits for a callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        OkHttpClient client = new OkHttpClient();
        // Building the body also mutates paramMap: it Base64-encodes orderDetailList and adds
        // signAlgorithm and signature. setDataTwo later reads these processed values.
        RequestBody requestBody = getRequestBody();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // OkHttp runs these callbacks on a background thread, which is why UI work below goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("huang","e--->"+e.toString());
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("huang", response.protocol() + " " + response.code() + " " + response.message());
                // string() reads the whole body and can be consumed only once, so it is read here
                // before the status check and the same text is reused below.
                String str = response.body().string();
                Log.d("huang", "str--->" + str);

                // Any error status, not only 404, is a failed connection with no answer to read.
                if (!response.isSuccessful()){
                    //切回主线程
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            Toast.makeText(activity, "openapi连接失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return ;
                }

                // fastjson returns its JSONObject, which is a Map, so the two envelope fields are
                // read as map entries. If either one is missing, the callback ends without further
                // work.
                Map<String, String> maps = (Map<String, String>) JSON.parse(str);
                Log.d("huang","maps--->"+maps);
                String encryptData = maps.get("encryptData");//密文
                String signature = maps.get("signature");//签名

                if (encryptData != null && signature != null ){
                    //验证返回报文签名
                    Boolean flag = null;
                    try {
                        flag = SignUtil.verifyBase64(encryptData, "UTF-8", signature, publicKeyPath, signAlgorithm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("huang","返回报文验签结果："+flag);
                    // If verifyBase64 throws, flag stays null. This check treats null like false,
                    // so the dialog closes and the reply is dropped.
                    if (!Boolean.TRUE.equals(flag)) {
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        return ;
                    }
                    //解析返回的密文
                    byte[] msgbt = SignUtil.base64Decode(encryptData);
                    String msgStr = new String(msgbt, "UTF-8");
                    Log.d("huang","返回的报文解析后："+msgStr);

                    try {
                        JSONObject jsonObject = new JSONObject(msgStr);
                        // get throws JSONException for a missing key, and the catch below closes
                        // the dialog. Concatenating with an empty string turns any value,
                        // including a number, into text.
                        String respCode = jsonObject.get("respCode")+"";
                        // Stored in the field rather than a local so the Runnable posted below can
                        // read it.
                        respMsg = jsonObject.get("respMsg")+"";
                        // Only this exact code counts as success. The dialog stays open on this
                        // path, because the second step closes it.
                        if (respCode.equals("0000000000")){//成功
                            //调用第二次请求
                            parseData(msgStr);
                        }else {//失败
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            //切回主线程
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity,respMsg,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    /**
     * 构建第一次请求的参数
     */
    private RequestBody getRequestBody() {

        // Concatenating with an empty string turns a missing entry into the text "null", and that
        // text is then encoded and sent.
        String orderDetailList = "" + paramMap.get("orderDetailList");
        // The encoded list is put back into paramMap so the signature computed next covers the
        // same encoded value that the form sends.
        String orderDetailListEncode = DeodeBase64(orderDetailList);
        paramMap.put("orderDetailList", orderDetailListEncode);
        String text =  "";
        try {
            // Must run before the form is built: it overwrites signAlgorithm and adds signature in
            // paramMap. If signing throws, text stays empty and the form is still built.
            text = sendRequest(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each field is copied by name from paramMap; any key the caller left out is sent as the
        // text "null".
        RequestBody requestBody = new FormBody.Builder().add("service", "" + paramMap.get("service")).add(
                "clientId",
                "" + paramMap.get("clientId"))
                .add("secret",
                        "" + paramMap.get("secret"))
                .add("signAlgorithm",
                        "" + paramMap.get("signAlgorithm"))
                .add("version",
                        "" + paramMap.get("version"))
                .add("charset",
                        "" + paramMap.get("charset"))
                .add("frontEndUrl",
                        "" + paramMap.get("frontEndUrl"))
                .add("backEndUrl",
                        "" + paramMap.get("backEndUrl"))
                .add("merId",
                        "" + paramMap.get("merId"))
                .add("orderType",
                        "" + paramMap.get("orderType"))
                .add("orderNumber",
                        "" + paramMap.get("orderNumber"))
                .add("orderSendTime",
                        "" + paramMap.get("orderSendTime"))
                .add("orderAmt",
                        "" + paramMap.get("orderAmt"))
                .add("payAmt",
                        "" + paramMap.get("payAmt"))
                .add("orderDetailList",
                        orderDetailListEncode)
                .add("subject",
                        "" + paramMap.get("subject"))
                .add("channel",
                        "" + paramMap.get("channel"))
                .add("price",
                        "" + paramMap.get("price"))
                .add("quantity",
                        "" + paramMap.get("quantity"))
                .add("body",
                        "" + paramMap.get("body"))
                .add("url",
                        "" + paramMap.get("url"))
                .add("merType",
                        "" + paramMap.get("merType"))
                .add("tranType",
                        "" + paramMap.get("tranType"))
                .add("subMerId",
                        "" + paramMap.get("subMerId"))
                .add("customerIp",
                        "" + paramMap.get("customerIp"))
                .add("oriOrderNumber",
                        "" + paramMap.get("oriOrderNumber"))
                .add("signature", text)

                .build();
        Log.d("huang","paramMap.get(orderDetailList)-->"+paramMap.get("orderDetailList"));

        return requestBody;
    }


    /**
     * Base64编码
     */
    public static String DeodeBase64(String str){

        String encodeStr = str;
        byte[] bytes = encodeStr.getBytes();
        // getBytes uses the platform default charset. The DEFAULT flag adds a line break every 76
        // output characters plus a trailing newline, so "abc" becomes "YWJj" followed by a
        // newline, and long lists span several lines.
        encodeStr = Base64.encodeToString(encodeStr.getBytes(),Base64.DEFAULT);

        System.out.println("Base 64 加密后：" + encodeStr);
        Log.d("huang","decodeStr--->"+encodeStr);
        return encodeStr;
    }


    /**
     * Signs the map in place. It forces signAlgorithm to the class constant, turns the whole map
     * into a plain string with ParamDealUtil, signs that with SignUtil.getSign, then stores the
     * result under signature and returns it. Every key present at this point, appId included for
     * the second step, is part of the signed string.
     */
    public String sendRequest(Map<String, String> map) throws Exception {

        map.put("signAlgorithm", signAlgorithm);
        Log.d("huang", "2--paramMap--->" + map.keySet());

        // 将参数转成明文串
        String plainStr = ParamDealUtil.paramMapToPlainStr(map);
        // 生成签名
        String signature = SignUtil.getSign(plainStr, signAlgorithm);
        Log.d("huang", "上送报文加签后的密文：" + signature);
        map.put("signature", signature);
        return signature;
           }

    /**
     * 解析返回值，得到orderSeqId，开始第二次调用接口
     */
    public void parseData(String data) {
        // Runs on the OkHttp callback thread, after the first reply passed verification and
        // returned the success code.
        if (data != null){
            try {
                JSONObject jsonObject = new JSONObject(data);

                // A second check on the message text: only "交易成功" moves on, and any other message
                // ends the flow without a second request. This local shadows the respMsg field.
                String respMsg = jsonObject.get("respMsg")+"";
                if ("交易成功".equals(respMsg)){
                    // The orderSeqId links the second request to the order created by the first.
                    String orderSeqId = jsonObject.get("orderSeqId")+"";
                    //二次请求
                    OpenAPITwo(activity,setDataTwo(orderSeqId),OPENAPI_URL);
                }

            } catch (JSONException e) {
                Log.d("huang","json parse error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads paramMap while it still holds the first-step map; the result is built before
     * OpenAPITwo replaces the field. The values read here are already processed: signAlgorithm is
     * the constant set by sendRequest, and orderDetailList is in Base64 form, so the list is not
     * encoded twice.
     */
    public Map<String, String> setDataTwo(String orderSeqId) {
        Map<String , String> map = new HashMap<>();

        map.put("service","ebapOrdPay0004");
        map.put("clientId",""+paramMap.get("clientId"));
        map.put("secret",""+paramMap.get("secret"));
        map.put("signAlgorithm",""+paramMap.get("signAlgorithm"));
        map.put("merId",""+paramMap.get("merId"));//二次请求调用的merId和第一次的商户id一致
        map.put("orderSeqId",orderSeqId);//二次请求orderSeqId，为第一次返回值res.orderSeqId
        map.put("tranType",""+paramMap.get("tranType"));
        // channel, mobileWay and mobileType are fixed for the second step; the caller's channel
        // survives only in channelOne and in fundAuthValue below.
        map.put("channel","02");
        map.put("mobileWay","02");
        map.put("mobileType","01");
        // fundAuthValue depends on the first request's channel: "01" gives "08" and "02" gives
        // "01". Any other channel leaves the key out, and the form later sends the text "null" for
        // it.
        if ("01".equals(""+paramMap.get("channel"))){
            map.put("fundAuthValue","08");//资金授权使用 固定值
        }else if ("02".equals(""+paramMap.get("channel"))){
            map.put("fundAuthValue","01");//资金授权使用 固定值
        }
        map.put("orderDetailList",""+paramMap.get("orderDetailList"));

        return  map;
    }

    /**
     * 外部调用入口
     *
     * @param activity
     * @param parmMap 第二次请求参数
     * @param url 访问地址
     */
    public void OpenAPITwo(Activity activity, Map<String, String> parmMap, String url){
        if ("".equals(activity) || activity == null) {
            return;
        }

        if ("".equals(parmMap) || parmMap == null) {
            Toast.makeText(activity, "数据获取地址不能为空！", Toast.LENGTH_SHORT).show();
            return ;
        }
        if ("".equals(url) || url == null) {
            Toast.makeText(activity, "数据获取地址不能为空！", Toast.LENGTH_SHORT).show();
            return ;
        }

        // Unlike OpenWXAPI, this leaves Constants untouched and replaces paramMap, so from here on
        // the first-step values exist only where setDataTwo copied them.
        this.activity = activity;
        this.paramMap = parmMap;
        this.url = url;
        postDataTwo();
    }

    /**
     * Posts the second-step form asynchronously. No new dialog is shown; the one opened by
     * postData is closed on either callback.
     */
    private void postDataTwo(){
        OkHttpClient client = new OkHttpClient();
        // Like the first step, building the body also signs and mutates the new paramMap.
        RequestBody requestBody = getRequestBodyTwo();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Log.d("huang","onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed first, so the dialog from the first step goes away whatever the reply
                // holds.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Log.d("huang", response.protocol() + " " + response.code() + " " + response.message());
                String str = response.body().string();
                Log.d("huang", "str--->" + str);
                // Only status 404 produces a toast here; any other status goes on to be parsed as
                // an envelope.
                if (response.code() == 404){
                    //切回主线程
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "生成订单失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return ;
                }

                Map<String, String> maps = (Map<String, String>) JSON.parse(str);
                Log.d("huang","maps--->"+maps);
                String encryptData = maps.get("encryptData");//密文
                String signature = maps.get("signature");//签名

                if (encryptData != null && signature != null ){
                    //验证返回报文签名
                    Boolean flag = null;
                    try {
                        flag = SignUtil.verifyBase64(encryptData, "UTF-8", signature, publicKeyPath, signAlgorithm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("huang","第二个返回报文验签结果："+flag);
                    // A null or false verification result ends the callback without a toast; the
                    // dialog was already closed above.
                    if (!Boolean.TRUE.equals(flag)) {
                        return ;
                    }
                    //解析返回的密文
                    byte[] msgbt = SignUtil.base64Decode(encryptData);
                    String msgStr = new String(msgbt, "UTF-8");
                    Log.d("huang","第二个返回的报文解析后："+msgStr);
                    try {
                        JSONObject jsonObject = new JSONObject(msgStr);
                        String respCode = jsonObject.get("respCode")+"";
                        respMsg = jsonObject.get("respMsg")+"";
                        if (respCode.equals("0000000000")){//成功
                            //切回主线程
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty channelOne does nothing. "01" opens WebViewActivity
                                    // with the reply's html; "02" passes resultMap as text to
                                    // WXpayUtils.Pay. Any other value, null included, matches
                                    // neither branch.
                                    if (!"".equals(channelOne)){
                                        //按第一次请求的渠道选择支付方式
                                        if ("01".equals(channelOne)){
                                            Log.d("huang","channel==01");
                                            Intent intent = new Intent(activity,WebViewActivity.class);
                                            // A missing html key is only logged, and the activity
                                            // still starts without that extra.
                                            try {
                                                intent.putExtra("html", "" + jsonObject.get("html"));
                                                Log.d("huang","html--->"+jsonObject.get("html"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            activity.startActivity(intent);
                                        }else if ("02".equals(channelOne)){

                                            Log.d("huang","channel==02");
                                            try {
                                                WXpayUtils.Pay(""+jsonObject.get("resultMap"));
                                            } catch (JSONException e) {
                                                Log.d("huang","JSONException==02");
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            });
                        }else {//失败
                            //切回主线程
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity,respMsg,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }


        });
    }

    private RequestBody getRequestBodyTwo() {
        // appId is added before signing, so it is covered by the signature as well as sent as a
        // form field.
        paramMap.put("appId","YOUR_WECHAT_APP_ID");
        String text = "";
        try {
            text = sendRequest(paramMap);//加签,返回签名
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fields are the keys setDataTwo fills plus signature and appId. A key that setDataTwo
        // left out, such as fundAuthValue for an unknown channel, is sent as the text "null".
        RequestBody requestBody = new FormBody.Builder().add("service", "" + paramMap.get("service")).add(
                "clientId",
                "" + paramMap.get("clientId"))
                .add("secret",
                        "" + paramMap.get("secret"))
                .add("signAlgorithm",
                        "" + paramMap.get("signAlgorithm"))
                .add("merId",
                        "" + paramMap.get("merId"))
                .add("orderSeqId",
                        "" + paramMap.get("orderSeqId"))
                .add("tranType",
                        "" + paramMap.get("tranType"))
                .add("channel",
                        "" + paramMap.get("channel"))
                .add("mobileWay",
                        "" + paramMap.get("mobileWay"))
                .add("mobileType",
                        "" + paramMap.get("mobileType"))
                .add("fundAuthValue",
                        "" + paramMap.get("fundAuthValue"))
                .add("orderDetailList",
                        "" + paramMap.get("orderDetailList"))
                .add("signature", text)
                .add("appId","" + paramMap.get("appId"))
                .build();
        Log.d("huang","paramMap.get(orderDetailList)-->"+paramMap.get("orderDetailList"));
        return requestBody;
    }

}
