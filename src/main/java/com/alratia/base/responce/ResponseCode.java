/*
 * Two outcome codes whose names the tests expect as BaseResponce response codes.
 */
package com.alratia.base.responce;

/**
 * ResponseCode
 */
public enum ResponseCode {
    SUCCESS,
    BIZ_ERROR
}
