package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体分页导航视图转换器
 *
 */
public class PSAppDETabExplorerViewTranspiler extends PSModelTranspilerBase {

}
