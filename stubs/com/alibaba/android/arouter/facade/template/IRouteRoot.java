/*
 * Stand-in for ARouter's arouter-api (not usable here; see README): the root table interface that
 * the generated ARouter$$Root$$* classes implement.
 */
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
