/*
 * Spring demo: the context imports RPCConfiguration and GreetService with AspectJ auto-proxying
 * on, so greet calls run through the @RPCIface advice; main greets each argument and prints the
 * response or the exception.
 */
package com.alratia.rpc.example;

import com.alratia.base.responce.BaseResponce;
import com.alratia.rpc.config.RPCConfiguration;
import com.alratia.rpc.face.RPCIface;

import jakarta.validation.constraints.NotBlank;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

/**
 * RPCExample
 */
@EnableAspectJAutoProxy
@Import({RPCConfiguration.class, RPCExample.GreetService.class})
public class RPCExample {

    // @NotBlank rejects null, empty and whitespace-only names, such as " " in the tests.
    public record GreetRequest(@NotBlank String name) {
    }

    public static class GreetService {

        @RPCIface
        public BaseResponce greet(GreetRequest request) {
            BaseResponce responce = new BaseResponce();
            // Every name except "unknown" succeeds; the response code is left unset here.
            responce.setSuccess(!"unknown".equals(request.name()));
            return responce;
        }
    }

    public static void main(String[] args) {
        // The bean comes from the context, not from new, so the proxy applies.
        var service = new AnnotationConfigApplicationContext(RPCExample.class).getBean(GreetService.class);
        for (String arg : args) {
            try {
                System.out.println(service.greet(new GreetRequest(arg)));
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }
}
