package com.prinevia.masterapp.server;

/**
 * The server's answer to the daily-task request.
 */
public class GetDailyTaskResponse {
    /**
     * Gson fills these fields by name. An absent field stays false or null.
     */
    private boolean status;
    /** The newest version code of the app. */
    private String code;
    private String joinTelegram;
    private String interstitialId;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getJoinTelegram() {
        return joinTelegram;
    }

    public String getInterstitialId() {
        return interstitialId;
    }
}
