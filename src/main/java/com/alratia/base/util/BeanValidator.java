/*
 * Runs Jakarta Bean Validation on one object and throws a ConstraintViolationException holding
 * every violation; a null object is skipped and passes.
 */
package com.alratia.base.util;

import jakarta.validation.ConstraintViolationException;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

/**
 * BeanValidator
 */
public class BeanValidator {

    /**
     * Built once and shared, since a Validator instance is thread-safe.
     */
    private static final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    public static void validateObject(Object object) {
        if (object == null) {
            return;
        }
        var violations = validator.validate(object);
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
    }
}
