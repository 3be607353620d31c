/*
 * Downloads a stored file, addressed by category and id, from the OSS endpoint into either a
 * stream or a file. Both overloads fill the same {cat}/{id} path template, return the response
 * body cast to String, and wrap any failure in PSModelEngineAddinException.
 */
package net.norrano.model.engine.cloud.service.client;

import java.io.File;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;

public class CloudOSSClient extends CloudClientBase<IPSModelEngine<?>> implements ICloudOSSClient{

	
	@Override
	public String download(String cat, String id, OutputStream outputStream) {
		 
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id", id);
			uriParams.put("cat", cat);
			// The map values fill the named placeholders, e.g. cat OSSCAT_DYNAMODEL and id "42"
			// resolve the path to /ibizutil/download/devops-dynamodel/42.
			return (String)this.getWebClient(false).download("/ibizutil/download/{cat}/{id}", uriParams, outputStream).getBody();
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("下载OSS文件发生异常，%1$s",ex.getMessage()),ex);
		}
		
	}

	@Override
	public String download(String cat, String id, File file) {
		try {
			Map<String, Object> uriParams = new LinkedHashMap<String, Object>();
			uriParams.put("id", id);
			uriParams.put("cat", cat);
			return (String)this.getWebClient(false).download("/ibizutil/download/{cat}/{id}", uriParams, file).getBody();
		}catch (Throwable ex) {
			 throw new PSModelEngineAddinException(this, String.format("下载OSS文件发生异常，%1$s",ex.getMessage()),ex);
		}
	}

	public String getName() {
		return "CloudOSS客户端";
	}

}
