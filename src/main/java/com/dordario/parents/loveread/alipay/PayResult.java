/*
 * Copies the two keys out of the map at construction; a key missing from the map leaves its field
 * null.
 */
package com.dordario.parents.loveread.alipay;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns: resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Returns the result entry, not resultStatus.
     */
    public String getResultInfo() {
        return result;
    }
}
