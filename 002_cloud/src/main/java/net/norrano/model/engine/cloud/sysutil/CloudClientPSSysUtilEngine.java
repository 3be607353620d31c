/*
 * Finds, on first use, the system's sub-system service API whose service type is IBIZCLOUD and
 * whose code name matches APITAG_CLOUDCLIENT, ignoring case. It then gets that API's engine from
 * the holder and creates DevOps and OSS client addins hosted on it. The synchronized public getter
 * runs this preparation only while the engine field is still null. The two client getters call
 * that getter first, so the clients are prepared before they are returned. Any failure along the
 * way reaches callers as a PSModelEngineException.
 */
package net.norrano.model.engine.cloud.sysutil;

import java.util.List;

import net.norrano.model.IPSSystem;
import net.norrano.model.PSModelEnums;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.cloud.service.ICloudPSSubSysServiceAPIEngine;
import net.norrano.model.engine.cloud.service.client.ICloudDevOpsClient;
import net.norrano.model.engine.cloud.service.client.ICloudOSSClient;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.sysutil.PSSysUtilEngineBase;
import net.norrano.model.res.IPSSysUtil;
import net.norrano.model.service.IPSSubSysServiceAPI;

/**
 * Cloud客户端系统功能引擎,使用系统中类型为云服务、代码名称为 CLOUDCLIENT 的外部服务接口,
 * 首次使用时建立其引擎及以该引擎为宿主的DevOps、OSS客户端
 */
public class CloudClientPSSysUtilEngine extends PSSysUtilEngineBase<IPSSysUtil> implements ICloudClientPSSysUtilEngine<IPSSysUtil> {

	/**
	 * Assigned last in preparation, so a non-null value also means both client fields have been
	 * set. That makes it the "prepared" flag.
	 */
	private ICloudPSSubSysServiceAPIEngine<?> iCloudPSSubSysServiceAPIEngine = null;

	private ICloudDevOpsClient iCloudDevOpsClient = null;

	private ICloudOSSClient iCloudOSSClient = null;

	/**
	 * Synchronized so two threads cannot both prepare. Try mode returns null rather than throwing,
	 * which is how "not prepared yet" is detected.
	 */
	@Override
	public synchronized ICloudPSSubSysServiceAPIEngine<?> getPSSubSysServiceAPIEngine() {
		try {
			if (this.getPSSubSysServiceAPIEngine(true) == null) {
				this.preparePSSubSysServiceAPIEngine();
			}
			// Non-try mode throws if the field is still null. Preparation either sets it or
			// throws, so in practice this returns the engine.
			return this.getPSSubSysServiceAPIEngine(false);
		} catch (Exception ex) {
			// Checked failures, from lookup or casting, are wrapped with their message appended.
			throw new PSModelEngineException(this, String.format("获取Cloud服务接口引擎发生异常，%1$s", ex.getMessage()), ex);
		}
	}

	/**
	 * 获取Cloud服务接口引擎对象
	 * @param tryMode
	 * @return
	 * @throws Exception
	 */
	protected ICloudPSSubSysServiceAPIEngine<?> getPSSubSysServiceAPIEngine(boolean tryMode) throws Exception {
		// With tryMode true the result may be null; with false a null field becomes an exception.
		if (this.iCloudPSSubSysServiceAPIEngine == null && !tryMode) {
			throw new Exception("Cloud服务接口引擎无效");
		}
		return this.iCloudPSSubSysServiceAPIEngine;
	}

	/**
	 * 准备Cloud服务接口引擎及客户端对象
	 * @throws Exception
	 */
	protected void preparePSSubSysServiceAPIEngine() throws Exception {
		IPSSubSysServiceAPI iPSSubSysServiceAPI = null;
		IPSSystem iPSSystem = this.getPSModelEngineHolder().getPSSystemService().getPSSystem();
		List<IPSSubSysServiceAPI> psSubSysServiceAPIs = iPSSystem.getAllPSSubSysServiceAPIs();
		// A null list is treated like an empty one and ends in the "not defined" exception below.
		if (psSubSysServiceAPIs != null) {
			for (IPSSubSysServiceAPI item : psSubSysServiceAPIs) {
				// Service type is compared exactly, code name without regard to case, and the
				// first matching API wins.
				if (PSModelEnums.ServiceType.IBIZCLOUD.value.equals(item.getServiceType())
						&& ICloudPSSubSysServiceAPIEngine.APITAG_CLOUDCLIENT.equalsIgnoreCase(item.getCodeName())) {
					iPSSubSysServiceAPI = item;
					break;
				}
			}
		}
		if (iPSSubSysServiceAPI == null) {
			throw new Exception(String.format("系统未定义Cloud服务接口[%1$s]", ICloudPSSubSysServiceAPIEngine.APITAG_CLOUDCLIENT));
		}

		Object engine = this.getPSModelEngineHolder().getPSModelEngine(iPSSubSysServiceAPI, IPSSubSysServiceAPIEngine.class);
		// The instanceof test also rejects a null engine.
		if (!(engine instanceof ICloudPSSubSysServiceAPIEngine)) {
			throw new Exception(String.format("外部服务接口[%1$s]引擎不是Cloud服务接口引擎", iPSSubSysServiceAPI.getName()));
		}
		ICloudPSSubSysServiceAPIEngine<?> iCloudPSSubSysServiceAPIEngine = (ICloudPSSubSysServiceAPIEngine<?>) engine;
		this.iCloudDevOpsClient = this.getPSModelEngineHolder().getPSModelEngineAddin(iCloudPSSubSysServiceAPIEngine, null, ICloudDevOpsClient.class);
		this.iCloudOSSClient = this.getPSModelEngineHolder().getPSModelEngineAddin(iCloudPSSubSysServiceAPIEngine, null, ICloudOSSClient.class);
		// Set after both clients, so if creating an addin throws, the field stays null and the
		// next call tries again.
		this.iCloudPSSubSysServiceAPIEngine = iCloudPSSubSysServiceAPIEngine;
	}

	@Override
	public ICloudDevOpsClient getCloudDevOpsClient() {
		// Called only for its side effect of preparing the engine and clients; the return value is
		// dropped.
		this.getPSSubSysServiceAPIEngine();
		return this.iCloudDevOpsClient;
	}

	@Override
	public ICloudOSSClient getCloudOSSClient() {
		// Same preparation step as getCloudDevOpsClient, so either getter may be called first.
		this.getPSSubSysServiceAPIEngine();
		return this.iCloudOSSClient;
	}
}
