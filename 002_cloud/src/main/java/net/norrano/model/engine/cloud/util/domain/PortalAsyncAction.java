/*
 * Bean exchanged as JSON with the portal's async action calls. Fields left null are left out when
 * written, so a request carries only what the caller set. Properties the class lacks are skipped
 * when read rather than failing the parse.
 */
package net.norrano.model.engine.cloud.util.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 门户异步作业,标识由门户建立时分配
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PortalAsyncAction {

	/**
	 * Null until the portal returns the action created; callers then pass it to later calls.
	 */
	private String id = null;
	private String name = null;
	/**
	 * Filled in by the portal; tests see "RUNNING" after an execute call and "FINISHED" after a
	 * finish call.
	 */
	private String state = null;
	/**
	 * Boxed so that "not set", which is omitted from JSON, can be told apart from 0.
	 */
	private Integer completionRate = null;
	private String stepInfo = null;
	private String result = null;
	private String errorInfo = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 作业状态
	 * @return
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * 完成率(0-100)
	 * @return
	 */
	public Integer getCompletionRate() {
		return completionRate;
	}

	public void setCompletionRate(Integer completionRate) {
		this.completionRate = completionRate;
	}

	/**
	 * 当前步骤信息
	 * @return
	 */
	public String getStepInfo() {
		return stepInfo;
	}

	public void setStepInfo(String stepInfo) {
		this.stepInfo = stepInfo;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
