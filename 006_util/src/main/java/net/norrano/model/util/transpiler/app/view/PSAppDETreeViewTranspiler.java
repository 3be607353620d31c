package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体树视图转换器
 *
 */
public class PSAppDETreeViewTranspiler extends PSModelTranspilerBase {

}
