/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

/**
 * Spark实体数据流节点插件接口
 *
 */
public interface ISparkPSDEDataFlowNodeAddin {

	/**
	 * 执行节点
	 * @param session 数据流会话
	 * @throws Exception
	 */
	void execute(SparkPSDEDataFlowSession session) throws Exception;
}
