/*
 * Sends HTTP requests for the engine over Apache HttpClient and turns the replies into
 * WebClientRep results. Each on* hook follows the same path. It builds the full URI from the
 * service URL, "{name}" placeholders and a query string, then opens a fresh default client. It
 * adds per-call headers and then any global headers the call did not set, and executes. Any
 * non-2xx status is turned into an exception by createWebClientResponseException. Response headers
 * are copied into a multi-value map, and the body is returned as text, mapped to a type, streamed
 * to a target or, for HEAD, dropped. POST, PUT and PATCH bodies are encoded by getHttpEntity,
 * which uses getFormData for form posts.
 */
package net.norrano.model.engine.service.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;
import net.norrano.model.engine.util.IEntity;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringSubstitutor;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Binds the base class's type parameters to IPSModelEngine<?> and Object. It keeps no connection
 * state between calls, because each hook creates and closes its own client.
 */
public class WebClient extends WebClientBase<IPSModelEngine<?>, Object>{

	/**
	 * Used only by createWebClientResponseException, to log a failure to read or parse an error
	 * body without hiding the HTTP error itself.
	 */
	private static final Log log = LogFactory.getLog(WebClient.class);

	/**
	 * Returns null for every objClass, so no proxy client is produced through this class.
	 */
	@Override
	public <T> T getProxyClient(Class<?> objClass) {
		return null;
	}

	@Override
	protected <T> IWebClientRep<T> onGet(String strUri, Map<String, ?> uriParams, Map<String, ?> headers,
			Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable {

		try {
			// Plain concatenation with no separator added, so strUri must begin with "/" unless
			// the service URL already ends with one.
			if(StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}
			
			if (uriParams != null) {
				// Substitution runs after the prefix is added, so "{name}" placeholders in the
				// service URL are replaced too. Names missing from uriParams stay in the URI as
				// written, and values are inserted without any encoding by this code.
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			if (queries != null) {
				// An empty result adds nothing, so the URI never ends in a stray "?" or "&".
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					// Picks the joiner by whether the URI already has a query. For example,
					// "/a?x=1" plus "b=2" becomes "/a?x=1&b=2", while "/a" becomes "/a?b=2".
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			// The client is closed when this block exits, so the body and headers must be fully
			// read before returning from inside it.
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpGet request = new HttpGet(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						// Header values are cast to String. A value of any other type throws
						// ClassCastException, which the outer catch wraps like any request
						// failure.
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						// Global headers are added after the per-call ones, and only for names the
						// call did not set, so a per-call header overrides a global one.
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}
				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				// Everything outside 200–299 is rejected, including 1xx and 3xx codes that reach
				// this point. The thrown exception carries the error body and may carry a
				// server-supplied message.
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}
				
				// The whole body is read into memory. The body is null when the response has no
				// entity and an empty string when the entity has no content.
				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				// Headers keep the server's order. A repeated name, such as two Set-Cookie lines,
				// becomes one key with a list of two values.
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}
				
				// This test is true for String and for its supertypes such as Object or
				// CharSequence. Asking for Object therefore yields the raw text, not a parsed JSON
				// tree.
				if(responseType.isAssignableFrom(String.class)) {
					return new WebClientRep<T>((T)responseBody, headersMap, statusCode);
				}
				else {
					// A null or empty body gives a null value instead of a Jackson parse error. A
					// non-empty body that does not match responseType throws, and the exception is
					// wrapped below.
					return new WebClientRep<T>(!StringUtils.hasLength(responseBody) ? null : (T)this.getMapper().readValue(responseBody, responseType), headersMap, statusCode);
				}
			}
		} catch (Throwable ex) {
			// Each failure, including the WebClientResponseException from a bad status, is first
			// given to rethrow. Only if that returns is it wrapped in a new exception whose
			// message is a fixed prefix plus the cause's message.
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	}
	
	/**
	 * Same URI, header and response handling as onGet, plus an optional request body encoded by
	 * getHttpEntity from strContentType.
	 */
	@Override
	protected <T> IWebClientRep<T> onPost(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable {
		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpPost request = new HttpPost(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				// A null body sends no entity at all. A null body never reaches getHttpEntity from
				// here.
				if (body != null) {
					request.setEntity(this.getHttpEntity(strContentType, body));
				}
				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}

				if(responseType.isAssignableFrom(String.class)) {
					return new WebClientRep<T>((T)responseBody, headersMap, statusCode);
				}
				else {
					return new WebClientRep<T>(!StringUtils.hasLength(responseBody) ? null : (T)this.getMapper().readValue(responseBody, responseType), headersMap, statusCode);
				}
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}
	}
	
	/**
	 * PUT counterpart of onPost. It follows the same steps, and only the request class differs.
	 */
	@Override
	protected <T> IWebClientRep<T> onPut(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpPut request = new HttpPut(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				if (body != null) {
					request.setEntity(this.getHttpEntity(strContentType, body));
				}
				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}

				if(responseType.isAssignableFrom(String.class)) {
					return new WebClientRep<T>((T)responseBody, headersMap, statusCode);
				}
				else {
					return new WebClientRep<T>(!StringUtils.hasLength(responseBody) ? null : (T)this.getMapper().readValue(responseBody, responseType), headersMap, statusCode);
				}
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	
	}
	
	/**
	 * PATCH counterpart of onPost, with the same URI building, body encoding, status check and
	 * response mapping.
	 */
	@Override
	protected <T> IWebClientRep<T> onPatch(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object body, String strContentType, Class<T> responseType, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpPatch request = new HttpPatch(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				if (body != null) {
					request.setEntity(this.getHttpEntity(strContentType, body));
				}
				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}

				if(responseType.isAssignableFrom(String.class)) {
					return new WebClientRep<T>((T)responseBody, headersMap, statusCode);
				}
				else {
					return new WebClientRep<T>(!StringUtils.hasLength(responseBody) ? null : (T)this.getMapper().readValue(responseBody, responseType), headersMap, statusCode);
				}
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	
	}
	
	/**
	 * Sends no request body. Apart from the verb, it builds the URI and headers exactly as onGet
	 * does.
	 */
	@Override
	protected <T> IWebClientRep<T> onDelete(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpDelete request = new HttpDelete(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				// DELETE replies are read and mapped as in onGet: a String type gets an empty body as
				// an empty string, a typed response gets null for an empty body or none.
				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}

				if(responseType.isAssignableFrom(String.class)) {
					return new WebClientRep<T>((T)responseBody, headersMap, statusCode);
				}
				else {
					return new WebClientRep<T>(!StringUtils.hasLength(responseBody) ? null : (T)this.getMapper().readValue(responseBody, responseType), headersMap, statusCode);
				}
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	}
	
	/**
	 * Builds the URI and headers as onGet does. responseType takes no part in the result.
	 */
	@Override
	protected <T> IWebClientRep<T> onHead(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Class<T> responseType, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}
			
			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpHead request = new HttpHead(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}
				// HEAD replies carry no body; only the status and headers are returned.
				return new WebClientRep<T>(null, headersMap, statusCode);
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	}
	
	/**
	 * Posts a multipart form with a single part named "file". The reply body is always returned as
	 * a String, whatever the server's content type.
	 */
	@Override
	protected IWebClientRep<?> onUpload(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object objFile, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}

			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpPost request = new HttpPost(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}

				// A File part is sent as application/octet-stream under the file's own name, so
				// the server receives a filename.
				if (objFile instanceof File) {
					File file = (File) objFile;
					HttpEntity entity = MultipartEntityBuilder.create().addBinaryBody("file", file, ContentType.DEFAULT_BINARY, file.getName()).build();
					request.setEntity(entity);
				} 
				else if(objFile instanceof InputStream){
					// A stream part is added with no file name. This code never closes the stream,
					// so the caller keeps ownership of it.
					InputStream inputStream = (InputStream) objFile;
					HttpEntity entity = MultipartEntityBuilder.create().addBinaryBody("file", inputStream).build();
					request.setEntity(entity);
				}
				else {
					// Any other object, including null, fails before the request is executed. The
					// exception is wrapped by the catch below like any other error.
					throw new Exception("无法识别的文件对象");
				}

				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				String responseBody = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity());

				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}
				return new WebClientRep<String>(responseBody, headersMap, statusCode);
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	}
	
	/**
	 * Downloads with GET into a File or an OutputStream. It returns the name taken from
	 * Content-Disposition, or null, as the value.
	 */
	@Override
	protected IWebClientRep<?> onDownload(String strUri, Map<String, ?> uriParams, Map<String, ?> headers, Map<String, ?> queries, Object objFile, Object objTag) throws Throwable {

		try {
			if (StringUtils.hasLength(this.getServiceUrl())) {
				strUri = String.format("%1$s%2$s", this.getServiceUrl(), strUri);
			}

			if (uriParams != null) {
				StringSubstitutor sub = new StringSubstitutor(uriParams);
				sub.setVariablePrefix("{");
				sub.setVariableSuffix("}");
				strUri = sub.replace(strUri);
			}
			
			if (queries != null) {
				String strQueryParam = this.getUrlParams(queries, false);
				if(StringUtils.hasLength(strQueryParam)) {
					if(strUri.indexOf("?") == -1) {
						strUri = strUri + "?";
					}
					else {
						strUri = strUri + "&";
					}
					
					strUri = strUri + strQueryParam;
				}
			}

			try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
				HttpGet request = new HttpGet(strUri);
				if (headers != null) {
					for (String strHeader : headers.keySet()) {
						request.addHeader(strHeader, (String) headers.get(strHeader));
					}
				}

				Map<String, ?> globalHeaders = this.getHeaders();
				if (globalHeaders != null) {
					for (String strHeader : globalHeaders.keySet()) {
						if (!request.containsHeader(strHeader)) {
							request.addHeader(strHeader, (String) globalHeaders.get(strHeader));
						}
					}
				}
	
				File file = null;
				OutputStream outputStream = null;
				Writer writer = null;
				// The target type is checked before the request is executed, so an unusable target
				// costs no network call.
				if (objFile instanceof File) {
					file = (File) objFile;
				} 
				else if(objFile instanceof OutputStream){
					outputStream = (OutputStream) objFile;
				}
				else{
					throw new Exception("无法识别的文件输出对象");
				}

				HttpResponse response = httpClient.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode < 200 || statusCode >= 300) {
					String statusText = response.getStatusLine().getReasonPhrase();
					throw this.createWebClientResponseException(statusCode, statusText, response);
				}

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// outputStream is null only when a File was given, because the else branch
					// above throws for anything else.
					if(outputStream == null) {
						try(InputStream  inStream = entity.getContent()){
							// Commons IO creates missing parent directories and overwrites an
							// existing file with the downloaded bytes.
							FileUtils.copyInputStreamToFile(inStream, file);
						}	
					}
					else {
						try (InputStream inStream = entity.getContent()) {
							// Bytes are copied in chunks, so large downloads are not held in
							// memory. The caller's stream is neither flushed nor closed here.
							IOUtils.copyLarge(inStream, outputStream);
						}
					}
					
				}

				// Releases whatever is left of the entity after the copy. With a null entity this
				// call does nothing, and no file or stream is written.
				EntityUtils.consume(entity);
				
				MultiValueMap<String, String> headersMap = null;
				if (response.getAllHeaders() != null) {
					headersMap = new LinkedMultiValueMap<String, String>();
					for (Header header : response.getAllHeaders()) {
						headersMap.add(header.getName(), header.getValue());
					}
				}
				
				String strFileName = null;
				// The lookup matches the header name exactly as the server spelled it in the
				// response.
				List<String> list = headersMap.get("Content-Disposition");
				if(!ObjectUtils.isEmpty(list)){
					strFileName = list.get(0);
					// Only the exact prefix "attachment;filename=" with no space is stripped. For
					// example, "attachment;filename=a.txt" gives "a.txt", while "attachment;
					// filename=\"a.txt\"" is returned whole, quotes included.
					if(strFileName.indexOf("attachment;filename=") == 0) {
						strFileName = strFileName.substring("attachment;filename=".length());
					}
				}
				return new WebClientRep<String>(strFileName, headersMap, statusCode);
			}
		} catch (Throwable ex) {
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("请求发生异常，%1$s", ex.getMessage()), ex);
		}

	}
	
    /**
     * Builds the exception that the request hooks throw for a non-2xx status. The error body is
     * kept in full. If the body is a JSON object with a non-null "message", that text replaces the
     * reason phrase. Example: 404 "Not Found" with body {"message":"no item"} gives status text
     * "no item".
     */
    protected WebClientResponseException createWebClientResponseException(int statusCode, String statusText, HttpResponse response) {
		String responseBody = null;
		if(response!=null) {
			try {
				// With no entity, EntityUtils.toString throws IllegalArgumentException. That error
				// is only logged, and responseBody stays null.
				responseBody = EntityUtils.toString(response.getEntity());
			} catch (Exception ex) {
				log.error(ex);
			}
			
			// The body must start with "{" at its very first character. Leading whitespace, a JSON
			// array or plain text skips parsing, and the reason phrase is kept.
			if(StringUtils.hasLength(responseBody) && responseBody.indexOf("{")==0) {
				try {
					JsonNode jsonNode = this.getMapper().readTree(responseBody);
					// Arrays and scalar JSON values are ignored here. A "message" that is JSON
					// null also keeps the reason phrase.
					if(jsonNode instanceof ObjectNode) {
						JsonNode messageNode = jsonNode.get("message");
						if(messageNode!=null && !messageNode.isNull()) {
							statusText = messageNode.asText();
						}
					}
				} catch (Exception ex) {
					// A body that starts with "{" but is not valid JSON is logged, and the reason
					// phrase is kept.
					log.error(ex);
				}
			}
		}
		
		// Returned rather than thrown, so each caller decides where to throw it.
		return new WebClientResponseException(this, statusCode, statusText, responseBody);
    }
	
	
	/**
	 * 获取请求内容
	 * 
	 * @param body
	 * @return
	 * @throws Exception
	 */
	protected HttpEntity getHttpEntity(String strContentType, Object body) throws Exception {
		// JSON
		if (ObjectUtils.isEmpty(strContentType) || strContentType.equals(ContentType.APPLICATION_JSON.getMimeType())) {
			// JSON is the default when no content type is given. A String body is sent as is, with
			// no check that it is JSON. Other objects are serialized with getOutMapper, not the
			// getMapper used for reading replies. Matching is exact, so
			// "application/json;charset=UTF-8" fits no branch and reaches the final throw.
			String strBody = null;
			if(body instanceof String) {
				strBody = (String)body;
			}
			else {
				strBody = this.getOutMapper().writeValueAsString(body);
			}
			return new StringEntity(strBody, ContentType.create(ContentType.APPLICATION_JSON.getMimeType(), "UTF-8"));
		}

		// Form bodies are percent-encoded as UTF-8 from the pairs built by getFormData.
		if (strContentType.equals(ContentType.APPLICATION_FORM_URLENCODED.getMimeType())) {
			return new UrlEncodedFormEntity(getFormData(body), "UTF-8");
		}

		// Covers only "text/xml", "text/html" and "text/plain". The body's toString() is sent, and
		// the content type gets a UTF-8 charset added.
		if (strContentType.equals(ContentType.TEXT_XML.getMimeType()) 
				|| strContentType.equals(ContentType.TEXT_HTML.getMimeType())
				|| strContentType.equals(ContentType.TEXT_PLAIN.getMimeType())) {
			String content = "";
			// A null body here becomes an empty entity, not an error.
			if(body!=null) {
				content = body.toString();
			}
		
			return new StringEntity(content, ContentType.create(strContentType, "UTF-8"));
		}
		
		// Every other content type is rejected. Through onPost, onPut and onPatch, the error is
		// wrapped by the caller's catch.
		throw new Exception(String.format("未支持的内容类型[%1$s]", strContentType));
	}
	
	/**
	 * 获取FormData
	 * 
	 * @return
	 * @throws Exception
	 */
	protected List<NameValuePair> getFormData(Object body) throws Exception {
		// Accepts a Map or an IEntity, the latter read through any(). Any other type, including
		// null, throws before a single pair is built.
		Map<String, ?> map = null;
		if(body instanceof Map) {
			// Unchecked cast. A non-String key fails with ClassCastException while the entries are
			// read below.
			map = (Map<String, ?>) body;
		}
		else if(body instanceof IEntity) {
			map = ((IEntity)body).any();
		}
		else {
			throw new Exception(String.format("无法识别的内容对象"));
		}
	
		List<NameValuePair> formParams =new ArrayList<>();
		// A null map from any() gives an empty list, so the form body is empty.
		if (map != null) {
			for (Map.Entry<String, ?> entry : map.entrySet()) {
				Object objValue = entry.getValue();
				// Null values are sent as empty fields, and other values are sent through
				// toString(). Pairs follow the map's iteration order. For example, {a=null, b=2}
				// encodes as "a=&b=2".
				if (objValue == null) {
					formParams.add(new BasicNameValuePair(entry.getKey(), ""));
					continue;
				}
				formParams.add(new BasicNameValuePair(entry.getKey(), objValue.toString()));
			}
		}
		return formParams;
	}
}
