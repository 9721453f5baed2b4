package com.alratia.rpc.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RPCIface
 * 方法参数校验
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RPCIface {
}
