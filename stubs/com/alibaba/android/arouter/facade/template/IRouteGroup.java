/*
 * Stand-in for ARouter's arouter-api (not usable here; see README): the route group interface that
 * the generated ARouter$$Group$$* tables implement.
 */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
