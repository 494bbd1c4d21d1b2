/*
 * Stand-in for ARouter's arouter-api (not usable here; see README): the interface of the generated
 * $$ARouter$$Autowired injectors.
 */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
