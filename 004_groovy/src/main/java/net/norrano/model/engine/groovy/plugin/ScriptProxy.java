/*
 * Base class for Groovy scripts that register closures under a name and phase and later invoke
 * them. Keys are "NAME|PHASE" upper-cased, so lookups ignore case, and registering the same key
 * again replaces the earlier closure. callAround runs BEFORE, then EXECUTE or a fallback action,
 * then AFTER, which gets the result first and can replace it. The owner's type, model engine or
 * addin, decides what the name, engine, addin and exception helpers return.
 */
package net.norrano.model.engine.groovy.plugin;

import groovy.lang.Closure;
import groovy.lang.Script;

import java.util.HashMap;
import java.util.Map;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.IPSModelEngineHolder;
import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;
import net.norrano.model.engine.util.IAction;

public abstract class ScriptProxy extends Script {

	/**
	 * The accessors recognise only IPSModelEngine or IPSModelEngineAddin here and return null for
	 * any other owner.
	 */
	private Object owner = null;

	private IPSModelEngineHolder iPSModelEngineHolder = null;

	private Map<String, Closure<?>> closureMap = new HashMap<>();

	public ScriptProxy() {

	}

	public void setOwner(Object object) {
		this.owner = object;
	}

	public Object getOwner() {
		return this.owner;
	}

	public void setPSModelEngineHolder(IPSModelEngineHolder iPSModelEngineHolder) {
		this.iPSModelEngineHolder = iPSModelEngineHolder;
	}

	public IPSSystemEngine getSys() {
		return this.iPSModelEngineHolder.getPSSystemEngine();
	}

	public IPSModelEngineHolder getPSModelEngineHolder() {
		return iPSModelEngineHolder;
	}

	public String getName() {
		if (getOwner() instanceof IPSModelEngine) {
			return ((IPSModelEngine) getOwner()).getName();
		} else if (getOwner() instanceof IPSModelEngineAddin) {
			return ((IPSModelEngineAddin) getOwner()).getName();
		}
		return null;
	}

	public String getFullName() {
		if (getOwner() instanceof IPSModelEngine) {
			return ((IPSModelEngine) getOwner()).getFullName();
		} else if (getOwner() instanceof IPSModelEngineAddin) {
			return ((IPSModelEngineAddin) getOwner()).getFullName();
		}
		return null;
	}

	public IPSModelEngine getEngine() {
		if (getOwner() instanceof IPSModelEngine) {
			return (IPSModelEngine) getOwner();
		} else if (getOwner() instanceof IPSModelEngineAddin) {
			return ((IPSModelEngineAddin) getOwner()).getPSModelEngine();
		}
		return null;
	}

	public IPSModelEngineAddin getAddin() {
		if (getOwner() instanceof IPSModelEngineAddin) {
			return (IPSModelEngineAddin) getOwner();
		}
		return null;
	}

	public void before(Closure<?> closure) {
		// The one-argument forms use the name EXECUTE, so execute(closure) stores under key
		// EXECUTE|EXECUTE, which is what call(args) looks up.
		before("EXECUTE", closure);
	}

	public void after(Closure<?> closure) {
		after("EXECUTE", closure);
	}

	public void execute(Closure<?> closure) {
		execute("EXECUTE", closure);
	}

	public void before(String name, Closure<?> closure) {
		String strTag = String.format("%1$s|%2$s", name, "BEFORE").toUpperCase();
		// Delegating to the owner lets unqualified names inside the closure resolve against the
		// engine or addin. The owner is read at registration time, so a later setOwner does not
		// change it.
		closure.setDelegate(getOwner());
		this.closureMap.put(strTag, closure);
	}

	public void after(String name, Closure<?> closure) {
		String strTag = String.format("%1$s|%2$s", name, "AFTER").toUpperCase();
		closure.setDelegate(getOwner());
		this.closureMap.put(strTag, closure);
	}

	public void execute(String name, Closure<?> closure) {
		String strTag = String.format("%1$s|%2$s", name, "EXECUTE").toUpperCase();
		closure.setDelegate(getOwner());
		this.closureMap.put(strTag, closure);
	}

	public Object call(Object... args) {
		return call("EXECUTE", "EXECUTE", args);
	}

	public Object call(String name, String mode, Object... args) {
		String strTag = String.format("%1$s|%2$s", name, mode).toUpperCase();
		Closure<?> closure = this.closureMap.get(strTag);
		// Unlike callAround, a direct call with no matching closure is an error rather than a
		// no-op.
		if (closure == null) {
			throw new RuntimeException(String.format("无法获取[%1$s]对应的闭包函数", strTag));
		}

		try {
			// A null or empty array calls the closure with no arguments; otherwise the elements
			// are passed as separate closure arguments.
			if(args == null || args.length == 0) {
				return closure.call();
			}else {
				return closure.call(args);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			throw new RuntimeException(String.format("执行脚本[%1$s][%2$s]发生异常，%3$s", name, mode, throwable.getMessage()), throwable);
		}

	}

	public boolean contains(String name, String mode) {
		String strTag = String.format("%1$s|%2$s", name, mode).toUpperCase();
		return this.closureMap.containsKey(strTag);
	}

	public boolean support(String name) {
		// A name counts as supported if any of its three phases has a closure, even when only
		// BEFORE or AFTER is registered.
		String strTag = String.format("%1$s|%2$s", name, "BEFORE").toUpperCase();
		if (this.closureMap.containsKey(strTag)) {
			return true;
		}

		strTag = String.format("%1$s|%2$s", name, "EXECUTE").toUpperCase();
		if (this.closureMap.containsKey(strTag)) {
			return true;
		}

		strTag = String.format("%1$s|%2$s", name, "AFTER").toUpperCase();
		return this.closureMap.containsKey(strTag);
	}

	public Object callAround(String name, IAction iAction, Object... params) throws Throwable {
		String strTag = String.format("%1$s|%2$s", name, "BEFORE").toUpperCase();
		Closure<?> closure = this.closureMap.get(strTag);
		if (closure != null) {
			try {
				if(params == null || params.length == 0) {
					closure.call();
				}else {
					closure.call(params);
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				throw new RuntimeException(String.format("执行脚本[%1$s][%2$s]发生异常，%3$s", name, "BEFORE", throwable.getMessage()), throwable);
			}
		}

		Object result = null;

		strTag = String.format("%1$s|%2$s", name, "EXECUTE").toUpperCase();
		closure = this.closureMap.get(strTag);
		if (closure != null) {
			try {
				if(params == null || params.length == 0) {
					result = closure.call();
				}else {
					result = closure.call(params);
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				throw new RuntimeException(String.format("执行脚本[%1$s][%2$s]发生异常，%3$s", name, "EXECUTE", throwable.getMessage()), throwable);
			}
		} else {
			// With no EXECUTE closure the supplied action produces the result, so BEFORE and AFTER
			// closures can wrap built-in behaviour.
			result = iAction.execute(params);
		}

		strTag = String.format("%1$s|%2$s", name, "AFTER").toUpperCase();
		closure = this.closureMap.get(strTag);
		if (closure != null) {
			// For example, two params give an array of length 3, [result, p0, p1]; null params
			// give [result].
			int nLength = 1;
			if(params != null) {
				nLength += params.length;
			}

			// 后置闭包参数：首位为执行结果，其后为原参数
			Object[] objParams = new Object[nLength];
			objParams[0] = result;
			if(nLength > 1) {
				System.arraycopy(params, 0, objParams, 1, params.length);
			}

			try {
				// The AFTER closure's return value replaces the result, so it must return the
				// result to keep it unchanged.
				result = closure.call(objParams);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				throw new RuntimeException(String.format("执行脚本[%1$s][%2$s]发生异常，%3$s", name, "AFTER", throwable.getMessage()), throwable);
			}
		}

		return result;

	}

	protected void exception(String strInfo) {
		// The error code defaults to 1.
		exception(strInfo, 1);
	}

	protected void exception(String strInfo, int nErrorCode) {
		// This method always throws. An owner that is neither an engine nor an addin is reported
		// against the system engine from the holder.
		if (getOwner() instanceof IPSModelEngine) {
			throw new PSModelEngineException((IPSModelEngine) getOwner(), strInfo, nErrorCode);
		} else if (getOwner() instanceof IPSModelEngineAddin) {
			throw new PSModelEngineAddinException((IPSModelEngineAddin) getOwner(), strInfo, nErrorCode);
		} else {
			throw new PSModelEngineException(getSys(), strInfo, nErrorCode);
		}
	}

	protected void info(String strInfo) {
		// The log category is "[GROOVY] " followed by the owner's full name, which is "null" when
		// the owner is neither an engine nor an addin.
		getPSModelEngineHolder().getPSSystemLogger().info(String.format("[GROOVY] %1$s", getFullName()), strInfo, null);
	}

	protected void warn(String strInfo) {
		getPSModelEngineHolder().getPSSystemLogger().warn(String.format("[GROOVY] %1$s", getFullName()), strInfo, null);
	}

	protected void error(String strInfo) {
		getPSModelEngineHolder().getPSSystemLogger().error(String.format("[GROOVY] %1$s", getFullName()), strInfo, null);
	}

}
