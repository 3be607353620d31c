/*
 * Holds one response's body, status and headers for IWebClientRep. Headers are copied at
 * construction into a multi-value map and a flattened single-value map, which the header getters
 * read.
 */
package net.norrano.model.engine.service.client;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Web客户端响应
 *
 */
public class WebClientRep<T> implements IWebClientRep<T>
{
	private T body = null;
	
	private Map<String,String> headers = null;
	
	private MultiValueMap<String, String> headersEx = null;
	
	private int statusCode = IWebClientRep.HTTPSTATUS_OK;
	
	public WebClientRep(T body,MultiValueMap<String, String> headers) {
		// Status defaults to 200 when the caller does not pass one.
		this(body,headers,IWebClientRep.HTTPSTATUS_OK);
	}
	
	public WebClientRep(T body,MultiValueMap<String, String> headers,int statusCode) {
		this.body = body;
		this.statusCode = statusCode;
		// With null headers both maps stay null, so getHeaders, getHeader and getHeaderValues all
		// return null.
		if(headers != null) {
			headersEx = new LinkedMultiValueMap<>();
			headersEx.putAll(headers);
			this.headers = new LinkedHashMap<String,String>();
			// toSingleValueMap keeps the first value per name, so with Set-Cookie: a and
			// Set-Cookie: b, getHeader gives a while getHeaderValues gives [a, b].
			this.headers.putAll(headersEx.toSingleValueMap());
		}
	}
	
	@Override
	public MultiValueMap<String, String> getHeaders() {
	
		return this.headersEx;
		
	}

	@Override
	public String getHeader(String headerName) {
		if(this.headers != null)
		{
			// Lookup is an exact key match, so the name's letter case must match the stored header
			// name.
			return this.headers.get(headerName);
		}
		return null;
	}

	@Override
	public List<String> getHeaderValues(String headerName) {
		if(this.headersEx != null)
		{
			return this.headersEx.get(headerName);
		}
		return null;
	}

	@Override
	public T getBody() {
		return this.body;
	}

	@Override
	public int getStatusCode() {
		return this.statusCode;
	}
	
}
