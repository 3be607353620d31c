/*
 * A runtime exception that records which addin failed and an optional error code. The code stays 0
 * unless the constructor that takes an int is used.
 */
package net.norrano.model.engine.plugin;

/**
 * 模型引擎插件异常
 *
 */
public class PSModelEngineAddinException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private IPSModelEngineAddin<?, ?> iPSModelEngineAddin = null;

	private int nErrorCode = 0;

	public PSModelEngineAddinException(IPSModelEngineAddin<?, ?> iPSModelEngineAddin, String strMsg) {
		super(strMsg);
		this.iPSModelEngineAddin = iPSModelEngineAddin;
	}

	public PSModelEngineAddinException(IPSModelEngineAddin<?, ?> iPSModelEngineAddin, String strMsg, Throwable cause) {
		super(strMsg, cause);
		this.iPSModelEngineAddin = iPSModelEngineAddin;
	}

	public PSModelEngineAddinException(IPSModelEngineAddin<?, ?> iPSModelEngineAddin, String strMsg, int nErrorCode) {
		super(strMsg);
		this.iPSModelEngineAddin = iPSModelEngineAddin;
		this.nErrorCode = nErrorCode;
	}

	/**
	 * 获取发生异常的插件
	 * @return
	 */
	public IPSModelEngineAddin<?, ?> getPSModelEngineAddin() {
		return this.iPSModelEngineAddin;
	}

	/**
	 * 获取错误代码
	 * @return
	 */
	public int getErrorCode() {
		return this.nErrorCode;
	}

	/**
	 * 插件异常原样抛出,其它异常直接返回,由调用者包装
	 * @param iPSModelEngineAddin
	 * @param ex
	 */
	public static void rethrow(IPSModelEngineAddin<?, ?> iPSModelEngineAddin, Throwable ex) {
		// Only PSModelEngineAddinException is rethrown, and the addin argument is not compared, so
		// one raised by any addin passes through. Every other throwable, including Errors and
		// other runtime exceptions, returns normally so the caller can wrap it.
		if (ex instanceof PSModelEngineAddinException) {
			throw (PSModelEngineAddinException) ex;
		}
	}
}
