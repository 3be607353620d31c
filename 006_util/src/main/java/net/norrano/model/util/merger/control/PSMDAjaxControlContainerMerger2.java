package net.norrano.model.util.merger.control;

/**
 * 多数据部件容器合并器,合并部件容器的子列表
 *
 */
public class PSMDAjaxControlContainerMerger2 extends PSControlContainerMerger {

}
