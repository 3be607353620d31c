package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体数据看板视图转换器
 *
 */
public class PSAppDEDashboardViewTranspiler extends PSModelTranspilerBase {

}
