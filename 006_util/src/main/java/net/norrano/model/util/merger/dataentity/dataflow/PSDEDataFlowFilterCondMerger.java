package net.norrano.model.util.merger.dataentity.dataflow;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体数据流过滤条件合并器
 *
 */
public class PSDEDataFlowFilterCondMerger extends PSModelMergerBase {

}
