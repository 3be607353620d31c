package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体自定义视图转换器
 *
 */
public class PSAppDECustomViewTranspiler extends PSModelTranspilerBase {

}
