/*
 * Runs the connection side of an external service API. Settings come from model values that
 * parameters under a config folder can override. Headers merge the model's default headers with
 * caller headers, and an access token is obtained and renewed in the background. init sets the
 * config folder before the superclass init. onInit builds the headers and then calls
 * prepareAuthUtil, which, for any auth mode other than empty or NONE, loads an optional auth
 * script and schedules a timer. The timer reruns every ten seconds and requests a token once fewer
 * than sixty seconds remain before tokenTimeout.
 */
package net.norrano.model.engine.service;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.norrano.model.PSModelEnums;
import net.norrano.model.PSModelUtils;
import net.norrano.model.engine.IPSModelEngineHolder;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.plugin.IPSModelEngineScript;
import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.engine.service.client.IWebClientRep;
import net.norrano.model.engine.util.JsonUtils;
import net.norrano.model.service.IPSSubSysServiceAPI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.ContentType;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

public abstract class PSSubSysServiceAPIEngineBase<M extends IPSSubSysServiceAPI>
        extends PSSubSysServiceAPIEngineBaseBase<M> implements IPSSubSysServiceAPIEngine<M> {
    private static final Log log = LogFactory.getLog(PSSubSysServiceAPIEngineBase.class);

    /**
     * Merged result of the last setHeaders call, unmodifiable, or null when that merge was empty;
     * returned for non-auth requests.
     */
    private Map<String, Object> globalHeaderMap = null;
    /**
     * Headers taken from the model's header params, built on the first setHeaders call and reused
     * by every later one; unmodifiable.
     */
    private Map<String, Object> defaultHeaderMap = null;
    /**
     * Filled on first use by getWebClient(false) and cached.
     */
    private IWebClient<?, ?> iWebClient = null;
    /**
     * Token expiry as milliseconds since the epoch. A value of 0, the start value, counts as
     * already expired, so the next check renews.
     */
    private long tokenTimeout = 0;

    private String serviceType = null;
    private String serviceParam3 = null;
    private String serviceParam4 = null;
    private String authParam3 = null;
    private String authParam4 = null;

    /**
     * Optional script that performs authentication in place of the built-in client-credentials
     * flow; doRequestTokenReal prefers it when set.
     */
    private IPSModelEngineScript<?> authPSModelEngineScript = null;

    public PSSubSysServiceAPIEngineBase() {

    }

    /**
     * The folder is "subsysserviceapi." followed by the unique tag of the module and code name. It
     * is set before super.init so that any setting read through getConfigFolder during init uses
     * it.
     */
    @Override
    public void init(IPSModelEngineHolder iPSModelEngineHolder, String id, M iPSModelObject)
            throws Exception {
        setConfigFolder(
                "subsysserviceapi." + PSModelUtils.calcUniqueTag(iPSModelObject.getPSSystemModule(),
                        iPSModelObject.getCodeName()));
        super.init(iPSModelEngineHolder, id, iPSModelObject);
    }

    @Override
    protected void onPrepareSetting() throws Exception {

        // Each extra setting uses the parameter under the config folder, for example the key
        // <folder>.servicetype, and falls back to the model's own value.
        this.setServiceType(getPSModelEngineHolder()
                .getParam(getConfigFolder() + ".servicetype",
                        this.getPSModelObject().getServiceType()));
        this.setServiceParam3(getPSModelEngineHolder()
                .getParam(getConfigFolder() + ".serviceparam3",
                        this.getPSModelObject().getServiceParam3()));
        this.setServiceParam4(getPSModelEngineHolder()
                .getParam(getConfigFolder() + ".serviceparam4",
                        this.getPSModelObject().getServiceParam4()));
        this.setAuthParam3(getPSModelEngineHolder()
                .getParam(getConfigFolder() + ".authparam3",
                        this.getPSModelObject().getAuthParam3()));
        this.setAuthParam4(getPSModelEngineHolder()
                .getParam(getConfigFolder() + ".authparam4",
                        this.getPSModelObject().getAuthParam4()));

        // The base settings such as auth mode and client credentials are resolved by the
        // superclass after these five.
        super.onPrepareSetting();
    }

    @Override
    protected void onInit() throws Exception {
        // Passing null builds the default header map if needed and resets the global headers to
        // just those defaults.
        this.setHeaders(null);
        super.onInit();

        // Auth setup comes after the headers and the superclass init, because it reads the auth
        // mode and may start the renewal timer.
        this.prepareAuthUtil();
    }

    protected String getMethodScriptCode() {
        return this.getPSModelObject().getMethodScriptCode();
    }

    protected String getAuthScriptCode() {
        return this.getPSModelObject().getAuthScriptCode();
    }

    @Override
    public void setHeaders(Map<String, ?> headers) {
        // The default map is filled once; later calls, including those made after a token request,
        // reuse it unchanged.
        if (this.defaultHeaderMap == null) {
            Map<String, Object> defaultMap = new ConcurrentHashMap<>();
            if (this.getPSModelObject() != null) {
                ObjectNode objectNode = this.getPSModelObject()
                        .getHeaderParams();
                if (objectNode != null) {
                    Iterator<String> fields = objectNode.fieldNames();
                    if (fields != null) {
                        // Each field of the model's JSON header object becomes an entry mapping
                        // the field name to its text value.
                        while (fields.hasNext()) {
                            String strName = fields.next();
                            defaultMap.put(strName, objectNode.get(strName).textValue());
                        }
                    }
                }
            }
            this.defaultHeaderMap = Collections.unmodifiableMap(defaultMap);
        }
        Map<String, Object> map = new ConcurrentHashMap<>();

        // Caller headers are applied after the defaults, so a caller header with the same name
        // wins; for example defaults {A:1} plus {A:2,B:3} give {A:2,B:3}.
        map.putAll(this.defaultHeaderMap);
        if (headers != null) {
            map.putAll(headers);
        }

        // An empty merge is stored as null rather than an empty map, so getHeaders() can return
        // null when neither the model nor the caller supplies headers.
        if (map == null || map.size() == 0) {
            map = null;
            this.globalHeaderMap = null;
        } else {
            // Stored unmodifiable; to change headers, callers pass a new map to setHeaders instead
            // of editing the returned one.
            map = Collections.unmodifiableMap(map);
            this.globalHeaderMap = map;
        }

    }

    @Override
    public Map<String, ?> getHeaders(boolean bAuthMode) {
        // Auth mode gets only the model defaults, without headers passed to setHeaders such as the
        // Authorization header set after a token request; otherwise it gets the full merged map.
        if (bAuthMode) {
            return this.defaultHeaderMap;
        } else {
            return this.globalHeaderMap;
        }

    }

    @Override
    public Map<String, ?> getHeaders() {
        return this.getHeaders(false);
    }

    @Override
    public IWebClient<?, ?> getWebClient() {
        // Any failure while creating the client is rethrown as an unchecked PSModelEngineException
        // carrying the original message.
        try {
            return this.getWebClient(false);
        } catch (Exception ex) {
            throw new PSModelEngineException(this, String.format("WebClient对象无效，%1$s", ex.getMessage()), ex);
        }
    }

    /**
     * With bTryMode true it returns the current client, possibly null, and creates nothing.
     * Otherwise it creates the client on first use and caches it for later calls.
     */
    protected IWebClient<?, ?> getWebClient(boolean bTryMode) throws Exception {
        if (this.iWebClient == null && !bTryMode) {
            this.iWebClient = this.createWebClient();
            return this.iWebClient;
        }
        return this.iWebClient;
    }

    protected IWebClient<?, ?> createWebClient() throws Exception {
        // The client is obtained from the engine holder as an addin for this engine, with a null
        // code.
        return this.getPSModelEngineHolder().getPSModelEngineAddin(this, null, IWebClient.class);
    }

    @Override
    public long getTokenTimeout() {
        return this.tokenTimeout;
    }

    @Override
    public void setTokenTimeout(long tokenTimeout) {
        this.tokenTimeout = tokenTimeout;
    }

    @Override
    public void tokenExpireIn(int nSeconds) {
        // Turns seconds-from-now into an absolute expiry. For example, 3600 at time T gives T +
        // 3,600,000. Negative input leaves the timeout unchanged. The 1000L operand makes the
        // product long, so large second counts do not wrap as int.
        if (nSeconds >= 0) {
            this.setTokenTimeout(System.currentTimeMillis() + (nSeconds * 1000L));
        }
    }

    @Override
    public String getServiceType() {
        return serviceType;
    }

    protected void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String getServiceParam3() {
        return serviceParam3;
    }

    protected void setServiceParam3(String serviceParam3) {
        this.serviceParam3 = serviceParam3;
    }

    @Override
    public String getServiceParam4() {
        return serviceParam4;
    }

    protected void setServiceParam4(String serviceParam4) {
        this.serviceParam4 = serviceParam4;
    }

    @Override
    public String getAuthParam3() {
        return authParam3;
    }

    protected void setAuthParam3(String authParam3) {
        this.authParam3 = authParam3;
    }

    @Override
    public String getAuthParam4() {
        return authParam4;
    }

    protected void setAuthParam4(String authParam4) {
        this.authParam4 = authParam4;
    }

    protected void prepareAuthUtil() throws Exception {
        // With an empty or NONE auth mode the method returns before loading a script or starting
        // the timer, so no token is ever requested automatically.
        if (!StringUtils.hasLength(this.getAuthMode())
                || PSModelEnums.APIAuthMode.NONE.value.equals(this.getAuthMode())) {
            return;
        }

        // A script already set, for example by a subclass, is kept; otherwise one is loaded from
        // the auth script code.
        if (this.getAuthPSModelEngineScript() == null) {
            this.prepareAuthPSModelEngineScript();
        }

        // Passing true schedules the first check ten seconds ahead without requesting a token now.
        this.runAuthTimer(true);
    }

    protected IPSModelEngineScript<?> getAuthPSModelEngineScript() {
        return this.authPSModelEngineScript;
    }

    protected void setAuthPSModelEngineScript(IPSModelEngineScript<?> iPSModelEngineScript) {
        this.authPSModelEngineScript = iPSModelEngineScript;
    }

    protected void prepareAuthPSModelEngineScript() throws Exception {
        // Without auth script code the script stays null, and doRequestTokenReal then falls back
        // to the client-credentials flow or throws.
        if (!StringUtils.hasLength(this.getAuthScriptCode())) {
            return;
        }

        this.setAuthPSModelEngineScript(this.getPSModelEngineHolder().getPSModelEngineAddin(this,
                this.getAuthScriptCode(), IPSModelEngineScript.class));
    }

    @Override
    public void requestTokenIf(boolean bImmediately) {
        // Returns early while at least 60,000 ms remain. For example, a timeout at now + 90,000
        // skips the request, while now + 30,000 or a timeout of 0 requests one.
        if ((this.getTokenTimeout() - System.currentTimeMillis()) >= 60000) {
            return;
        }
        this.requestToken(bImmediately);
    }

    @Override
    public void requestToken() {
        this.requestToken(false);
    }

    @Override
    public void requestToken(boolean bImmediately) {
        // Immediate mode fetches a token now. On failure it logs the error, resets the timeout to
        // 0 and throws PSModelEngineException. Deferred mode only sets the timeout to 0, so the
        // next timer check or requestTokenIf sees the token as expired.
        if (bImmediately) {
            try {
                this.onRequestToken();
            } catch (Throwable ex) {
                log.error(String.format("外部服务接口[%1$s]认证发生异常，%2$s", this.getName(), ex.getMessage()), ex);
                this.setTokenTimeout(0);
                throw new PSModelEngineException(this, String.format("认证发生异常，%1$s", ex.getMessage()), ex);
            }
        } else {
            this.setTokenTimeout(0);
        }
    }

    protected void onRequestToken() throws Throwable {

        // The previous timeout is remembered so that the method can tell whether the request set
        // an expiry itself.
        long nLastTokenTimeout = this.getTokenTimeout();
        this.doRequestTokenReal();

        // If the request left the timeout unchanged, for example because no integer expires_in
        // came back, the default lifetime counts from now. With a default of 3,600,000 ms at time
        // T the result is T + 3,600,000.
        if (this.getTokenTimeout() == nLastTokenTimeout) {
            this.setTokenTimeout(System.currentTimeMillis() + this.getDefaultTokenTimeout());
        }
    }

    protected void doRequestTokenReal() throws Throwable {

        // A configured auth script takes precedence over the auth mode. Without a script, only
        // CLIENT_CREDENTIALS (matched ignoring case) is handled, and any other mode throws.
        if (this.getAuthPSModelEngineScript() == null) {

            if (PSModelEnums.APIAuthMode.CLIENT_CREDENTIALS.value
                    .equalsIgnoreCase(this.getAuthMode())) {
                this.doRequestToken_ClientCredentials();
                return;
            }

            throw new Exception(String.format("未定义认证处理逻辑"));

        }
        this.getAuthPSModelEngineScript().call();
    }

    protected void doRequestToken_ClientCredentials() throws Throwable {
        // The Basic credential is "clientId:clientSecret" encoded as UTF-8 and then Base64.
        String credentials = String.format("%1$s:%2$s", this.getClientId(), this.getClientSecret());
        byte[] credentialsBytes = credentials.getBytes(StandardCharsets.UTF_8);
        String encodedCredentials = Base64.getEncoder().encodeToString(credentialsBytes);

        String authorization = "Basic " + encodedCredentials;

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("grant_type", "client_credentials");

        Map<String, Object> headers = new LinkedHashMap<>();
        headers.put("Authorization", authorization);

        // Posts grant_type=client_credentials as a URL-encoded form to the access token URL
        // through the system engine's default web client, not through this engine's own client.
        IWebClientRep<String> rep = this.getPSModelEngineHolder().getPSSystemEngine()
                .getDefaultWebClient()
                .post(this.getAccessTokenUrl(), null, headers, null, body,
                        ContentType.APPLICATION_FORM_URLENCODED.getMimeType(), String.class,
                        null);

        // The response body is read as a JSON map. access_token is required, and token_type falls
        // back to "bearer" when empty.
        Map<String, Object> map = JsonUtils.asMap(rep.getBody());
        Object access_token = map.get("access_token");
        Object token_type = map.get("token_type");
        Object expires_in = map.get("expires_in");

        if (ObjectUtils.isEmpty(access_token)) {
            throw new Exception("认知结果未包含凭证信息");
        }
        if (ObjectUtils.isEmpty(token_type)) {
            token_type = "bearer";
        }
        // The same map is reused for the result: the Basic header is replaced by one such as
        // "Bearer <token>", with the type capitalized, and setHeaders merges it over the model
        // defaults.
        headers.clear();
        headers.put("Authorization",
                String.format("%1$s %2$s", StringUtils.capitalize(token_type.toString()), access_token));
        this.setHeaders(headers);
        // Only an Integer expires_in sets the expiry here; any other type leaves it to the default
        // applied by onRequestToken.
        if (expires_in instanceof Integer) {
            this.tokenExpireIn((Integer) expires_in);
        }
    }

    protected void runAuthTimer() {
        this.runAuthTimer(false);
    }

    protected void runAuthTimer(boolean bTimerOnly) {
        // Unless bTimerOnly is set, it runs one check and only logs a failure, to both the class
        // log and the system logger, so an error does not stop the rescheduling below.
        if (!bTimerOnly) {
            try {
                this.onAuthTimer();
            } catch (Throwable ex) {
                log.error(String.format("外部服务接口[%1$s]认证定时器处理发生异常，%2$s", this.getName(), ex.getMessage()), ex);
                this.getPSModelEngineHolder().getPSSystemLogger().error(this.getLogCat(),
                        String.format("外部服务接口[%1$s]认证定时器处理发生异常，%2$s", this.getName(), ex.getMessage()), ex);
            }
        }

        // Each run schedules the next one ten seconds later, tagged with the model id, so the
        // checks form a chain that repeats every ten seconds.
        this.getPSModelEngineHolder().getPSSystemEngine().threadRun(new Runnable() {
            @Override
            public void run() {
                PSSubSysServiceAPIEngineBase.this.runAuthTimer();
            }
        }, System.currentTimeMillis() + 10 * 1000, "AuthTimer_" + this.getPSModelObject().getId());
    }

    protected void onAuthTimer() throws Throwable {
        // Renews when fewer than getRenewTokenInterval milliseconds remain before tokenTimeout.
        // Failures from the immediate request propagate to runAuthTimer, which logs them.
        if ((this.getTokenTimeout() - System.currentTimeMillis()) >= this.getRenewTokenInterval()) {
            return;
        }
        this.requestToken(true);
    }

    /**
     * Renewal window of 60,000 ms; subclasses can override it to renew earlier or later.
     */
    protected long getRenewTokenInterval() {
        return 60000;
    }
}
