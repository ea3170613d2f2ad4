package com.valtavik.client.scope;

/**
 * Activity作用域注解
 */
public @interface ActivityScope {
}
