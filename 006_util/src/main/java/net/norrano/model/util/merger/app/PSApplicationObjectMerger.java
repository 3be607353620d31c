package net.norrano.model.util.merger.app;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 应用对象合并器
 *
 */
public class PSApplicationObjectMerger extends PSModelMergerBase {

}
