package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体数据选择视图转换器
 *
 */
public class PSAppDEPickupViewTranspiler extends PSModelTranspilerBase {

}
