/*
 * The shared front end of the web client addins. Every request overload fills in nulls and passes
 * the call to one abstract on* method per HTTP verb. The String-typed forms return the raw text.
 * The TypeReference forms always fetch text first and then parse it with the tolerant read mapper.
 * Upload and download pass their callback through as the tag. Service URL and header lookups go to
 * the owning engine when it is a service API engine. execute sends a verb name to the matching
 * handler.
 */
package net.norrano.model.engine.service.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinBase;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngineBase;

import org.springframework.util.StringUtils;

/**
 * Web客户端基础对象
 * <p>
 * 各请求重载转至 on* 处理:params 填充地址中的 {var} 模板,queries(Map)为查询参数,data 为请求内容,options 为处理标记。
 * 简短形式返回文本内容;TypeReference 形式以 getMapper() 转换文本内容。服务地址及全局请求头取自所属外部服务接口引擎。
 *
 * @param <E> 所属引擎
 * @param <M> 插件数据
 */
public abstract class WebClientBase<E extends IPSModelEngine<?>, M> extends PSModelEngineAddinBase<E, M> implements IWebClient<E, M> {

	/**
	 * Reads responses and ignores JSON properties that the target type does not declare, so extra
	 * server fields do not break parsing.
	 */
	private final static ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Writes request content with Jackson's default settings.
	 */
	private final static ObjectMapper OUTMAPPER = new ObjectMapper();

	/**
	 * 获取读取响应内容的对象映射
	 * @return
	 */
	public static ObjectMapper getMapper() {
		return MAPPER;
	}

	/**
	 * 获取输出请求内容的对象映射
	 * @return
	 */
	public static ObjectMapper getOutMapper() {
		return OUTMAPPER;
	}

	/**
	 * 获取服务地址,所属引擎为外部服务接口(或系统功能组件)引擎时为其服务地址,否则为空
	 */
	@Override
	public String getServiceUrl() {
		// Any service API engine base type qualifies, so a subclass of that base also supplies its
		// URL; any other owning engine gives null.
		if (this.getPSModelEngine() instanceof IPSSubSysServiceAPIEngineBase) {
			return ((IPSSubSysServiceAPIEngineBase<?>) this.getPSModelEngine()).getServiceUrl();
		}
		return null;
	}

	/**
	 * 获取全局请求头,所属引擎为外部服务接口引擎时为其请求头,否则为空
	 */
	@Override
	public Map<String, ?> getHeaders() {
		// This needs the narrower IPSSubSysServiceAPIEngine type, which a plain service API engine
		// base does not satisfy, and then returns null.
		if (this.getPSModelEngine() instanceof IPSSubSysServiceAPIEngine) {
			return ((IPSSubSysServiceAPIEngine<?>) this.getPSModelEngine()).getHeaders();
		}
		return null;
	}

	@Override
	public Map<String, ?> getHeaders(boolean bLogin) {
		// bLogin is passed to the engine unchanged; engines of other types give null.
		if (this.getPSModelEngine() instanceof IPSSubSysServiceAPIEngine) {
			return ((IPSSubSysServiceAPIEngine<?>) this.getPSModelEngine()).getHeaders(bLogin);
		}
		return null;
	}

	/**
	 * 获取查询参数文本,如 "a=1&b=x%20y"
	 * @param queries 参数
	 * @param bWithPrefix 是否加前缀 "?"
	 * @return
	 */
	protected String getUrlParams(Map<String, ?> queries, boolean bWithPrefix) {
		// Entries follow the map's iteration order, and keys and values are form-encoded as UTF-8.
		// For example, {a=1, b="x y", c=null} gives "a=1&b=x+y&c=". A null or empty map gives ""
		// with no "?", even when bWithPrefix is true.
		StringBuilder sb = new StringBuilder();
		if (queries != null) {
			for (Map.Entry<String, ?> entry : queries.entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8));
				sb.append("=");
				if (entry.getValue() != null) {
					sb.append(URLEncoder.encode(entry.getValue().toString(), StandardCharsets.UTF_8));
				}
			}
		}
		if (bWithPrefix && sb.length() > 0) {
			sb.insert(0, "?");
		}
		return sb.toString();
	}

	/**
	 * 将文本响应按类型引用转换
	 * @param rep
	 * @param typeRef
	 * @return
	 * @throws Exception
	 */
	protected <T> IWebClientRep<T> getWebClientRep(IWebClientRep<String> rep, TypeReference<T> typeRef) throws Exception {
		// A null or empty body becomes null without parsing. Otherwise parse errors propagate from
		// readValue. Headers and status code are copied over unchanged.
		T body = StringUtils.hasLength(rep.getBody()) ? getMapper().readValue(rep.getBody(), typeRef) : null;
		return new WebClientRep<T>(body, rep.getHeaders(), rep.getStatusCode());
	}

	/**
	 * strUri may hold {var} placeholders filled from uriParams. queries become query parameters,
	 * and objTag carries processing options. A subclass decides how these are applied.
	 */
	protected abstract <T> IWebClientRep<T> onGet(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable;

	/**
	 * body is the request content and strContentType its media type. The short overloads pass null
	 * for the content type, leaving the default to the subclass.
	 */
	protected abstract <T> IWebClientRep<T> onPost(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable;

	protected abstract <T> IWebClientRep<T> onPut(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable;

	protected abstract <T> IWebClientRep<T> onPatch(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable;

	protected abstract <T> IWebClientRep<T> onDelete(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable;

	/**
	 * objFile is the entity to send. objTag receives the callback given to upload.
	 */
	protected abstract IWebClientRep<?> onUpload(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object objFile, Object objTag) throws Throwable;

	/**
	 * objFile is the target entity for the downloaded content. objTag receives the callback given
	 * to download.
	 */
	protected abstract IWebClientRep<?> onDownload(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object objFile, Object objTag) throws Throwable;

	protected abstract <T> IWebClientRep<T> onHead(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable;

	@Override
	public IWebClientRep<String> get(String url) throws Throwable {
		// The short GET forms fill the missing parameters with null and ask for a String body with
		// no options. Each one ends up in the full Class form, which calls onGet.
		return this.get(url, null, null, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> get(String url, Map<String, ?> params) throws Throwable {
		return this.get(url, params, null, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> get(String url, Map<String, ?> params, Map<String, ?> headers) throws Throwable {
		return this.get(url, params, headers, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> get(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries) throws Throwable {
		return this.get(url, params, headers, queries, String.class, null);
	}

	@Override
	public <T> IWebClientRep<T> get(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Class<T> clazz, Object options) throws Throwable {
		return this.onGet(url, params, headers, queries, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> get(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, TypeReference<T> typeRef, Object options) throws Throwable {
		// onGet is always asked for a String here, whatever T is. The text is then parsed into T.
		return this.getWebClientRep(this.onGet(url, params, headers, queries, String.class, options), typeRef);
	}

	@Override
	public IWebClientRep<String> post(String url, Object data) throws Throwable {
		// The short POST forms pass null content type and null options, and ask for a String body.
		return this.post(url, null, null, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> post(String url, Map<String, ?> params, Object data) throws Throwable {
		return this.post(url, params, null, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> post(String url, Map<String, ?> params, Map<String, ?> headers, Object data) throws Throwable {
		return this.post(url, params, headers, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> post(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data) throws Throwable {
		return this.post(url, params, headers, queries, data, null, String.class, null);
	}

	@Override
	public <T> IWebClientRep<T> post(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, Class<T> clazz, Object options) throws Throwable {
		return this.onPost(url, params, headers, queries, data, contentType, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> post(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, TypeReference<T> typeRef, Object options) throws Throwable {
		// The text response is parsed into T after onPost returns.
		return this.getWebClientRep(this.onPost(url, params, headers, queries, data, contentType, String.class, options), typeRef);
	}

	@Override
	public IWebClientRep<String> put(String url, Object data) throws Throwable {
		// The short PUT forms mirror POST: null content type, null options and a String body.
		return this.put(url, null, null, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> put(String url, Map<String, ?> params, Object data) throws Throwable {
		return this.put(url, params, null, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> put(String url, Map<String, ?> params, Map<String, ?> headers, Object data) throws Throwable {
		return this.put(url, params, headers, null, data, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> put(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data) throws Throwable {
		return this.put(url, params, headers, queries, data, null, String.class, null);
	}

	@Override
	public <T> IWebClientRep<T> put(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, Class<T> clazz, Object options) throws Throwable {
		return this.onPut(url, params, headers, queries, data, contentType, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> put(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, TypeReference<T> typeRef, Object options) throws Throwable {
		return this.getWebClientRep(this.onPut(url, params, headers, queries, data, contentType, String.class, options), typeRef);
	}

	@Override
	public IWebClientRep<String> delete(String url) throws Throwable {
		// The short DELETE forms mirror GET and carry no request body.
		return this.delete(url, null, null, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> delete(String url, Map<String, ?> params) throws Throwable {
		return this.delete(url, params, null, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> delete(String url, Map<String, ?> params, Map<String, ?> headers) throws Throwable {
		return this.delete(url, params, headers, null, String.class, null);
	}

	@Override
	public IWebClientRep<String> delete(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries) throws Throwable {
		return this.delete(url, params, headers, queries, String.class, null);
	}

	@Override
	public <T> IWebClientRep<T> delete(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Class<T> clazz, Object options) throws Throwable {
		return this.onDelete(url, params, headers, queries, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> delete(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, TypeReference<T> typeRef, Object options) throws Throwable {
		return this.getWebClientRep(this.onDelete(url, params, headers, queries, String.class, options), typeRef);
	}

	@Override
	public <T> IWebClientRep<T> patch(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, Class<T> clazz, Object options) throws Throwable {
		// PATCH and HEAD have only the full forms, with no short overloads.
		return this.onPatch(url, params, headers, queries, data, contentType, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> patch(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, TypeReference<T> typeRef, Object options) throws Throwable {
		return this.getWebClientRep(this.onPatch(url, params, headers, queries, data, contentType, String.class, options), typeRef);
	}

	@Override
	public <T> IWebClientRep<T> head(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Class<T> clazz, Object options) throws Throwable {
		return this.onHead(url, params, headers, queries, clazz, options);
	}

	@Override
	public <T> IWebClientRep<T> head(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, TypeReference<T> typeRef, Object options) throws Throwable {
		// A HEAD reply usually has no body, and an empty body becomes null.
		return this.getWebClientRep(this.onHead(url, params, headers, queries, String.class, options), typeRef);
	}

	@Override
	public IWebClientRep<?> upload(String url, Object entity) throws Throwable {
		// The short upload forms pass null for any missing maps and for the callback.
		return this.upload(url, null, null, null, entity, null);
	}

	@Override
	public IWebClientRep<?> upload(String url, Map<String, ?> params, Object entity) throws Throwable {
		return this.upload(url, params, null, null, entity, null);
	}

	@Override
	public IWebClientRep<?> upload(String url, Map<String, ?> params, Map<String, ?> headers, Object entity) throws Throwable {
		return this.upload(url, params, headers, null, entity, null);
	}

	@Override
	public IWebClientRep<?> upload(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object entity) throws Throwable {
		return this.upload(url, params, headers, queries, entity, null);
	}

	/**
	 * 回调对象作为处理标记传入
	 */
	@Override
	public IWebClientRep<?> upload(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object entity, Object callback) throws Throwable {
		return this.onUpload(url, params, headers, queries, entity, callback);
	}

	@Override
	public IWebClientRep<?> download(String url, Object entity) throws Throwable {
		// The short download forms pass null for any missing maps and for the callback.
		return this.download(url, null, null, null, entity, null);
	}

	@Override
	public IWebClientRep<?> download(String url, Map<String, ?> params, Object entity) throws Throwable {
		return this.download(url, params, null, null, entity, null);
	}

	@Override
	public IWebClientRep<?> download(String url, Map<String, ?> params, Map<String, ?> headers, Object entity) throws Throwable {
		return this.download(url, params, headers, null, entity, null);
	}

	@Override
	public IWebClientRep<?> download(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object entity) throws Throwable {
		return this.download(url, params, headers, queries, entity, null);
	}

	/**
	 * 回调对象作为处理标记传入
	 */
	@Override
	public IWebClientRep<?> download(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object entity, Object callback) throws Throwable {
		return this.onDownload(url, params, headers, queries, entity, callback);
	}

	/**
	 * 按请求方法(GET、POST、PUT、PATCH、DELETE、HEAD,不区分大小写)执行
	 */
	@Override
	public <T> IWebClientRep<T> execute(String method, String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, Class<T> clazz, Object options) throws Throwable {
		// A null method becomes "", which falls to the default branch. Matching ignores case, so
		// "post" calls onPost.
		String strMethod = (method == null) ? "" : method.toUpperCase();
		switch (strMethod) {
		case "GET":
			return this.onGet(url, params, headers, queries, clazz, options);
		case "POST":
			return this.onPost(url, params, headers, queries, data, contentType, clazz, options);
		case "PUT":
			return this.onPut(url, params, headers, queries, data, contentType, clazz, options);
		case "PATCH":
			return this.onPatch(url, params, headers, queries, data, contentType, clazz, options);
		case "DELETE":
			return this.onDelete(url, params, headers, queries, clazz, options);
		case "HEAD":
			return this.onHead(url, params, headers, queries, clazz, options);
		default:
			// Upload and download have no verb here, so those names also end in this exception.
			// The message shows the method as it was passed in.
			throw new PSModelEngineAddinException(this, String.format("未支持的请求方法[%1$s]", method));
		}
	}

	@Override
	public <T> IWebClientRep<T> execute(String method, String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Object data, String contentType, TypeReference<T> typeRef, Object options) throws Throwable {
		// The inner call asks for String, so the handler returns text that is then parsed into T.
		// An unsupported method still throws before any parsing.
		return this.getWebClientRep(this.execute(method, url, params, headers, queries, data, contentType, String.class, options), typeRef);
	}
}
