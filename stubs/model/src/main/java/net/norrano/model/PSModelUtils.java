/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 模型辅助对象
 */
public class PSModelUtils {

	/**
	 * 计算唯一标记,格式为 [上级代码名称.]代码名称(小写)
	 * @param iPSModelObject 上级模型(系统模块或模型组),可为空
	 * @param strCodeName 代码名称
	 * @return
	 */
	public static String calcUniqueTag(IPSModelObject iPSModelObject, String strCodeName) {
		if (iPSModelObject == null) {
			return strCodeName.toLowerCase();
		}
		return String.format("%1$s.%2$s", iPSModelObject.getCodeName(), strCodeName).toLowerCase();
	}

	/**
	 * 计算完整唯一标记,逐级连接上级对象的代码名称(小写),如 模块.实体.数据流
	 * @param iPSModelObject 模型对象
	 * @param bWithModule 是否包含所属系统模块
	 * @return
	 */
	public static String calcFullUniqueTag(IPSModelObject iPSModelObject, boolean bWithModule) {
		StringBuilder sb = new StringBuilder(iPSModelObject.getCodeName());
		IPSModelObject last = iPSModelObject;
		for (IPSModelObject parent = iPSModelObject.getParentPSModelObject(); parent != null && !(parent instanceof IPSSystem); parent = parent.getParentPSModelObject()) {
			sb.insert(0, parent.getCodeName() + ".");
			last = parent;
		}
		if (bWithModule && last instanceof IPSModuleObject && ((IPSModuleObject) last).getPSSystemModule() != null) {
			sb.insert(0, ((IPSModuleObject) last).getPSSystemModule().getCodeName() + ".");
		}
		return sb.toString().toLowerCase();
	}
}
