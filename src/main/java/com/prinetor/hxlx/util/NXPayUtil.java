/*
 * Builds a fixed payment request and hands it to the NXOpenAPI client for a WeChat payment. wxPay
 * creates one shared client lazily, then setDataTwo fills a flat parameter map. Its
 * orderDetailList entry is JSON text built by getMerNo, getLstData, getGoodsArray and
 * getgoodsInfoArrayObject in turn. A timestamp-based order number is kept in a static field, so
 * the map and the nested sub-order record carry the same value.
 */
package com.prinetor.hxlx.util;

import android.app.Activity;

import com.brirevia.barcode.nxpayopenapi.NXOpenAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 农信银第三方服务调用util类
 * */
public class NXPayUtil {

    /**
     * Shared across calls; created on the first wxPay and reused afterwards.
     */
    static NXOpenAPI nxOpenAPI;
    /**
     * Set by setDataTwo before the detail JSON is built. getLstData reads it, so it must be set
     * first.
     */
    private static String orderNumber;

    // 签名算法
    public final static String SHA256WithRSA = "SHA256WithRSA";
    // 商户编号
    public final static String MCH_ID = "YOUR_MERCHANT_ID";
    //openApi 接口地址
    public final static String OPENAPI_URL = "http://wx.brirevia.com.cn/openapi/oper";


    public static void wxPay(Activity activity){
        if (nxOpenAPI == null){
            nxOpenAPI = new NXOpenAPI();
        }
        // Channel "02" is passed to setDataTwo. The map is built fresh on each call, so each
        // payment gets a new order number.
        nxOpenAPI.OpenWXAPI(activity, setDataTwo("02"), OPENAPI_URL,"YOUR_WECHAT_APP_ID");
    }

    /**
     * Every value in the map is a string. The nested order detail goes in as the JSON text of the
     * object from getMerNo, because "" + object calls its toString.
     */
    public static Map<String, String> setDataTwo(String channel) {

        Map<String, String> param = new HashMap<>();
        // Must run before getMerNo, which reads orderNumber through getLstData. A 14-digit
        // timestamp gives an order number of "MER10" followed by those digits, 19 characters in
        // all. Two calls within the same second get the same number.
        orderNumber=getMir();

        // 服务名
        param.put("service", "ebapOrdPay0003");
        // 客户ID
        param.put("clientId", "YOUR_CLIENT_ID");
        // 密钥
        param.put("secret", "YOUR_CLIENT_SECRET");
        // 签名算法
        param.put("signAlgorithm", SHA256WithRSA);
        // 版本
        param.put("version", "V5.0.0");
        // 字符集
        param.put("charset", "UTF-8");
        // 商户ID
        param.put("merId", MCH_ID);
        //订单号
        param.put("orderNumber", "MER10"+orderNumber);
        // 交易类型
        param.put("tranType", "01");
        // 后台通知
        param.put("backEndUrl", "http://www.baidu.com");
        // 前台返回
        param.put("frontEndUrl", "http://www.baidu.com");
        // 订单总金额
        param.put("orderAmt", "10");
        // 商户订单时间
        param.put("orderSendTime", orderNumber);
        //交易类型
        param.put("orderType", "01");
        //商户类型
        param.put("merType", "1");
        // 交易金额
        param.put("payAmt", "10");
        //订单明细
        param.put("orderDetailList", "" + getMerNo());
        // 支付渠道
        param.put("channel", channel);
        //子商户ID
        param.put("subMerId", "");
        //商品名称
        param.put("subject", "测试商品");
        param.put("customerIp", "");
        //商品价格
        param.put("price", "10");
        //商品数量
        param.put("quantity", "10");
        //商品描述
        param.put("body", "测试商品描述");
        param.put("url", "http//www.baidu.com");
        //微信原订单号
        param.put("oriOrderNumber", "");
        return param;

    }




    /**
     * Formats the current time in the device's default time zone as year, month, day, hour, minute
     * and second: 14 digits with no separators.
     */
    private static String getMir() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Wraps the totals and the one-entry merchant list into the order-detail object. A
     * JSONException is only printed, so the object returned may lack the keys after the failing
     * put.
     */
    private static JSONObject getMerNo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderAmt", "10");
            jsonObject.put("payAmt", "10");
            jsonObject.put("payType", "");
            jsonObject.put("merLst", getLstData());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Builds a one-element array. Its record repeats the merchant ID and order number, and carries
     * an empty comInfo array and the goods list.
     */
    private static JSONArray getLstData() {

        JSONArray jsonArrayData = new JSONArray();

        JSONObject jsonObjectData = new JSONObject();

        try {

            //子商户ID
            jsonObjectData.put("merId", MCH_ID);
            // 订单号
            jsonObjectData.put("orderNumber", "MER10"+orderNumber);
            // 订单金额
            jsonObjectData.put("subOrderAmt", "10");
            // 交易金额
            jsonObjectData.put("subPayAmt", "10");
            // 物流方式
            jsonObjectData.put("logisCode", "2000");
            // 物流名称
            jsonObjectData.put("logisType", "01");
            //订单明细2
            JSONArray jsonArray = new JSONArray();



            jsonObjectData.put("comInfo", jsonArray);
            // 商品信息
            jsonObjectData.put("goodsInfo", getGoodsArray());


            // The record is added last, so a failure in any earlier put leaves the returned array
            // empty.
            jsonArrayData.put(jsonObjectData);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArrayData;

    }

    /**
     * Adds three goods entries in order. Any exception is swallowed, leaving the entries added so
     * far.
     */
    private static JSONArray getGoodsArray() {

        JSONArray jsonArrayGoods = new JSONArray();

        try {



            jsonArrayGoods.put(getgoodsInfoArrayObject("玉溪香烟", "1000", "3", "包", "4000", "20支/包，现价销售"));


            jsonArrayGoods.put(getgoodsInfoArrayObject("中华香烟", "2000", "2", "包", "4000", "20支/包"));


            jsonArrayGoods.put(getgoodsInfoArrayObject("娇子香烟", "3000", "1", "包", "4000", ""));
        } catch (Exception ignored){

        }
        return jsonArrayGoods;

    }
    /**
     * Copies the six arguments, all strings, into one goods object under fixed keys.
     */
    private static JSONObject getgoodsInfoArrayObject (String goodsSubject,String goodsPrice,String goodsNum,String goodsUnit,String goodsTotalAmt,String goodsSpec ) {
        JSONObject jsonObjectData = new JSONObject();
        try {
            //商品名称
            jsonObjectData.put("goodsSubject",goodsSubject );
            // 商品单价
            jsonObjectData.put("goodsPrice", goodsPrice);
            //商品数量
            jsonObjectData.put("goodsNum", goodsNum);
            // 商品单位
            jsonObjectData.put("goodsUnit", goodsUnit);
            // 商品总价
            jsonObjectData.put("goodsTotalAmt", goodsTotalAmt);
            // 商品细节描述
            jsonObjectData.put("goodsSpec", goodsSpec);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  jsonObjectData;
    }



}
