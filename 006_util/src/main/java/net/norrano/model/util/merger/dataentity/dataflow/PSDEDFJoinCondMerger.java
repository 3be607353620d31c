package net.norrano.model.util.merger.dataentity.dataflow;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体数据流连接条件合并器
 *
 */
public class PSDEDFJoinCondMerger extends PSModelMergerBase {

}
