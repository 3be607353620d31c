/*
 * Gives model engines a shared lifecycle. init stores the holder, id and model object. It then
 * fills the config folder if none is set, and runs prepareSetting, which calls onPrepareSetting,
 * before onInit, so a subclass has its settings read before its own init logic runs. Names come
 * from the model object's name, or from its code name when the name is empty. executeAction runs
 * an action and turns any failure into a PSModelEngineException that points at this engine.
 */
package net.norrano.model.engine;

import net.norrano.model.IPSModelObject;
import net.norrano.model.engine.util.IAction;

import org.springframework.util.StringUtils;

/**
 * 模型引擎基础对象
 * @param <M> 模型对象
 */
public abstract class PSModelEngineBase<M extends IPSModelObject> implements IPSModelEngine<M> {

	/**
	 * These fields stay null until init runs, so every getter below returns null on an engine that
	 * is not yet initialised.
	 */
	private IPSModelEngineHolder iPSModelEngineHolder = null;
	private String id = null;
	private M iPSModelObject = null;
	private String configFolder = null;

	public PSModelEngineBase() {

	}

	/**
	 * 初始化,依次保存持有者、标识及模型,准备设置,执行初始化动作
	 */
	@Override
	public void init(IPSModelEngineHolder iPSModelEngineHolder, String id, M iPSModelObject) throws Exception {
		this.iPSModelEngineHolder = iPSModelEngineHolder;
		this.id = id;
		this.iPSModelObject = iPSModelObject;
		// A folder set by a subclass before init is kept.
		if (!StringUtils.hasLength(this.getConfigFolder())) {
			// The default comes from the model object, so it can only be computed here, after the
			// model object has been stored.
			this.setConfigFolder(this.getDefaultConfigFolder());
		}
		this.prepareSetting();
		this.onInit();
	}

	/**
	 * 准备设置
	 * @throws Exception
	 */
	protected void prepareSetting() throws Exception {
		this.onPrepareSetting();
	}

	/**
	 * 准备设置参数
	 * @throws Exception
	 */
	protected void onPrepareSetting() throws Exception {

	}

	/**
	 * 初始化动作
	 * @throws Exception
	 */
	protected void onInit() throws Exception {

	}

	/**
	 * 获取默认配置目录,为模型接口名称(去掉IPS前缀,小写)加小写代码名称,如系统功能组件 "sysutil.cloudclient"
	 * @return
	 */
	protected String getDefaultConfigFolder() {
		// Only the interfaces declared directly by the concrete model class are scanned, in
		// declaration order, and the first one with an "IPS" prefix wins. For example, a class
		// implementing IPSSysUtil with code name "CloudClient" gives "sysutil.cloudclient". With
		// no such interface and an empty code name the result is "model".
		String strType = "model";
		for (Class<?> cls : this.getPSModelObject().getClass().getInterfaces()) {
			if (cls.getSimpleName().startsWith("IPS")) {
				strType = cls.getSimpleName().substring(3).toLowerCase();
				break;
			}
		}
		if (StringUtils.hasLength(this.getPSModelObject().getCodeName())) {
			return String.format("%1$s.%2$s", strType, this.getPSModelObject().getCodeName().toLowerCase());
		}
		return strType;
	}

	/**
	 * 获取配置目录,参数键的前缀
	 * @return
	 */
	protected String getConfigFolder() {
		return this.configFolder;
	}

	/**
	 * 设置配置目录
	 * @param configFolder
	 */
	protected void setConfigFolder(String configFolder) {
		this.configFolder = configFolder;
	}

	@Override
	public IPSModelEngineHolder getPSModelEngineHolder() {
		return this.iPSModelEngineHolder;
	}

	/**
	 * 获取引擎标识
	 * @return
	 */
	public String getId() {
		return this.id;
	}

	@Override
	public M getPSModelObject() {
		return this.iPSModelObject;
	}

	@Override
	public String getName() {
		// Before init the model object is null, so the engine class's simple name stands in.
		if (this.getPSModelObject() == null) {
			return this.getClass().getSimpleName();
		}
		if (StringUtils.hasLength(this.getPSModelObject().getName())) {
			return this.getPSModelObject().getName();
		}
		// This falls back to the code name, which may itself be null or empty.
		return this.getPSModelObject().getCodeName();
	}

	@Override
	public String getFullName() {
		// For example, "PSSysUtilEngine[Cloud Client]": the class simple name, then the result of
		// getName in brackets.
		return String.format("%1$s[%2$s]", this.getClass().getSimpleName(), this.getName());
	}

	/**
	 * 获取日志类别
	 * @return
	 */
	protected String getLogCat() {
		return this.getFullName();
	}

	/**
	 * 执行操作
	 * @param strActionName 操作名称
	 * @param iAction
	 * @return
	 */
	public <T> T executeAction(String strActionName, IAction<T> iAction) {
		return this.executeAction(strActionName, iAction, null);
	}

	/**
	 * 执行操作,异常以引擎异常抛出
	 * @param strActionName 操作名称
	 * @param iAction
	 * @param args 操作参数
	 * @return
	 */
	public <T> T executeAction(String strActionName, IAction<T> iAction, Object[] args) {
		try {
			// args is null when the two-argument overload is used.
			return iAction.execute(args);
		} catch (Throwable ex) {
			// An exception this engine already raised passes through unchanged.
			if (ex instanceof PSModelEngineException && ((PSModelEngineException) ex).getPSModelEngine() == this) {
				throw (PSModelEngineException) ex;
			}
			// Any other throwable, including one from a different engine or an Error, is wrapped.
			// The message is the action name, then "发生异常，", then the cause's message.
			throw new PSModelEngineException(this, String.format("%1$s发生异常，%2$s", strActionName, ex.getMessage()), ex);
		}
	}
}
