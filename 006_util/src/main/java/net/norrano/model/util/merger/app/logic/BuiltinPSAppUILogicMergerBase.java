package net.norrano.model.util.merger.app.logic;

import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统预置界面逻辑合并器基类
 *
 */
public class BuiltinPSAppUILogicMergerBase extends PSModelMergerBase {

}
