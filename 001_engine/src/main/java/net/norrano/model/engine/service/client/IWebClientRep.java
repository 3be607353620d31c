/*
 * Read-only view of one HTTP response: status code, typed body, and headers as a multi-value map,
 * single values or per-name value lists.
 */
package net.norrano.model.engine.service.client;

import java.util.List;

import org.springframework.util.MultiValueMap;

/**
 * Web客户端响应接口
 *
 */
public interface IWebClientRep<T>
{
	/**
	 * 请求成功状态码
	 */
	public final static int HTTPSTATUS_OK = 200;  //HttpStatus.OK.value()
	
	MultiValueMap<String, String> getHeaders();
	
	String getHeader(String headerName);
	
	List<String> getHeaderValues(String headerName);
	
	T getBody();
	
	int getStatusCode();
	
}
