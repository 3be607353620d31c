/*
 * Fetches a deploy system's YAML configuration from a Nacos config server and turns it into a
 * DeploySystem. Init reads the server address and group from engine parameters and creates the
 * Nacos ConfigService unless one was already set. Every lookup then reads those two fields, so
 * getDeploySystem must follow init. Any lookup failure is rethrown as an add-in exception.
 */
package net.norrano.model.engine.cloud.util;

import com.alibaba.nacos.api.config.ConfigFactory;
import com.alibaba.nacos.api.config.ConfigService;

import java.util.Map;

import net.norrano.model.engine.cloud.util.domain.DeploySystem;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;

import org.springframework.util.StringUtils;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Nacos配置服务对象插件
 */
public class NacosCloudConfigService extends CloudConfigServiceBase {
	public static final String PARAM_CLOUD_NACOS_CONFIG_SERVERADDR = "cloud.nacos.config.server-addr";
	public static final String PARAM_CLOUD_NACOS_CONFIG_GROUP = "cloud.nacos.config.group";

	private String configGroup = null;

	private ConfigService configService = null;

	/**
	 * SafeConstructor limits parsing to standard maps, lists and scalars, never arbitrary Java
	 * types. A Yaml object is not thread-safe, so each thread gets its own.
	 */
	private static ThreadLocal<Yaml> yaml = ThreadLocal.withInitial(() -> new Yaml(new SafeConstructor()));

	@Override
	protected void onInit() throws Exception {

		// Try mode returns null instead of throwing, so a service already injected through
		// setConfigService is kept; the non-try call then fails init if preparation left none.
		if (this.getConfigService(true) == null) {
			this.prepareConfigService();
			this.getConfigService(false);
		}

		super.onInit();
	}

	protected void setConfigService(ConfigService configService) {
		this.configService = configService;
	}

	protected ConfigService getConfigService(boolean tryMode) throws Exception {
		if (configService == null && !tryMode) {
			throw new Exception("Nacos配置服务对象无效");
		}

		return this.configService;
	}

	protected void prepareConfigService() throws Exception {
		String nacosAddr = this.getPSModelEngineHolder().getParam(PARAM_CLOUD_NACOS_CONFIG_SERVERADDR, null);
		if (!StringUtils.hasLength(nacosAddr)) {
			throw new Exception(String.format("Nacos服务器地址无效"));
		}

		// Falls back to the group named "default" when the parameter is absent.
		this.setConfigGroup(this.getPSModelEngineHolder().getParam(PARAM_CLOUD_NACOS_CONFIG_GROUP, "default"));

		ConfigService configService = ConfigFactory.createConfigService(nacosAddr);
		this.setConfigService(configService);
	}

	protected void setConfigGroup(String configGroup) {
		this.configGroup = configGroup;
	}

	protected String getConfigGroup() {
		return this.configGroup;
	}

	@Override
	public DeploySystem getDeploySystem(String systemId) {
		try {
			return this.onGetDeploySystem(systemId);
		} catch (Throwable ex) {
			throw new PSModelEngineAddinException(this, String.format("获取Cloud部署系统发生异常，%1$s", ex.getMessage()), ex);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected DeploySystem onGetDeploySystem(String systemId) throws Throwable {

		// For system id "abc" this reads data id "deploysystem-abc" in the configured group,
		// waiting at most 5000 ms.
		String deploySystemConfig = this.getConfigService(false).getConfig(DATAID_DEPLOYSYSTEM_PREFIX + systemId, this.getConfigGroup(), 5000l);
		if (!StringUtils.hasLength(deploySystemConfig)) {
			throw new Exception(String.format("部署系统[%1$s]配置无效", systemId.toString()));
		}

		Map deploySystemMap = yaml.get().load(deploySystemConfig);
		DeploySystem deploySystem = new DeploySystem();

		// The id comes from the argument and is set after the YAML entries are copied.
		deploySystem.putAll(deploySystemMap);
		deploySystem.setDeploySystemId(systemId);
		return deploySystem;
	}
}
