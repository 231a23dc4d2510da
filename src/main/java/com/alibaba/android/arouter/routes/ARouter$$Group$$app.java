/*
 * Fills ARouter's route map for the group "app" with ten paths, each mapped to a RouteMeta that
 * holds the target class, its route kind, the same path and the group name. The root table maps
 * "app" to this class, and a navigation by any of these paths is served from the entries put here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinetor.hxlx.ui.home.ActiveEditActivity;
import com.prinetor.hxlx.ui.home.AddressBookChildActivity;
import com.prinetor.hxlx.ui.home.AllFunctionActivity;
import com.prinetor.hxlx.ui.WebViewFragment;
import com.prinetor.hxlx.ui.home.HomeActivity;
import com.prinetor.hxlx.ui.home.QRCodeActivity;
import com.prinetor.hxlx.ui.home.SearchActivity;
import com.prinetor.hxlx.ui.user.LoginUserActivity;
import com.prinetor.hxlx.ui.user.RegisterUserActivity;
import com.prinetor.hxlx.ui.user.SplashActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "app" (kept as source, as ARouter's compiler would write it).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds ten entries to the map it is given and reads nothing from it. A path the map already
   * holds is replaced by Map.put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path passed to RouteMeta.build. Every path begins with "/app", matching
    // the group name given in the same call.
    atlas.put("/app/home/Address/Active/ADD/Activity", RouteMeta.build(RouteType.ACTIVITY, ActiveEditActivity.class, "/app/home/Address/Active/ADD/Activity", "app", null, -1, -2147483648));
    atlas.put("/app/home/Address/Book/Child/Activity", RouteMeta.build(RouteType.ACTIVITY, AddressBookChildActivity.class, "/app/home/Address/Book/Child/Activity", "app", null, -1, -2147483648));
    atlas.put("/app/home/Address/Active/QRCODE", RouteMeta.build(RouteType.ACTIVITY, QRCodeActivity.class, "/app/home/Address/Active/QRCODE", "app", null, -1, -2147483648));
    // The one FRAGMENT route of the ten; every other entry here is an ACTIVITY.
    atlas.put("/app/WebView/Fragment", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/app/WebView/Fragment", "app", null, -1, -2147483648));
    atlas.put("/app/all/function", RouteMeta.build(RouteType.ACTIVITY, AllFunctionActivity.class, "/app/all/function", "app", null, -1, -2147483648));
    atlas.put("/app/home/Search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/home/Search", "app", null, -1, -2147483648));
    atlas.put("/app/home/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/home/main", "app", null, -1, -2147483648));
    atlas.put("/app/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginUserActivity.class, "/app/user/login", "app", null, -1, -2147483648));
    atlas.put("/app/user/register", RouteMeta.build(RouteType.ACTIVITY, RegisterUserActivity.class, "/app/user/register", "app", null, -1, -2147483648));
    atlas.put("/app/user/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/user/splash", "app", null, -1, -2147483648));
  }
}
