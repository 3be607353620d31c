package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体日历导航视图转换器
 *
 */
public class PSAppDECalendarExplorerViewTranspiler extends PSModelTranspilerBase {

}
