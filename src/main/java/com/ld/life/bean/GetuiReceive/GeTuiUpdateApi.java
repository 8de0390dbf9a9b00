/*
 * Mutable holder for one int type and five string values, read and written only through plain
 * getters and setters with no checks.
 */
package com.ld.life.bean.GetuiReceive;

public class GeTuiUpdateApi {

    /**
     * Reads 0 until set; the string fields stay null until set, and no setter rejects null or
     * empty values.
     */
    private int type;
    private String configApi;
    private String apiChange;
    private String apiQuanziChange;
    private String qiNiuApi;
    private String apiFeedBack;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConfigApi() {
        return configApi;
    }

    public void setConfigApi(String configApi) {
        this.configApi = configApi;
    }

    public String getApiChange() {
        return apiChange;
    }

    public void setApiChange(String apiChange) {
        this.apiChange = apiChange;
    }

    public String getApiQuanziChange() {
        return apiQuanziChange;
    }

    public void setApiQuanziChange(String apiQuanziChange) {
        this.apiQuanziChange = apiQuanziChange;
    }

    public String getQiNiuApi() {
        return qiNiuApi;
    }

    public void setQiNiuApi(String qiNiuApi) {
        this.qiNiuApi = qiNiuApi;
    }

    public String getApiFeedBack() {
        return apiFeedBack;
    }

    public void setApiFeedBack(String apiFeedBack) {
        this.apiFeedBack = apiFeedBack;
    }
}
