package net.norrano.model.engine.plugin;

import net.norrano.model.IPSModelObject;
import net.norrano.model.engine.IPSModelEngine;

/**
 * 模型引擎插件接口,插件数据为模型对象
 *
 * @param <E> 所属引擎
 * @param <M> 模型对象
 */
public interface IPSModelEngineAddin2<E extends IPSModelEngine<?>, M extends IPSModelObject> extends IPSModelEngineAddin<E, M> {

}
