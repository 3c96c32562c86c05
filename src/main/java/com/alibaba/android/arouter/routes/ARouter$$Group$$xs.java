/*
 * Registers one route in the xs group. The path /xs/json maps to JsonServiceImpl as a provider, so
 * ARouter can create and hand out that service when asked for that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.utils.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$xs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xs/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/xs/json", "xs", null, -1, -2147483648));
  }
}
