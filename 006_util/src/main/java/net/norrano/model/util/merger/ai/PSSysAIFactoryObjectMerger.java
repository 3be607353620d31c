package net.norrano.model.util.merger.ai;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统AI工厂对象合并器
 *
 */
public class PSSysAIFactoryObjectMerger extends PSModelMergerBase {

}
