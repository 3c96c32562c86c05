/*
 * Maps each of nine group names to the group class that fills that group's routes, for example
 * "order" to the class that adds the eight order activities.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("image", ARouter$$Group$$image.class);
    routes.put("invoice", ARouter$$Group$$invoice.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("membership", ARouter$$Group$$membership.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("xs", ARouter$$Group$$xs.class);
  }
}
