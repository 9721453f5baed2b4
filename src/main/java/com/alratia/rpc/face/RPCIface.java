package com.alratia.rpc.face;

/**
 * RPCIface
 * 方法参数校验
 */
public @interface RPCIface {
}
