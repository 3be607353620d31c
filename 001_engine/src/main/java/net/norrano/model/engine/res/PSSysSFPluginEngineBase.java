/*
 * An engine for backend plugin models. During setting preparation it copies the runtime flag,
 * object name and object code from the model, before onInit runs. It exposes these values and can
 * load the runtime class by its name.
 */
package net.norrano.model.engine.res;

import net.norrano.model.engine.PSModelEngineBase;
import net.norrano.model.res.IPSSysSFPlugin;

import org.springframework.util.StringUtils;

/**
 * 系统后台插件引擎基础对象,运行时插件标记、组件名称及代码取自模型
 *
 * @param <M> 系统后台插件模型类型
 */
public abstract class PSSysSFPluginEngineBase<M extends IPSSysSFPlugin> extends PSModelEngineBase<M> implements IPSSysSFPluginEngine<M> {

	private boolean runtimePlugin = false;
	private String rtObjectName = null;
	private String rtObjectCode = null;

	public PSSysSFPluginEngineBase() {

	}

	@Override
	protected void onPrepareSetting() throws Exception {
		// Read before onInit, so a subclass's onInit can resolve the runtime class.
		this.setRuntimePlugin(this.getPSModelObject().isRuntimePlugin());
		this.setRTObjectName(this.getPSModelObject().getRTObjectName());
		this.setRTObjectCode(this.getPSModelObject().getRTObjectCode());
		// Called after the copies, so the base class hook still runs for any further setting
		// preparation.
		super.onPrepareSetting();
	}

	@Override
	public boolean isRuntimePlugin() {
		return this.runtimePlugin;
	}

	protected void setRuntimePlugin(boolean runtimePlugin) {
		this.runtimePlugin = runtimePlugin;
	}

	@Override
	public String getRTObjectName() {
		return this.rtObjectName;
	}

	protected void setRTObjectName(String rtObjectName) {
		this.rtObjectName = rtObjectName;
	}

	@Override
	public String getRTObjectCode() {
		return this.rtObjectCode;
	}

	protected void setRTObjectCode(String rtObjectCode) {
		this.rtObjectCode = rtObjectCode;
	}

	/**
	 * 获取运行时组件类,非运行时插件或未指定组件名称时返回空
	 * @return
	 * @throws Exception 组件类无法加载
	 */
	protected Class<?> getRTObjectClass() throws Exception {
		if (!this.isRuntimePlugin() || !StringUtils.hasLength(this.getRTObjectName())) {
			return null;
		}
		// Class.forName loads and initialises the named class, for example "a.b.C", through the
		// caller's class loader. A missing class throws ClassNotFoundException.
		return Class.forName(this.getRTObjectName());
	}
}
