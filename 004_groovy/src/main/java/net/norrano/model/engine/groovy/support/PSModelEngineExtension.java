package net.norrano.model.engine.groovy.support;

/**
 * 模型引擎增强
 * 
 *
 */
public class PSModelEngineExtension {
}
