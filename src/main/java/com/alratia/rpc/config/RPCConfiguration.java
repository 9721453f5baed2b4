/*
 * Registers the aspect as a Spring bean so methods annotated with RPCIface get advised.
 */
package com.alratia.rpc.config;

import com.alratia.rpc.face.RPCIfaceAspect;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RPCConfiguration {

    @Bean
    public RPCIfaceAspect rpcIface() {
        return new RPCIfaceAspect();
    }
}
