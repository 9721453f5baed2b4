/*
 * Wraps every method carrying the RPCIface annotation in around advice. It logs the arguments as
 * JSON, validates each one, and only then runs the method. After the method runs, it fills in a
 * missing response code on a BaseResponce result and logs the elapsed time.
 */
package com.alratia.rpc.face;

import com.alibaba.fastjson2.JSON;
import com.alratia.base.responce.BaseResponce;
import com.alratia.base.responce.ResponseCode;
import com.alratia.base.util.BeanValidator;

import jakarta.validation.ValidationException;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class RPCIfaceAspect {

    private static final Logger log = LoggerFactory.getLogger(RPCIfaceAspect.class);

    @Around("@annotation(com.alratia.rpc.face.RPCIface)")
    public Object RPCIface(ProceedingJoinPoint proceedingJoinPoint) {
        // The watch starts before argument logging and validation, so the logged time covers them
        // as well as the call.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        String methodName = method.getName();
        Object[] args = proceedingJoinPoint.getArgs();
        log.info("start to execute method:{}, args = {}", methodName, JSON.toJSONString(args));
        // Arguments are checked in order, and the first failing one stops the loop before the
        // target method is ever invoked.
        for (Object arg : args) {
            try {
                BeanValidator.validateObject(arg);
            } catch (ValidationException e) {
                // 校验失败时终止执行，不再调用方法
                log.warn("method:{} argument validation failed: {}", methodName, e.getMessage());
                // Rethrown unchanged because this sits outside the try below, so callers see the
                // original ValidationException rather than a wrapper.
                throw e;
            }
        }

        try {
            Object responce = proceedingJoinPoint.proceed();
            enrichObj(responce);
            log.info("method execute finished, use time:{}, responce:{}", stopWatch.getTime(), responce);
            return responce;
        } catch (Throwable e) {
            // Any Throwable from the method, enrichment or logging becomes an unchecked
            // RuntimeException with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    private void enrichObj(Object responce) {
        switch (responce) {
            // Without this case a pattern switch on a null result would throw
            // NullPointerException.
            case null -> {
                return;
            }
            case BaseResponce baseResponce -> {
                if (baseResponce.getSuccess()) {
                    // Only an empty code is replaced, so a code the method set itself is kept; for
                    // example, success with code "" becomes SUCCESS.
                    if (StringUtils.isEmpty(baseResponce.getResponseCode())) {
                        baseResponce.setResponseCode(ResponseCode.SUCCESS.name());
                    }
                } else {
                    if (StringUtils.isEmpty(baseResponce.getResponseCode())) {
                        baseResponce.setResponseCode(ResponseCode.BIZ_ERROR.name());
                    }
                }
            }
            // Results of any other type are returned untouched.
            default -> {
            }
        }
    }
}
