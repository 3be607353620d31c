package net.norrano.model.util.transpiler;

/**
 * 模型转换上下文接口
 *
 */
public interface IPSModelTranspileContext {

}
