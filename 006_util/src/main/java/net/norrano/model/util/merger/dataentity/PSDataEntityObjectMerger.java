package net.norrano.model.util.merger.dataentity;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体对象合并器
 *
 */
public class PSDataEntityObjectMerger extends PSModelMergerBase {

}
