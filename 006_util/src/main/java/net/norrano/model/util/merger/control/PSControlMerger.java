package net.norrano.model.util.merger.control;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 部件合并器
 *
 */
public class PSControlMerger extends PSModelMergerBase {

}
