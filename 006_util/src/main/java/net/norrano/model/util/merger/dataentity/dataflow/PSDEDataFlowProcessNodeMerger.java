package net.norrano.model.util.merger.dataentity.dataflow;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体数据流处理节点合并器
 *
 */
public class PSDEDataFlowProcessNodeMerger extends PSModelMergerBase {

}
