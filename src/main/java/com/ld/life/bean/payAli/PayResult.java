/*
 * Copies three entries out of a string map at construction and exposes them read-only, since no
 * setters exist.
 */
package com.ld.life.bean.payAli;

import java.util.Map;

/**
 * The pay SDK's answer, a map of resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns early and leaves all three fields null; a key absent from the map also
     * yields null from get.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
