/*
 * Wraps the backend calls behind the home screen and its related pages: each public method sends
 * one RxHttp request, parses the JSON string with Gson into a result wrapper on the Android main
 * thread, and passes the payload to a Consumer callback. How failure is reported differs from
 * method to method: some toast the server message, some pass false, null or an empty list, and
 * some only print the stack trace without ever calling back. The only state the methods share is
 * the Context used for toasts and the MMKV dictionary cache that getDict reads and fills.
 * queryFunctionList and queryFunctionQueryList chain through getDict before their own request.
 * queryList and postResult are shared helpers for list reads and for writes that report a boolean.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.http.HttpConfig;
import com.prinetor.hxlx.model.ActiveBean;
import com.prinetor.hxlx.model.BaseResultBean;
import com.prinetor.hxlx.model.BaseResultListBean;
import com.prinetor.hxlx.model.CategoryBean;
import com.prinetor.hxlx.model.DictBean;
import com.prinetor.hxlx.model.DraftBean;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.model.GridEventCountBean;
import com.prinetor.hxlx.model.HomeCardBean;
import com.prinetor.hxlx.model.HomeNoticeBean;
import com.prinetor.hxlx.model.ListResultBean;
import com.prinetor.hxlx.model.NeedDealBean;
import com.prinetor.hxlx.model.UpdateBean;
import com.prinetor.hxlx.model.WorkTimeBean;
import com.prinetor.hxlx.ui.home.model.DepartUserInfo;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.prinetor.hxlx.ui.home.model.HomeWeatherBean;
import com.prinetor.hxlx.ui.home.model.HomeWorkIdsBean;
import com.prinetor.hxlx.ui.home.model.SysDepartInfo;
import com.prinetor.hxlx.util.GsonUtil;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class HomeViewModel {

    /**
     * Used only as the target for ToastUtil messages. It is held for the whole life of this
     * object.
     */
    private Context context;

    public HomeViewModel(Context context) {
        this.context = context;
    }

    /**
     * The callback runs only on a successful response. A server failure toasts its message, and a
     * network error only prints the stack trace.
     */
    public void queryMyDeptTreelist(Consumer<List<SysDepartInfo>> callback) {
        // The TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // SysDepartInfo objects rather than plain maps. RxJava's lambda subscriber routes an
        // exception thrown inside the success lambda, such as a parse error, to the error lambda.
        RxHttp.get(HttpConfig.QUERY_MY_DEPT_TREELIST).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultListBean<SysDepartInfo> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<SysDepartInfo>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                // Only the children of the first root node are delivered; an empty result list
                // delivers an empty list.
                callback.accept(resultBean.getResult().isEmpty() ? new ArrayList<>() : resultBean.getResult().get(0).getChildren());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Returns one page of department users, newest first. A null depId is left out of the query
     * rather than sent empty.
     */
    public void queryDepartUserlist(String depId, int pageNo, int pageSize, Consumer<List<DepartUserInfo.RecordsBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Without a department the list holds every user.
        if (depId != null) map.put("depId", depId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The sort is fixed: createTime descending. For example, pageNo 2 with pageSize 20 gives
        // the 21st to 40th newest users.
        map.put("column", "createTime");
        map.put("order", "desc");

        RxHttp.get(HttpConfig.QUERY_DEPART_USERLIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<DepartUserInfo> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<DepartUserInfo>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                // Only the records of the page are passed on. Any paging totals in DepartUserInfo
                // are dropped here.
                callback.accept(resultBean.getResult().getRecords());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Pages through the current user's events. The filter keys here are event_type and name, which
     * differ from the eventType and eventName keys used by queryAllActives.
     */
    public void queryMyActives(String eventType, String eventName, int pageNo, int pageSize, Consumer<List<ActiveBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // A null type is omitted. An empty string is still sent as an empty filter value.
        if (eventType != null) {
            map.put("event_type", eventType);
        }

        // An empty search text is treated like null, so a cleared search box sends no name filter
        // at all.
        if (eventName != null && eventName.length() > 0) {
            map.put("name", eventName);
        }

        RxHttp.get(HttpConfig.MY_ACTIVE).addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((json) -> {
                    BaseResultBean<ListResultBean<ActiveBean>> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<ActiveBean>>>() {
                    }.getType());
                    if (resultBean.isSuccess()) {
                        // records is read straight from the page wrapper. On failure the callback
                        // is skipped and only a toast is shown.
                        callback.accept(resultBean.getResult().records);
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Pages through all events, optionally filtered by type, reply state and name. It has the same
     * null and empty rules as queryMyActives but uses different parameter keys.
     */
    public void queryAllActives(String eventType, String isReply, String eventName, int pageNo, int pageSize, Consumer<List<ActiveBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        if (eventType != null) {
            map.put("eventType", eventType);
        }

        if (isReply != null) {
            // isReply is passed through as given. A null value removes the filter, and any other
            // string, including an empty one, is sent.
            map.put("isReply", isReply);
        }

        if (eventName != null && eventName.length() > 0) {
            map.put("eventName", eventName);
        }

        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        RxHttp.get(HttpConfig.ALL_ACTIVE).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<ListResultBean<ActiveBean>> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<ActiveBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult().records);
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Loads one event by id. The callback gets the parsed ActiveBean only on success.
     */
    public void queryActive(String id, Consumer<ActiveBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RxHttp.get(HttpConfig.ACTIVE_DETAIL).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<ActiveBean> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ActiveBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    public void gridEventCount(Consumer<GridEventCountBean> callback) {
        // The map is empty, so the request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.GRID_EVENT_COUNT).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<GridEventCountBean> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<GridEventCountBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Fetches a token string from the backend. Only a successful response calls back, and a
     * network error just prints the trace.
     */
    public void gridTQLoginInfo(Consumer<String> callback) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.TQ_TOKEN).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<String> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<String>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Sends the given token as secretKey along with the fixed appKey value. The callback is only
     * ever called with true. A server failure shows a toast, and a network error is only printed.
     */
    public void setTQLoginToken(String token, Consumer<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();

        map.put("secretKey", token);
        map.put("appKey", "YOUR_TQ_APP_KEY");

        RxHttp.get(HttpConfig.TQ_TOKEN_SEND).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<Object> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(true);
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }


    /**
     * Sets the status of one or more events, passed as a single ids string under the key id. Both
     * a success and a server failure toast the server message. A network error reports false
     * silently.
     */
    public void modifyActiveState(String ids, int status, Consumer<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", ids);
        map.put("status", status);

        // The same map is sent twice, as the JSON body and as URL query parameters, so both places
        // carry id and status.
        RxHttp.putJson(HttpConfig.MODIFY_ACTIVE_STATE).addAll(map).addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            // The raw BaseResultBean is enough here, because only the success flag and the message
            // are read.
            BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                callback.accept(true);
            } else {
                callback.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            callback.accept(false);
        });
    }

    /**
     * Deletes an event. It has the same reporting as modifyActiveState, and the id goes in both
     * the JSON body and the query string.
     */
    public void deleteActiveState(String id, Consumer<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RxHttp.deleteJson(HttpConfig.DELETE_ACTIVE_STATE).addAll(map).addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                callback.accept(true);
            } else {
                callback.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            callback.accept(false);
        });
    }

    /**
     * Lists event categories under the parent code pcode. The callback runs only on success.
     */
    public void queryActivesType(String pcode, Consumer<List<CategoryBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("pcode", pcode);

        RxHttp.get(HttpConfig.TYPE_LIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultListBean<CategoryBean> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<CategoryBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * Loads the to-do list. The callback runs exactly once on every path, with an empty list on a
     * server failure or network error.
     */
    public void querNeedDealList(Consumer<List<NeedDealBean>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.DAIBANLIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultListBean<NeedDealBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<NeedDealBean>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(new ArrayList<>());
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(new ArrayList<>());
            e.printStackTrace();
        });
    }

    /**
     * Two-step load. It first reads the theme_type dictionary, from the MMKV cache if present, and
     * then fetches the function list and labels each function from that dictionary.
     */
    public void queryFunctionList(Consumer<List<FunctionBean>> callback) {
        getDict("theme_type", false, (dictResult) -> {
            // If the dictionary comes back null or empty, no function request is sent and the
            // callback is never called.
            if (dictResult.getResult() != null && dictResult.getResult().size() > 0) {
                List<DictBean> dictLis = dictResult.getResult();

                Map<String, Object> map = new HashMap<>();
                // The fixed query value orderType is the only parameter of this request.
                map.put("query", "orderType");

                RxHttp.get(HttpConfig.FUNCTION_LIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
                    BaseResultListBean<FunctionBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<FunctionBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // For each function, the first dictionary item whose itemValue equals its
                        // themeType supplies the text written into sysOrgName. For example, an
                        // item with value "2" and text "T" sets sysOrgName to "T" on every
                        // function whose themeType is "2". Functions with no match keep the
                        // sysOrgName they were parsed with.
                        for (FunctionBean functionBean : result.getResult()) {
                            for (DictBean dictBean : dictLis) {
                                if (dictBean.getItemValue().equals(functionBean.getThemeType())) {
                                    functionBean.setSysOrgName(dictBean.getItemText());
                                    break;
                                }
                            }
                        }


                        callback.accept(result.getResult());
                    } else {
                        // A server failure and a network error both give an empty list. The
                        // dictionary step above has no such fallback.
                        callback.accept(new ArrayList<>());
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, e -> {
                    callback.accept(new ArrayList<>());
                    e.printStackTrace();
                });
            }
        });
    }


    /**
     * This is the search variant of queryFunctionList, with the same dictionary dependency and
     * labelling. Paging here uses the key page, not pageNo.
     */
    public void queryFunctionQueryList(String appName, int page, int pageSize, Consumer<List<FunctionBean>> callback) {
        getDict("theme_type", false, (dictResult) -> {
            if (dictResult.getResult() != null && dictResult.getResult().size() > 0) {
                List<DictBean> dictLis = dictResult.getResult();

                Map<String, Object> map = new HashMap<>();
                map.put("appName", appName);
                map.put("page", page);
                map.put("pageSize", pageSize);

                RxHttp.get(HttpConfig.FUNCTION_SEARCH_LIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
                    BaseResultListBean<FunctionBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<FunctionBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        for (FunctionBean functionBean : result.getResult()) {
                            for (DictBean dictBean : dictLis) {
                                if (dictBean.getItemValue().equals(functionBean.getThemeType())) {
                                    functionBean.setSysOrgName(dictBean.getItemText());
                                    break;
                                }
                            }
                        }


                        callback.accept(result.getResult());
                    } else {
                        callback.accept(new ArrayList<>());
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, e -> {
                    callback.accept(new ArrayList<>());
                    e.printStackTrace();
                });
            }
        });
    }


    //首页banner
    public void getBannerList(String typeCode, Consumer<List<HomeBannerBean>> callback) {
        // Asks for up to 10 enabled banners. A null or empty typeCode falls back to the default
        // index banner code.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("isEnable", "Y");
        map.put("typeCode", typeCode == null || typeCode.length() == 0 ? "mobile-index-banner" : typeCode);
        RxHttp.get(HttpConfig.BannerList).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<ListResultBean<HomeBannerBean>> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<HomeBannerBean>>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult().records);
            } else {
                // Failures give an empty list without a toast, so the banner area can simply
                // render nothing.
                callback.accept(new ArrayList<>());
            }
        }, e -> {
            callback.accept(new ArrayList<>());
        });
    }


    /**
     * Requests the forecast for a fixed city and hands back the first cast entry of the first
     * forecast. Every other outcome, including a network error, delivers null.
     */
    public void getWeatherInfo(Consumer<HomeWeatherBean.ForecastsBean.CastsBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "YOUR_AMAP_WEB_KEY");
        map.put("city", "510521");
        map.put("extensions", "all");
        // extensions=all asks the weather service for the forecast casts rather than live data
        // only, and output=JSON matches the Gson parsing below.
        map.put("output", "JSON");


        RxHttp.get(HttpConfig.HOME_WEATHER).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            HomeWeatherBean result = GsonUtil.fromJson(json, new TypeToken<HomeWeatherBean>() {
            }.getType());
            // The status field is a string, and only "1" counts as success. An empty forecasts
            // list is treated the same as a failure.
            if (result.getStatus().equals("1") && result.getForecasts() != null && result.getForecasts().size() > 0) {
                HomeWeatherBean.ForecastsBean forecastsBean = result.getForecasts().get(0);
                if (forecastsBean.getCasts() != null && forecastsBean.getCasts().size() > 0) {
                    callback.accept(forecastsBean.getCasts().get(0));
                } else {
                    callback.accept(null);
                }
            } else {
                callback.accept(null);
            }
        }, e -> {
            callback.accept(null);
        });
    }


    /**
     * Returns the items of the dictionary dictCode. When isLoadNet is false, a cached response is
     * used if one exists and no request is sent. When isLoadNet is true, the cache is skipped for
     * reading but still refreshed.
     */
    public void getDict(String dictCode, boolean isLoadNet, Consumer<BaseResultBean<List<DictBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictCode", dictCode);

        if (!isLoadNet) {
            // The cache key is the Const.MMCache.DICT prefix followed by the dictCode, so each
            // dictionary has its own entry.
            String result = MMKVUtils.getInstance().getString(Const.MMCache.DICT + dictCode, null);
            if (result != null) {
                BaseResultBean<List<DictBean>> cachedResult = GsonUtil.fromJson(result, new TypeToken<BaseResultBean<List<DictBean>>>() {
                }.getType());
                // The return sits inside the try, so an exception thrown by the callback on cached
                // data is printed and the code goes on to the network request below.
                try {
                    callback.accept(cachedResult);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        RxHttp.get(HttpConfig.DICT).addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<List<DictBean>> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<List<DictBean>>>() {
            }.getType());
            if (result.isSuccess()) {
                // The raw JSON string is cached only on success, so a failed response never
                // replaces a good cached copy.
                MMKVUtils.getInstance().putString(Const.MMCache.DICT + dictCode, json);
                callback.accept(result);
            } else {
                // A failed result is still passed on, so callers must check getResult for null or
                // empty, as queryFunctionList does.
                callback.accept(result);
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            // A network error only toasts the exception message. The callback is not called.
            ToastUtil.showMessage(context, e.getMessage());
        });
    }


    /**
     * Loads one to-do item by id, passing null on a server failure or a network error so the
     * caller always gets one answer.
     */
    public void querNeedDealDetail(String id, Consumer<NeedDealBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RxHttp.get(HttpConfig.DAIBANDETAIL).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<NeedDealBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<NeedDealBean>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(null);
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(null);
            e.printStackTrace();
        });
    }

    /**
     * Loads one draft by id. It has the same null-on-failure rule as querNeedDealDetail.
     */
    public void querDraftDetail(String id, Consumer<DraftBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RxHttp.get(HttpConfig.Draft_DETAIL).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<DraftBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<DraftBean>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(null);
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(null);
            e.printStackTrace();
        });
    }

    /**
     * Loads notices from the first page the server returns, since no paging parameters are sent.
     * The callback runs only on success.
     */
    public void queryNoticeList(Consumer<List<HomeNoticeBean>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.NOTICE_LIST).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<ListResultBean<HomeNoticeBean>> resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<HomeNoticeBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(resultBean.getResult().records);
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    /**
     * 音视频通话推送
     *
     * @param isVideoCall          true 为视频通话,false为音频
     * @param revieveUserId        接收者用户ID
     * @param sendUserId           发送者用户ID
     * @param sendUserNickName     发送者昵称
     * @param sendUserAvartar      发送者头像
     * @param videoCallInstanceId  语音或视频会话id
     */
    public void callPush(Boolean isVideoCall, String revieveUserId, String sendUserId, String sendUserNickName, String sendUserAvartar, String videoCallInstanceId, Consumer<Boolean> callback) {
        // The same map is used for both requests below. The second lambda captures it, so the
        // second call sends identical query parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("isVideoCall", isVideoCall);
        map.put("revieveUserId", revieveUserId);
        map.put("sendUserAvartar", sendUserAvartar);
        map.put("sendUserId", sendUserId);
        map.put("sendUserNickName", sendUserNickName);
        map.put("videoCallInstanceId", videoCallInstanceId);

        // The parameters go only into the URL query string.
        RxHttp.get(HttpConfig.CALL_PUSH_NOTICE)
                .addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
                    }.getType());
                    // A successful first response reports nothing by itself. On that path the only
                    // callback value comes from the second request below; a failure reports false
                    // and sends no second request.
                    if (!resultBean.isSuccess()) {
                        callback.accept(false);
                        return;
                    }
                    // This request is sent only after the first one reports success. The callback
                    // therefore fires once, with the combined outcome of both.
                    RxHttp.get(HttpConfig.CALL_PUSH_MESSAGE).addAllQuery(map).asString()
                            .observeOn(AndroidSchedulers.mainThread()).subscribe((messageJson) -> {
                                BaseResultBean messageResult = GsonUtil.fromJson(messageJson, new TypeToken<BaseResultBean>() {
                                }.getType());
                                if (messageResult.isSuccess()) {
                                    callback.accept(true);
                                } else {
                                    callback.accept(false);
                                }
                            }, e -> {
                                callback.accept(false);
                            });
                }, e -> {
                    // A network error on the first request reports false and skips the second
                    // request.
                    callback.accept(false);
                });
    }

    /**
     * 通话拒接
     *
     * @param id 发送者用户ID
     */
    public void callPushRefund(String id, Consumer<Boolean> callback) {
        // The id is sent under the key sendUserId. The callback gets true only when the server
        // reports success.
        Map<String, Object> map = new HashMap<>();
        map.put("sendUserId", id);
        RxHttp.get(HttpConfig.CALL_RECEIVER_REFUND).addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                callback.accept(true);
            } else {
                callback.accept(false);
            }
        }, e -> {
            callback.accept(false);
        });
    }

    /**
     * 通话取消
     *
     * @param id 接收者用户ID
     */
    public void callPushCancel(String id, String videoCallInstanceId, String sendUserNickName, String sendUserAvartar, Consumer<Boolean> callback) {
        // The receiver id goes under revieveUserId, spelled as the backend key. The call identity
        // and the sender display data travel with it.
        Map<String, Object> map = new HashMap<>();
        map.put("revieveUserId", id);
        map.put("videoCallInstanceId", videoCallInstanceId);
        map.put("sendUserAvartar", sendUserAvartar);
        map.put("sendUserNickName", sendUserNickName);
        RxHttp.get(HttpConfig.CALL_SEND_REFUND)
                .addAllQuery(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
                    BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (resultBean.isSuccess()) {
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, e -> {
                    callback.accept(false);
                });
    }

    /**
     * 获取最新版本
     */
    public void getNewVersion(Consumer<List<UpdateBean>> callback) {
        // The callback runs only on success. A server failure or a network error produces no
        // callback and no message.
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.VERSION).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<ListResultBean<UpdateBean>> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<UpdateBean>>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult().records);
            }
        }, e -> {
        });
    }

    /**
     * Fetches the user's work time. On a server failure or a network error it passes null, and a
     * server failure also toasts.
     */
    public void querWorkTime(Consumer<WorkTimeBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.USER_WORKTIME).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<WorkTimeBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<WorkTimeBean>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(null);
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(null);
            e.printStackTrace();
        });
    }


    /**
     * The userId is not sent. The full id list is fetched and searched locally, so ids ["a","b"]
     * with userId "b" report true.
     */
    public void queryUploadLocUser(String userId, Consumer<Boolean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.USER_WORK_IDS).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<HomeWorkIdsBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<HomeWorkIdsBean>>() {
            }.getType());
            if (result.isSuccess()) {
                for (String id : result.getResult().getIds()) {
                    if (id.equals(userId)) {
                        callback.accept(true);
                        return;
                    }
                }
            }

            // This line is reached when no id matches and also on a server failure. Both report
            // false without a toast.
            callback.accept(false);
        }, e -> {
            callback.accept(false);
            e.printStackTrace();
        });
    }

    /**
     * The user id is sent under the key username, together with the coordinates as doubles.
     */
    public void pushLoc(double lat, double lng, String userId, Consumer<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("username", userId);

        // The same map is added to the query string and to the JSON body, so the backend receives
        // lat, lng and username in both.
        RxHttp.postJson(HttpConfig.PUSH_USER_LOC).addAllQuery(map).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(true);
            } else {
                callback.accept(false);
            }
        }, e -> {
            callback.accept(false);
        });
    }


    /**
     * Has the same shape and null-on-failure reporting as querWorkTime, against the work
     * configuration endpoint.
     */
    public void getWorkConf(Consumer<WorkTimeBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.WORK_CONFIG).addAll(map).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean<WorkTimeBean> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<WorkTimeBean>>() {
            }.getType());
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(null);
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(null);
            e.printStackTrace();
        });
    }



    //菜单管理-全部应用
    public void queryAllFunctionList(Consumer<List<FunctionBean>> callback) {
        // Delegates to queryList. The TypeToken fixes the element type to FunctionBean, which must
        // match the callback's type.
        queryList(HttpConfig.FUNCTION_ALL_LIST, new TypeToken<BaseResultListBean<FunctionBean>>() {
        }.getType(), callback);
    }

    //我的应用
    public void queryMyAllFunctionList(Consumer<List<FunctionBean>> callback) {
        queryList(HttpConfig.FUNCTION_MY_LIST, new TypeToken<BaseResultListBean<FunctionBean>>() {
        }.getType(), callback);
    }

    /** A list from the backend; an empty one on failure. */
    private <T> void queryList(String url, java.lang.reflect.Type type, Consumer<List<T>> callback) {
        // The type argument must describe BaseResultListBean of the callback's element type. The
        // generic cast is unchecked, so a mismatch only shows up when the caller reads the items.
        // A server failure toasts, but a network error does not.
        RxHttp.get(url).asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultListBean<T> result = GsonUtil.fromJson(json, type);
            if (result.isSuccess()) {
                callback.accept(result.getResult());
            } else {
                callback.accept(new ArrayList<>());
                ToastUtil.showMessage(context, result.getMessage());
            }
        }, e -> {
            callback.accept(new ArrayList<>());
        });
    }

    //保存我的应用,按列表顺序
    public void postMyAppList(List<FunctionBean> list, Consumer<Boolean> callback) {
        // The app numbers are collected in list order, so the saved order is exactly the order of
        // the list passed in. An empty list saves an empty selection.
        List<String> appNos = new ArrayList<>();
        for (FunctionBean bean : list) {
            appNos.add(bean.getAppNo());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appNos", appNos);
        postResult(RxHttp.postJson(HttpConfig.FUNCTION_MY_SAVE).addAll(map), callback);
    }

    //我的首页卡片
    public void getMyCardInfo(Consumer<List<HomeCardBean>> callback) {
        // Loads the user's current cards through queryList, with an empty list on any failure.
        queryList(HttpConfig.CARD_MY_LIST, new TypeToken<BaseResultListBean<HomeCardBean>>() {
        }.getType(), callback);
    }

    //未添加的卡片
    public void getUnAddCardInfo(Consumer<List<HomeCardBean>> callback) {
        // Loads the cards the user has not added yet. It uses the same helper and the same failure
        // rules.
        queryList(HttpConfig.CARD_UN_ADD_LIST, new TypeToken<BaseResultListBean<HomeCardBean>>() {
        }.getType(), callback);
    }

    public void cardAdd(HomeCardBean bean, Consumer<Boolean> callback) {
        postResult(RxHttp.postJson(HttpConfig.CARD_ADD).addAll(GsonUtil.toSerializeNullsJson(bean)), callback);
    }

    public void deleteCard(String id, Consumer<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is sent in both the JSON body and the query string, as deleteActiveState does.
        postResult(RxHttp.deleteJson(HttpConfig.CARD_DELETE).addAll(map).addAllQuery(map), callback);
    }

    /**
     * Runs a request that was built but not yet sent. Subscribing here is what sends it. The
     * callback gets the success flag, a server failure also toasts its message, and a network
     * error gives false without a toast.
     */
    private void postResult(RxHttp request, Consumer<Boolean> callback) {
        request.asString().observeOn(AndroidSchedulers.mainThread()).subscribe((json) -> {
            BaseResultBean resultBean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean>() {
            }.getType());
            if (!resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
            callback.accept(resultBean.isSuccess());
        }, e -> {
            callback.accept(false);
        });
    }
}
