package net.norrano.model.util.merger.app.dataentity;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 应用实体对象合并器
 *
 */
public class PSAppDataEntityObjectMerger extends PSModelMergerBase {

}
