/*
 * Base for engine addins. init stores the owning engine and the addin data, then calls onInit, so
 * both are available to subclass init logic. Full names nest the engine's full name.
 */
package net.norrano.model.engine.plugin;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.IPSModelEngineHolder;

/**
 * 模型引擎插件基础对象
 *
 * @param <E> 所属引擎
 * @param <M> 插件数据
 */
public abstract class PSModelEngineAddinBase<E extends IPSModelEngine<?>, M> implements IPSModelEngineAddin<E, M> {

	private E iPSModelEngine = null;

	private M addinData = null;

	public PSModelEngineAddinBase() {

	}

	/**
	 * 初始化,保存所属引擎及插件数据后执行初始化动作
	 */
	@Override
	public void init(E iPSModelEngine, M data) throws Exception {
		this.iPSModelEngine = iPSModelEngine;
		this.addinData = data;
		this.onInit();
	}

	/**
	 * 初始化动作
	 * @throws Exception
	 */
	protected void onInit() throws Exception {

	}

	@Override
	public E getPSModelEngine() {
		return this.iPSModelEngine;
	}

	@Override
	public M getAddinData() {
		return this.addinData;
	}

	/**
	 * 获取引擎持有者
	 * @return
	 */
	public IPSModelEngineHolder getPSModelEngineHolder() {
		// Throws NullPointerException before init, because the engine is still null.
		return this.getPSModelEngine().getPSModelEngineHolder();
	}

	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String getFullName() {
		if (this.getPSModelEngine() == null) {
			return this.getName();
		}
		// For example, "PSSysUtilEngine[X][SQLGenEngine]": the engine's full name followed by this
		// class's simple name in brackets.
		return String.format("%1$s[%2$s]", this.getPSModelEngine().getFullName(), this.getName());
	}
}
