/*
 * Add-in contract for downloading stored files by category and id, into a stream or a file.
 */
package net.norrano.model.engine.cloud.service.client;

import java.io.File;
import java.io.OutputStream;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

public interface ICloudOSSClient extends IPSModelEngineAddin<IPSModelEngine<?>, Object> {

	/**
	 * A category value passed as cat for dynamic model files.
	 */
	public static final String OSSCAT_DYNAMODEL="devops-dynamodel";
	
	public String download(String cat,String id,OutputStream outputStream);
	
	public String download(String cat,String id,File file);
	
}
