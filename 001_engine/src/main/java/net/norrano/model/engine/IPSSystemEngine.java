package net.norrano.model.engine;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.engine.util.IAction;

/**
 * 系统模型引擎接口
 *
 * @param <M> 系统模型对象
 */
public interface IPSSystemEngine<M extends IPSSystem> extends IPSModelEngine<M> {

	/**
	 * 启动引擎
	 * @throws Exception
	 */
	void start() throws Exception;

	/**
	 * 关闭引擎
	 */
	void shutdown();

	/**
	 * 获取全局参数
	 * @param name
	 * @return
	 */
	Object getGlobalParam(String name);

	/**
	 * 获取默认http客户端对象
	 * @return
	 */
	IWebClient<?, ?> getDefaultWebClient();

	/**
	 * 在工作线程池中执行
	 * @param runnable
	 */
	void threadRun(Runnable runnable);

	/**
	 * 执行线程,nTime 小于等于0时立即在工作线程池中执行,否则为执行时间(毫秒时间戳)
	 * @param runnable
	 * @param nTime
	 */
	void threadRun(Runnable runnable, long nTime);

	/**
	 * 执行线程,同名任务替换未执行的同名任务
	 * @param runnable
	 * @param nTime
	 * @param strTaskName
	 */
	void threadRun(Runnable runnable, long nTime, String strTaskName);

	/**
	 * 取消指定名称的未执行任务
	 * @param strTaskName
	 */
	void threadCancel(String strTaskName);

	/**
	 * 异步执行操作
	 * @param iAction
	 * @param args
	 * @param actionTag
	 * @return
	 */
	Object asyncExecute(IAction<?> iAction, Object[] args, Object actionTag);
}
