/*
 * Resolves the common connection settings of a service API engine. For each setting it reads a
 * parameter named by the config folder plus a key and falls back to the model object's own value.
 * The result is stored in a field that the matching getter returns. onPrepareSetting fills every
 * field and then calls the superclass, and PSSubSysServiceAPIEngineBase resolves its extra
 * settings the same way before delegating here.
 */
package net.norrano.model.engine.service;

import net.norrano.model.engine.PSModelEngineBase;
import net.norrano.model.service.IPSSubSysServiceAPIBase;

public abstract class PSSubSysServiceAPIEngineBaseBase<T extends IPSSubSysServiceAPIBase>
        extends PSModelEngineBase<T> implements IPSSubSysServiceAPIEngineBase<T> {

    private String serviceUrl = null;
    private String clientId = null;
    private String clientSecret = null;
    private String authMode = null;
    private String accessTokenUrl = null;
    private String authParam = null;
    private String authParam2 = null;
    private String serviceParam = null;
    private String serviceParam2 = null;
    /**
     * Default token lifetime in milliseconds, set in onPrepareSetting from a setting given in
     * seconds.
     */
    private int nDefaultTokenTimeout = 0;

    public PSSubSysServiceAPIEngineBaseBase() {

    }

    @Override
    protected void onPrepareSetting() throws Exception {
        // Keys take the form <folder>.serviceurl and so on. The service URL falls back to the
        // model's service path, and the client and token settings fall back to the model's auth
        // fields.
        this.setServiceUrl(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_SERVICEURL,
                this.getPSSubSysServiceAPIBase().getServicePath()));
        this.setServiceParam(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_SERVICEPARAM,
            this.getPSSubSysServiceAPIBase().getServiceParam()));
        this.setServiceParam2(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_SERVICEPARAM2,
            this.getPSSubSysServiceAPIBase().getServiceParam2()));
        this.setAuthMode(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_AUTHMODE,
                this.getPSSubSysServiceAPIBase().getAuthMode()));
        this.setAccessTokenUrl(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_ACCESSTOKENURL,
            this.getPSSubSysServiceAPIBase().getAuthAccessTokenUrl()));
        this.setClientId(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_CLIENTID,
            this.getPSSubSysServiceAPIBase().getAuthClientId()));
        this.setClientSecret(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_CLIENTSECRET,
            this.getPSSubSysServiceAPIBase().getAuthClientSecret()));
        this.setAuthParam(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_AUTHPARAM,
            this.getPSSubSysServiceAPIBase().getAuthParam()));
        this.setAuthParam2(getPSModelEngineHolder().getParam(getConfigFolder() + "." + PARAM_AUTHPARAM2,
            this.getPSSubSysServiceAPIBase().getAuthParam2()));
        // The timeout is read in seconds under the key tokentimeout, with the model's auth timeout
        // as fallback. Zero or a negative value means 3600 seconds, so the stored default becomes
        // 3,600,000 ms; a value of 120 gives 120,000.
        int nSecond = getPSModelEngineHolder().getParam(getConfigFolder() + "." + "tokentimeout",
            this.getPSSubSysServiceAPIBase().getAuthTimeout());
        if (nSecond <= 0) {
            nSecond = 3600;
        }
        this.setDefaultTokenTimeout(nSecond * 1000);

        // The superclass's own settings are prepared only after all fields here are filled.
        super.onPrepareSetting();
    }

    @Override
    protected void onInit() throws Exception {
        super.onInit();
    }

    /**
     * Casts the model object to the base API type that every setting above falls back to.
     */
    private IPSSubSysServiceAPIBase getPSSubSysServiceAPIBase() {
        return (IPSSubSysServiceAPIBase) this.getPSModelObject();
    }

    @Override
    public String getServiceUrl() {
        return serviceUrl;
    }

    protected void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public String getServiceParam() {
        return serviceParam;
    }

    protected void setServiceParam(String serviceParam) {
        this.serviceParam = serviceParam;
    }

    @Override
    public String getServiceParam2() {
        return serviceParam2;
    }

    protected void setServiceParam2(String serviceParam2) {
        this.serviceParam2 = serviceParam2;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    protected void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    protected void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public String getAuthMode() {
        return authMode;
    }

    protected void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    @Override
    public String getAuthParam() {
        return authParam;
    }

    protected void setAuthParam(String authParam) {
        this.authParam = authParam;
    }

    @Override
    public String getAuthParam2() {
        return authParam2;
    }

    protected void setAuthParam2(String authParam2) {
        this.authParam2 = authParam2;
    }

    @Override
    public String getAccessTokenUrl() {
        return accessTokenUrl;
    }

    protected void setAccessTokenUrl(String accessTokenUrl) {
        this.accessTokenUrl = accessTokenUrl;
    }

    @Override
    public int getDefaultTokenTimeout() {
        return nDefaultTokenTimeout;
    }

    protected void setDefaultTokenTimeout(int nDefaultTokenTimeout) {
        this.nDefaultTokenTimeout = nDefaultTokenTimeout;
    }
}
