/*
 * A runtime exception that records which engine failed and an optional error code. The code stays
 * 0 unless the constructor that takes an int is used.
 */
package net.norrano.model.engine;

/**
 * 模型引擎异常
 *
 */
public class PSModelEngineException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The engine given to the constructor; it may be null, as when the system engine could not be
	 * created.
	 */
	private IPSModelEngine<?> iPSModelEngine = null;

	/**
	 * 0 means no code was given.
	 */
	private int nErrorCode = 0;

	public PSModelEngineException(IPSModelEngine<?> iPSModelEngine, String strMsg) {
		super(strMsg);
		this.iPSModelEngine = iPSModelEngine;
	}

	public PSModelEngineException(IPSModelEngine<?> iPSModelEngine, String strMsg, Throwable cause) {
		super(strMsg, cause);
		this.iPSModelEngine = iPSModelEngine;
	}

	public PSModelEngineException(IPSModelEngine<?> iPSModelEngine, String strMsg, int nErrorCode) {
		super(strMsg);
		this.iPSModelEngine = iPSModelEngine;
		this.nErrorCode = nErrorCode;
	}

	/**
	 * 获取发生异常的引擎
	 * @return
	 */
	public IPSModelEngine<?> getPSModelEngine() {
		return this.iPSModelEngine;
	}

	/**
	 * 获取错误代码
	 * @return
	 */
	public int getErrorCode() {
		return this.nErrorCode;
	}
}
