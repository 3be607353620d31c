package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体报表视图转换器
 *
 */
public class PSAppDEReportViewTranspiler extends PSModelTranspilerBase {

}
