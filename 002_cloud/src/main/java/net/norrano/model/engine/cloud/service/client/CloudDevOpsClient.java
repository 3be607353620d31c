/*
 * Fetches a system's model digest from the DevOps endpoint and returns the raw response body.
 */
package net.norrano.model.engine.cloud.service.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;

public class CloudDevOpsClient extends CloudClientBase<IPSModelEngine<?>> implements ICloudDevOpsClient{


	@Override
	public String getSystemModelDigest(String id) {
		
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id", id);
			return this.getWebClient(false).get("/devops/systems/{id}/modeldigest", uriParams).getBody();
		}catch (Throwable ex) {
			throw new PSModelEngineAddinException(this, String.format("获取系统模型摘要发生异常，%1$s",ex.getMessage()),ex);
		}
	}

	public String getName() {
		return "CloudDevOps客户端";
	}
}
