/*
 * Registers two activities under the "login" group, each keyed by its full path, which navigation
 * must match exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.login.AgreementActivity;
import com.belnevio.xs.ui.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CODE is an int (ordinal 3) for the agreement page, while KEY on the login route below is a
    // String (ordinal 8).
    atlas.put("/login/activity_agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/login/activity_agreement", "login", new java.util.HashMap<String, Integer>(){{put("CODE", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/login_path", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login_path", "login", new java.util.HashMap<String, Integer>(){{put("KEY", 8); }}, -1, Integer.MIN_VALUE));
  }
}
