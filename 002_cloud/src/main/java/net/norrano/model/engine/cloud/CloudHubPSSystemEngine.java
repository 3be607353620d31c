/*
 * Runs the hub system. Setup reads the hub system id from the holder parameters, obtains a cloud
 * config service and merges that system's deployed settings into the holder parameters. Init then
 * picks the cloud client sys-util engine from the system's sys-utils, and later steps depend on
 * it. Start touches its service API engine, and getPSSystemService uses its DevOps client for a
 * model digest and its OSS client to download and unpack the remote model into a new folder.
 * getDeploySystem asks the config service, and both public lookups wrap any failure in
 * PSModelEngineException naming the system id.
 */
package net.norrano.model.engine.cloud;

import java.io.File;
import java.util.List;

import net.norrano.model.IPSSystem;
import net.norrano.model.IPSSystemService;
import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.cloud.sysutil.ICloudClientPSSysUtilEngine;
import net.norrano.model.engine.cloud.util.ICloudConfigService;
import net.norrano.model.engine.cloud.util.domain.DeploySystem;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.engine.util.KeyValueUtils;
import net.norrano.model.engine.util.ZipUtils;
import net.norrano.model.res.IPSSysUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * 云中台系统引擎对象
 */
public class CloudHubPSSystemEngine extends CloudPSSystemEngineBase<IPSSystem>
		implements ICloudHubPSSystemEngine<IPSSystem> {
	private static final Log log = LogFactory.getLog(CloudHubPSSystemEngine.class);

	// 模型对象的部署信息服务对象
	private ICloudConfigService cloudConfigService = null;
	
	// Cloud客户端系统功能引擎对象
	private ICloudClientPSSysUtilEngine cloudClientPSSysUtilEngine;
	
	// 集线系统标识
	private String cloudHubSystemId = null;

	/**
	 * 初始化设置
	 */
	@Override
	protected void onPrepareSetting() throws Exception {
		// Stored before the base setup runs; when the parameter is absent the id stays null, and
		// prepareSetting then skips reading deployed settings.
		setCloudHubSystemId(getPSModelEngineHolder().getParam(ICloudHubPSSystemEngine.CLOUDHUBSYSTEMID, null));
		super.onPrepareSetting();
	}
	
	/**
	 * 准备设置
	 */
	@Override
	protected void prepareSetting() throws Exception {
		super.prepareSetting();
		
		//准备模型云配置服务对象
		if(getCloudConfigService(true) == null) {
			prepareCloudConfigService();
			getCloudConfigService(false);
		}
		
		//读取集线系统配置
		if (StringUtils.hasLength(getCloudHubSystemId())) {
			DeploySystem deploySystem = getCloudConfigService(false).getDeploySystem(getCloudHubSystemId());
			if(deploySystem.getSettings() != null) {
				// Deployed settings become holder parameters, so only steps that read parameters
				// after this point see them.
				getPSModelEngineHolder().setParamsIf(null, deploySystem.getSettings());
			}
		}
	}

	/**
	 * 运行环境初始化
	 */
	@Override
	protected void onInit() throws Exception {
		super.onInit();
		// Each sys-util is resolved to its engine through the holder. When several are client
		// engines, the last in the list is kept; when none is, the field stays null and the strict
		// getters throw later.
		List<IPSSysUtil> psSysUtils = getPSSystem().getAllPSSysUtils();
		if (psSysUtils != null) {
			for (IPSSysUtil psSysUtil : psSysUtils) {
				IPSSysUtilEngine sysUtilEngine = getPSModelEngineHolder().getPSModelEngine(psSysUtil, IPSSysUtilEngine.class);
				if (sysUtilEngine instanceof ICloudClientPSSysUtilEngine) {
					this.cloudClientPSSysUtilEngine = (ICloudClientPSSysUtilEngine) sysUtilEngine;
				}
			}
		}
	}

	/**
	 * 系统启动
	 */
	@Override
	protected void onStart() throws Exception {
		// After the base start, the service API engine is requested; this throws
		// PSModelEngineException when onInit found no client engine.
		super.onStart();

		// 激活系统服务
		getCloudClientPSSysUtilEngine().getPSSubSysServiceAPIEngine();
	}

	/**
	 * 设置模型配置服务对象
	 * 
	 * @param cloudConfigService
	 */
	protected void setCloudConfigService(ICloudConfigService cloudConfigService) {
		this.cloudConfigService = cloudConfigService;
	}

	/**
	 * 获取模型配置服务对象
	 * @return
	 * @throws Exception
	 */
	protected ICloudConfigService getCloudConfigService(boolean tryMode) throws Exception {
		// With tryMode true a missing service gives null instead of an exception; prepareSetting
		// uses this to test for an existing service.
		if (this.cloudConfigService == null && tryMode == false) {
			throw new Exception("Cloud配置服务对象无效");
		}
		return this.cloudConfigService;
	}

	
	/**
	 * 预备模型服务对象
	 * @throws Exception 
	 */
	protected void prepareCloudConfigService() throws Exception {
		ICloudConfigService cloudConfigService = this.getPSModelEngineHolder().getPSModelEngineAddin(this, null, ICloudConfigService.class);
		setCloudConfigService(cloudConfigService);
	}
	
	
	/**
	 * 获取动态系统模型<br>
	 * 1:从DevOps配置中心获取关联的模型地址。<br>
	 * 2:从远端下载系统模型。<br>
	 * 3.创建系统模型服务
	 */
	@Override
	public IPSSystemService getPSSystemService(String systemId) {
		try {
			return onGetPSSystemService(systemId);
		} catch (Throwable ex) {
			throw new PSModelEngineException(this, String.format("获取系统[%1$s]服务对象发生异常，%2$s", systemId, ex.getMessage()),
					ex);
		}
	}

	protected IPSSystemService onGetPSSystemService(String systemId) throws Throwable {
		// The digest is split on '|' and the second part is the OSS file id. For example 'abc|f01'
		// gives file id 'f01', while 'abc' or 'abc|' gives one item (split drops trailing empties)
		// and is rejected.
		String systemModelDigest = getCloudClientPSSysUtilEngine().getCloudDevOpsClient().getSystemModelDigest(systemId);
		log.debug(String.format("请求系统模型摘要[%1$s]返回：%2$s", systemId, systemModelDigest));
		if (!StringUtils.hasLength(systemModelDigest)) {
			throw new Exception(String.format("未定义远程模型配置"));
		}

		// 获取动态模型地址
		String[] items = systemModelDigest.split("[|]");
		if (items.length < 2) {
			throw new Exception(String.format("远程模型配置不正确"));
		}

		// 下载动态模型
		String fileId = items[1];
		// The zip is downloaded to a new temp file and unpacked into a GUID-named folder next to
		// it, so each call gets its own model folder. The zip is deleted once unpacked; the folder
		// stays, since the model service reads the model from it.
		File file = File.createTempFile("model", ".zip");
		getCloudClientPSSysUtilEngine().getCloudOSSClient().download(OSSCAT_DYNAMODEL, fileId, file);

		// 解压动态模型
		File dynaModelFolder = new File(
				String.format("%1$s%2$s%3$s", file.getParentFile().getCanonicalPath(), File.separator, KeyValueUtils.genGuidEx()));
		ZipUtils.unzip(file, dynaModelFolder);
		file.delete();
		PSModelServiceImpl psModelServiceImpl = new PSModelServiceImpl();
		psModelServiceImpl.setPSModelFolderPath(dynaModelFolder.getCanonicalPath(), false);

		return psModelServiceImpl;
	}

	/**
	 * 读取系统部署信息
	 */
	@Override
	public DeploySystem getDeploySystem(String systemId) {
		try {
			return onGetDeploySystem(systemId);
		} catch (Throwable ex) {
			throw new PSModelEngineException(this, String.format("获取部署系统[%1$s]发生异常，%2$s", systemId, ex.getMessage()), ex);
		}
	}

	protected DeploySystem onGetDeploySystem(String systemId) throws Throwable {
		// The strict getter makes a missing config service fail as a PSModelEngineException
		// carrying the system id.
		return getCloudConfigService(false).getDeploySystem(systemId);
	}

	/**
	 * 获取Cloud客户端系统功能引擎对象
	 * @return
	 */
	@Override
	public ICloudClientPSSysUtilEngine getCloudClientPSSysUtilEngine() {
		try {
			// The checked exception is replaced by a PSModelEngineException that does not carry it
			// as cause.
			return getCloudClientPSSysUtilEngine(false);
		} catch (Exception e) {
			throw new PSModelEngineException(this, "Cloud客户端系统功能引擎无效");
		}
	}

	/**
	 * 获取Cloud客户端系统功能引擎对象
	 * @param tryMode
	 * @return
	 * @throws Exception
	 */
	protected ICloudClientPSSysUtilEngine getCloudClientPSSysUtilEngine(boolean tryMode) throws Exception {
		if (this.cloudClientPSSysUtilEngine == null && tryMode == false) {
			throw new Exception("Cloud客户端系统功能引擎无效");
		}
		return this.cloudClientPSSysUtilEngine;
	}

	@Override
	public String getCloudHubSystemId() {
		return cloudHubSystemId;
	}

	/**
	 * 设置集线系统标识
	 * @param cloudHubSystemId
	 */
	protected void setCloudHubSystemId(String cloudHubSystemId) {
		this.cloudHubSystemId = cloudHubSystemId;
	}
	
}
