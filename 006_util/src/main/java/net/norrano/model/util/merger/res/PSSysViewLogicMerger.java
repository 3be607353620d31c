package net.norrano.model.util.merger.res;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统视图逻辑合并器
 *
 */
public class PSSysViewLogicMerger extends PSModelMergerBase {

}
