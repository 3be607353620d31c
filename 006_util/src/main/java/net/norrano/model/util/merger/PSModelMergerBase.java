/*
 * Copies each scalar member of the source onto the target in place and leaves target members
 * absent from the source unchanged. merge only forwards to onMerge, so subclasses change behaviour
 * by overriding onMerge.
 */
package net.norrano.model.util.merger;

import java.util.Iterator;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 模型合并器基类
 * <p>
 * 将源模型节点合并到目标模型节点(直接修改目标)。派生类在 onMerge 中先合并各子列表,最后调用基类合并简单值:
 * 源节点的简单值(非对象、非数组)覆盖目标节点同名值,子对象及子列表不在此复制。
 */
public class PSModelMergerBase implements IPSModelMerger {

	@Override
	public void merge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
		this.onMerge(iPSModelMergeContext, source, target);
	}

	/**
	 * 是否合并指定子成员,默认合并
	 *
	 * @param iPSModelMergeContext
	 * @param strFieldName
	 * @return
	 */
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		return true;
	}

	/**
	 * 合并简单值
	 *
	 * @param iPSModelMergeContext
	 * @param source
	 * @param target
	 * @throws Exception
	 */
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
		Iterator<Map.Entry<String, JsonNode>> it = source.fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> entry = it.next();
			// isValueNode is also true for JSON null, so an explicit null in the source overwrites
			// the target's value with null.
			if (entry.getValue().isValueNode()) {
				target.set(entry.getKey(), entry.getValue());
			}
		}
	}
}
