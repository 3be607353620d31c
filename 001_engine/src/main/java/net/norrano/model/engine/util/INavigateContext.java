package net.norrano.model.engine.util;

/**
 * 导航上下文接口
 */
public interface INavigateContext {

}
