/*
 * Tests the @RPCIface advice through one shared Spring context holding RPCExample's beans and a
 * pass-through Service: logging of successful calls, validation before the call, filling of blank
 * codes and wrapping of thrown exceptions.
 */
package com.alratia.rpc.face;

import static org.junit.jupiter.api.Assertions.*;

import com.alratia.base.responce.BaseResponce;
import com.alratia.rpc.example.RPCExample;
import com.alratia.rpc.example.RPCExample.GreetRequest;

import jakarta.validation.ValidationException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * RPCIfaceAspectTest
 */
class RPCIfaceAspectTest {

    public static class Service {

        @RPCIface
        public <T> T call(T result) {
            return result;
        }
    }

    /**
     * Static so every test shares one context, while JUnit builds a new test instance per method.
     */
    static final AnnotationConfigApplicationContext context =
            new AnnotationConfigApplicationContext(RPCExample.class, Service.class);

    final RPCExample.GreetService greetService = context.getBean(RPCExample.GreetService.class);

    final Service service = context.getBean(Service.class);

    @Test
    void validCallSucceedsAndIsLogged() {
        var err = System.err;
        var log = new ByteArrayOutputStream();
        // Autoflush makes each log write land in the buffer at once.
        System.setErr(new PrintStream(log, true));
        assertEquals("SUCCESS", greetService.greet(new GreetRequest("alice")).getResponseCode());
        System.setErr(err);
        // Expects arguments rendered as JSON, a numeric time, then the code.
        assertTrue(log.toString().matches("(?s).*greet, args = \\[\\{\"name\":\"alice\"}].*use time:\\d+.*SUCCESS.*"));
    }

    @Test
    void invalidArgumentStopsCall() {
        assertTrue(assertThrows(ValidationException.class, () -> greetService.greet(new GreetRequest(" ")))
                .getMessage().contains("name"));
    }

    @Test
    void onlyBlankResponseCodeOfBaseResponceIsFilled() {
        // "unknown" gives success false, so the filled code is BIZ_ERROR.
        assertEquals("BIZ_ERROR", greetService.greet(new GreetRequest("unknown")).getResponseCode());
        var own = new BaseResponce();
        own.setResponseCode("OWN");
        assertEquals("OWN", service.call(own).getResponseCode());
        // A null result and a result that is not a BaseResponce come back unchanged.
        assertNull(service.call(null));
        assertEquals("text", service.call("text"));
    }

    @Test
    void nullArgumentReachesMethodAndItsExceptionIsWrapped() {
        // BeanValidator skips a null argument, so greet runs and request.name() throws the
        // NullPointerException found as the cause.
        var e = assertThrows(RuntimeException.class, () -> greetService.greet(null));
        assertInstanceOf(NullPointerException.class, e.getCause());
    }
}
