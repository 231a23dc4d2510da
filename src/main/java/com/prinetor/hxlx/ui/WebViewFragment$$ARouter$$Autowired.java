/*
 * When ARouter injects a WebViewFragment, this copies the route arguments from the fragment's
 * Bundle into its url, isAddToken, title and isShowTitle fields.
 */
package com.prinetor.hxlx.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    // A missing string key gives null, so url and title stay null when the route did not supply
    // them.
    substitute.url = substitute.getArguments().getString("url");
    // Each boolean read falls back to the field's current value, so a missing key keeps the
    // fragment's initializer of true.
    substitute.isAddToken = substitute.getArguments().getBoolean("isAddToken", substitute.isAddToken);
    substitute.title = substitute.getArguments().getString("title");
    substitute.isShowTitle = substitute.getArguments().getBoolean("isShowTitle", substitute.isShowTitle);
  }
}
