/*
 * Shared constant names for the cloud sub-system service engine: an API tag, a user category for
 * token authentication, and the request header names that carry system, organisation, user,
 * department and session identity plus the authorization token and client IP.
 */
package net.norrano.model.engine.cloud.service;

import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.service.IPSSubSysServiceAPI;

public interface ICloudPSSubSysServiceAPIEngine<M extends IPSSubSysServiceAPI> extends IPSSubSysServiceAPIEngine<M> {

	public final static String APITAG_CLOUDCLIENT="CLOUDCLIENT";
	
	public final static String AUTHENTICATIONUSERCAT_UAATOKEN = "srfuaatoken";

	public final static String HEADER_SYSTEMID = "srfsystemid";
	public final static String HEADER_DCSYSTEMID = "srfdcsystemid";
	public final static String HEADER_ORGID = "srforgid";
	public final static String HEADER_USERID = "srfuserid";
	public final static String HEADER_USERNAME = "srfusername";
	public final static String HEADER_USERCODE = "srfusercode";
	public final static String HEADER_DCID = "srfdcid";
	public final static String HEADER_ORGCODE = "srforgcode";
	public final static String HEADER_DEPTID = "srfdeptid";
	public final static String HEADER_DEPTCODE = "srfdeptcode";
	public final static String HEADER_PORGIDS = "srfporgids";
	public final static String HEADER_SORGIDS = "srfsorgids";
	public final static String HEADER_PDEPTIDS = "srfpdeptids";
	public final static String HEADER_SDEPTIDS = "srfsdeptids";
	public final static String HEADER_GLOBALSESSIONID = "srfglobalsessionid";
	/**
	 * This is the standard HTTP authorization header name, and DEFAULT_TOKENPREFIX below is the
	 * matching Bearer scheme prefix.
	 */
	public final static String HEADER_TOKEN = "Authorization";
	public final static String PASSWORD_HASH="PASSWORD_HASH_PLACEHOLDER";
	
	public final static String HEADER_REALIP="X-Real-IP";

	/**
	 * The trailing space is part of the prefix, so plain concatenation gives a well-formed
	 * credential, e.g. "Bearer " + "abc" yields "Bearer abc".
	 */
	public final static String DEFAULT_TOKENPREFIX="Bearer ";
	
}
