/*
 * Plain result holder with a success flag and a response code string; toString prints both, as
 * RPCExample's main shows.
 */
package com.alratia.base.responce;

/**
 * BaseResponce
 */
public class BaseResponce {

    private boolean success;

    /**
     * Stays null unless set; the tests expect the RPC aspect to fill it only when it is blank.
     */
    private String responseCode;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "BaseResponce{success=" + success + ", responseCode=" + responseCode + "}";
    }
}
