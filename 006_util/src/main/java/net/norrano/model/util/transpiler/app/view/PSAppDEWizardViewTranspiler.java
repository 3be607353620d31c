package net.norrano.model.util.transpiler.app.view;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体向导视图转换器
 *
 */
public class PSAppDEWizardViewTranspiler extends PSModelTranspilerBase {

}
