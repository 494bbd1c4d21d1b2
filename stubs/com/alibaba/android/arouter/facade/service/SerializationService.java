/*
 * Stand-in for ARouter's arouter-api (not usable here; see README): the service type the
 * generated injectors ask for; no route provides one in this app.
 */
package com.alibaba.android.arouter.facade.service;

/**
 * Unlike ARouter's, this declares no methods.
 */
public interface SerializationService {
}
