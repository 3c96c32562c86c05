/*
 * Registers one route, "/image/activity_image" in group "image", whose PICTURE extra is
 * Serializable (ordinal 9) and whose PICTURE_INDEX is an int (ordinal 3).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belnevio.xs.ui.image.ImageActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the library's default values.
    atlas.put("/image/activity_image", RouteMeta.build(RouteType.ACTIVITY, ImageActivity.class, "/image/activity_image", "image", new java.util.HashMap<String, Integer>(){{put("PICTURE", 9); put("PICTURE_INDEX", 3); }}, -1, Integer.MIN_VALUE));
  }
}
