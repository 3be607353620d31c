/*
 * Declares the request operations of a web client add-in bound to an engine type E and a model
 * type M. Each HTTP verb comes as a ladder of overloads that add request params, then headers,
 * then queries. The fullest forms also take a content type, a Class or Jackson TypeReference
 * target for the response body, and an options object. Every call returns an IWebClientRep holding
 * status, headers and body, and declares Throwable, so callers must handle any failure themselves.
 * execute lets the caller name the HTTP method as a string instead of picking a verb method.
 */
package net.norrano.model.engine.service.client;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

/**
 * Web客户端接口
 *
 */
public interface IWebClient<E extends IPSModelEngine<?>,M> extends IPSModelEngineAddin<E,M>
{
	
	<T> T getProxyClient(Class<?> clazz);
	
	/**
	 * Returns the service URL this client is configured with; the interface itself does not say
	 * how it is combined with the url arguments below.
	 */
	String getServiceUrl();
	
	Map<String, ?> getHeaders();
	
	/**
	 * Takes a flag that the no-argument getHeaders lacks; what changes with bLogin is left to the
	 * implementation.
	 */
	Map<String, ?> getHeaders(boolean bLogin);
	
	/**
	 * Shortest GET, with only a url and the body returned as a String; the overloads below each
	 * add one map in a fixed order: params, headers, then queries.
	 */
	IWebClientRep<String> get(String url) throws Throwable;
	
	/**
	 * The params map is separate from the queries map taken by longer forms, so callers should not
	 * assume the two are merged into one map.
	 */
	IWebClientRep<String> get(String url,Map<String,?> params) throws Throwable;
	
	IWebClientRep<String> get(String url,Map<String,?> params, Map<String, ?> headers) throws Throwable;
	
	/**
	 * A GET here may carry a query map, and this form still returns the body as a String.
	 */
	IWebClientRep<String> get(String url,Map<String,?> params, Map<String, ?> headers, Map<String, ?> queries) throws Throwable;
	
	<T> IWebClientRep<T> get(String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries,Class<T> clazz,Object options) throws Throwable;
	
	<T> IWebClientRep<T> get(String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries,TypeReference<T> typeRef,Object options) throws Throwable;

    /**
     * POST follows the same ladder as GET but always ends with a data object; the String-body
     * forms take no content type, which only the generic forms accept.
     */
    IWebClientRep<String> post(String url, Object data) throws Throwable;

    IWebClientRep<String> post(String url,Map<String,?> params, Object data) throws Throwable;

    IWebClientRep<String> post(String url,Map<String,?> params, Map<String, ?> headers, Object data) throws Throwable;

    /**
     * Longest String-body POST; a content type, a typed response or options need one of the
     * generic overloads below.
     */
    IWebClientRep<String> post(String url,Map<String,?> params, Map<String, ?> headers, Map<String, ?> queries, Object data) throws Throwable;

    <T> IWebClientRep<T> post(String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries, Object data,String contentType, Class<T> clazz,Object options) throws Throwable;

    <T> IWebClientRep<T> post(String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries, Object data,String contentType, TypeReference<T> typeRef,Object options) throws Throwable;
    
    /**
     * PUT mirrors the POST overloads argument for argument, including the data object placed last.
     */
    IWebClientRep<String> put(String url, Object data) throws Throwable;
    
    IWebClientRep<String> put(String url,Map<String,?> params, Object data) throws Throwable;
    
    IWebClientRep<String> put(String url,Map<String,?> params, Map<String, ?> headers, Object data) throws Throwable;
    
    IWebClientRep<String> put(String url,Map<String,?> params, Map<String, ?> headers, Map<String, ?> queries, Object data) throws Throwable;
    
    <T> IWebClientRep<T> put(String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries, Object data,String contentType, Class<T> clazz,Object options) throws Throwable;
	
	<T> IWebClientRep<T> put(String url,Map<String,?> params, Map<String,?> headers, Map<String, ?> queries,Object data,String contentType, TypeReference<T> typeRef,Object options) throws Throwable;
    
	/**
	 * DELETE mirrors the GET ladder and takes no data object, while PATCH and HEAD below exist
	 * only in their generic, fully parameterised forms.
	 */
	IWebClientRep<String> delete(String url) throws Throwable;

    IWebClientRep<String> delete(String url,Map<String,?> params) throws Throwable;

    IWebClientRep<String> delete(String url,Map<String,?> params, Map<String, ?> headers) throws Throwable;

    IWebClientRep<String> delete(String url,Map<String,?> params,Map<String, ?> headers, Map<String,?> queries) throws Throwable;

    <T> IWebClientRep<T> delete(String url,Map<String,?> params,Map<String,?> headers, Map<String,?> queries,Class<T> clazz,Object options) throws Throwable;

    <T> IWebClientRep<T> delete(String url,Map<String,?> params,Map<String,?> headers,Map<String,?> queries,TypeReference<T> typeRef,Object options) throws Throwable;
    
    <T> IWebClientRep<T> patch(String url,Map<String,?> params,Map<String,?> headers,Map<String,?> queries,Object data,String contentType,Class<T> clazz,Object options) throws Throwable;
  
	<T> IWebClientRep<T> patch(String url,Map<String,?> params,Map<String,?> headers, Map<String,?> queries,Object data,String contentType,TypeReference<T> typeRef,Object options) throws Throwable;
    
	<T> IWebClientRep<T> head(String url, Map<String, ?> params, Map<String, ?> headers, Map<String, ?> queries, Class<T> clazz, Object options) throws Throwable;

	<T> IWebClientRep<T> head(String url, Map<String, ?> params, Map<String, ?> headers, Map<String,?> queries,TypeReference<T> typeRef, Object options) throws Throwable;
	
    /**
     * Upload results are typed IWebClientRep<?>, so callers cannot rely on a body type; the entity
     * to send is a plain Object.
     */
    IWebClientRep<?> upload(String url, Object entity) throws Throwable;

    IWebClientRep<?> upload(String url,Map<String,?> params, Object entity) throws Throwable;

    IWebClientRep<?> upload(String url,Map<String,?> params,Map<String, ?> headers, Object entity) throws Throwable;

    IWebClientRep<?> upload(String url,Map<String,?> params,Map<String, ?> headers, Map<String, ?> queries,  Object entity) throws Throwable;

    /**
     * Only the longest upload form accepts a callback object, typed as Object, so the interface
     * does not fix its shape.
     */
    IWebClientRep<?> upload(String url,Map<String,?> params,Map<String, ?> headers, Map<String, ?> queries,  Object entity, Object callback) throws Throwable;

    /**
     * Download uses the same ladder as upload, with an entity object last and a callback only in
     * the longest form.
     */
    IWebClientRep<?> download(String url, Object entity) throws Throwable;

    IWebClientRep<?> download(String url,Map<String,?> params, Object entity) throws Throwable;

    IWebClientRep<?> download(String url,Map<String,?> params, Map<String, ?> headers, Object entity) throws Throwable;

    IWebClientRep<?> download(String url,Map<String,?> params, Map<String, ?> headers, Map<String,?> queries, Object entity) throws Throwable;

    IWebClientRep<?> download(String url,Map<String,?> params, Map<String, ?> headers, Map<String,?> queries, Object entity, Object callback) throws Throwable;

    <T> IWebClientRep<T> execute(String method,String url,Map<String,?> params, Map<String,?> headers,Map<String,?> queries,Object data,String contentType, Class<T> clazz,Object options) throws Throwable;

    <T> IWebClientRep<T> execute(String method,String url,Map<String,?> params,Map<String,?> headers,Map<String,?> queries,Object data,String contentType, TypeReference<T> typeRef,Object options) throws Throwable;

}
