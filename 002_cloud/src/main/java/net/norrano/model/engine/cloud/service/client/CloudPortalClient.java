/*
 * Drives a portal asynchronous job through its life cycle over HTTP: create it, mark it executing,
 * errored or finished by id, or read it back. Every call resolves the web client strictly, sends
 * or gets the action, parses the JSON body into a PortalAsyncAction, and wraps any failure, parse
 * errors included, in PSModelEngineAddinException.
 */
package net.norrano.model.engine.cloud.service.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.cloud.util.domain.PortalAsyncAction;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;
import net.norrano.model.engine.service.client.WebClient;

/**
 * Each call targets /portal/asyncaction and reads the response body into PortalAsyncAction with
 * the shared WebClient mapper.
 */
public class CloudPortalClient extends CloudClientBase<IPSModelEngine<?>> implements ICloudPortalClient{

	 
	
	
	@Override
	public PortalAsyncAction createAsyncAction(PortalAsyncAction action) {
		try {
			// Left empty because the create path has no placeholders.
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			 
			// The body text is read as JSON rather than cast, so the response fields must map onto
			// PortalAsyncAction.
			return WebClient.getMapper().readValue(this.getWebClient(false).post("/portal/asyncaction", uriParams, action).getBody(), PortalAsyncAction.class);
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("建立异步作业发生异常，%1$s",ex.getMessage()),ex);
		}
	}

	@Override
	public PortalAsyncAction executeAsyncAction(String id, PortalAsyncAction action) {
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id",id);
			// The id fills {id}, e.g. id "a1" posts to /portal/asyncaction/a1/execute; the action
			// argument is the request body, and the result is parsed from the response, not the
			// argument.
			return WebClient.getMapper().readValue(this.getWebClient(false).post("/portal/asyncaction/{id}/execute", uriParams, action).getBody(), PortalAsyncAction.class);
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("执行异步作业发生异常，%1$s",ex.getMessage()),ex);
		}
	}

	@Override
	public PortalAsyncAction errorAsyncAction(String id, PortalAsyncAction action) {
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id",id);
			// Same shape as execute; only the /error suffix differs.
			return WebClient.getMapper().readValue(this.getWebClient(false).post("/portal/asyncaction/{id}/error", uriParams, action).getBody(), PortalAsyncAction.class);
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("标记异步作业错误发生异常，%1$s",ex.getMessage()),ex);
		}
	}
	
	@Override
	public PortalAsyncAction finishAsyncAction(String id, PortalAsyncAction action) {
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id",id);
			// Same shape as execute; only the /finish suffix differs.
			return WebClient.getMapper().readValue(this.getWebClient(false).post("/portal/asyncaction/{id}/finish", uriParams, action).getBody(), PortalAsyncAction.class);
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("标记异步作业完成发生异常，%1$s",ex.getMessage()),ex);
		}
	}
	
	@Override
	public PortalAsyncAction getAsyncAction(String id) {
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id",id);
			// Read-only lookup: a GET with no request body, using the same {id} substitution.
			return WebClient.getMapper().readValue(this.getWebClient(false).get("/portal/asyncaction/{id}", uriParams).getBody(), PortalAsyncAction.class);
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("获取异步作业发生异常，%1$s",ex.getMessage()),ex);
		}
	}

	public String getName() {
		return "CloudPortal客户端";
	}

}
