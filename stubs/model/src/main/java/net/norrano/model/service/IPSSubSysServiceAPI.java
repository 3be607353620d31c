/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.service;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModuleObject;

/**
 * 外部服务接口
 */
public interface IPSSubSysServiceAPI extends IPSSubSysServiceAPIBase, IPSModuleObject {

	String getServiceType();

	String getServiceParam3();

	String getServiceParam4();

	String getAuthParam3();

	String getAuthParam4();

	String getMethodScriptCode();

	String getAuthScriptCode();

	ObjectNode getHeaderParams();
}
