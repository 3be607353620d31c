/*
 * Merges a named array member of a source node into the same member of a target node in place, and
 * mergeSingle does the same for a single object member. Subclasses supply the tag field and the
 * item merger. The three switches are hooks with fixed defaults that subclasses may override.
 * Every node inserted into the target is a deep copy, so the target never shares nodes with the
 * source.
 */
package net.norrano.model.util.merger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 模型列表合并器基类
 * <p>
 * 源列表项与目标列表项按标识字段值配对:未配对的源项附加到目标列表;配对项在仅附加模式下保持目标项不变,
 * 启用合并子项时由项合并器将源项合并到目标项,否则以源项替换目标项。
 */
public abstract class PSModelListMergerBase implements IPSModelListMerger {

	/**
	 * 获取列表项标识字段
	 *
	 * @param iPSModelMergeContext
	 * @return
	 */
	protected abstract String getTagField(IPSModelMergeContext iPSModelMergeContext);

	/**
	 * 是否仅附加子项,默认否
	 *
	 * @param iPSModelMergeContext
	 * @return
	 */
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		return false;
	}

	/**
	 * 是否合并配对的子项,默认是
	 *
	 * @param iPSModelMergeContext
	 * @return
	 */
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		return true;
	}

	/**
	 * 是否合并单项子对象,默认是
	 *
	 * @param iPSModelMergeContext
	 * @return
	 */
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		return true;
	}

	/**
	 * 获取列表项合并器
	 *
	 * @param iPSModelMergeContext
	 * @param target 目标项
	 * @return
	 * @throws Exception
	 */
	protected abstract IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception;

	@Override
	public void merge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target, String field) throws Exception {
		JsonNode sourceList = source.get(field);
		// A source field that is missing or not an array leaves the target untouched.
		if (sourceList == null || !sourceList.isArray()) {
			return;
		}
		JsonNode targetList = target.get(field);
		// A missing or non-array target member is replaced by a new empty array.
		ArrayNode targetArray = (targetList != null && targetList.isArray()) ? (ArrayNode) targetList : target.putArray(field);
		String strTagField = this.getTagField(iPSModelMergeContext);
		boolean bAppendChildOnly = this.isAppendChildOnly(iPSModelMergeContext);
		// Only the target's original items are searched, so source items are never paired with
		// each other. For example, target [a, b] and source [b, c, c] give [a, b, c, c].
		int nBaseSize = targetArray.size();
		for (JsonNode sourceItem : sourceList) {
			int nIndex = indexOf(targetArray, nBaseSize, sourceItem, strTagField);
			if (nIndex == -1) {
				targetArray.add(sourceItem.deepCopy());
				continue;
			}
			// A paired item that is not an object, such as a matching string, is kept as it is.
			if (bAppendChildOnly || !sourceItem.isObject()) {
				continue;
			}
			if (this.isEnableMergeChild(iPSModelMergeContext)) {
				// indexOf pairs object sources only with object targets, so this cast holds.
				ObjectNode targetItem = (ObjectNode) targetArray.get(nIndex);
				this.getPSModelMerger(iPSModelMergeContext, targetItem).merge(iPSModelMergeContext, (ObjectNode) sourceItem, targetItem);
			} else {
				targetArray.set(nIndex, sourceItem.deepCopy());
			}
		}
	}

	@Override
	public void mergeSingle(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target, String field) throws Exception {
		JsonNode sourceItem = source.get(field);
		if (sourceItem == null || sourceItem.isNull()) {
			return;
		}
		JsonNode targetItem = target.get(field);
		if (targetItem == null || targetItem.isNull()) {
			target.set(field, sourceItem.deepCopy());
			return;
		}
		// In append-only mode an existing target object is kept, even when the source differs.
		if (this.isAppendChildOnly(iPSModelMergeContext)) {
			return;
		}
		// A single member is merged in place only when both sides are objects and single merging
		// is enabled; otherwise the source copy replaces it.
		if (sourceItem.isObject() && targetItem.isObject() && this.isEnableMergeSingle(iPSModelMergeContext)) {
			this.getPSModelMerger(iPSModelMergeContext, (ObjectNode) targetItem).merge(iPSModelMergeContext, (ObjectNode) sourceItem, (ObjectNode) targetItem);
		} else {
			target.set(field, sourceItem.deepCopy());
		}
	}

	/**
	 * 在目标列表原有项中查找与源项配对的项,对象项按标识字段值配对,其它项按值相等配对
	 */
	private static int indexOf(ArrayNode targetArray, int nSize, JsonNode sourceItem, String strTagField) {
		JsonNode tag = (sourceItem.isObject() && strTagField != null) ? sourceItem.get(strTagField) : null;
		// Object items without a tag field, or with a null tag value, never pair and are always
		// appended. A null tag field makes every object item unpaired.
		if (sourceItem.isObject() && (tag == null || tag.isNull())) {
			return -1;
		}
		for (int i = 0; i < nSize; i++) {
			JsonNode targetItem = targetArray.get(i);
			// Object items pair by equal tag values, and other items pair by JSON value equality.
			if (sourceItem.isObject() ? (targetItem.isObject() && tag.equals(targetItem.get(strTagField))) : sourceItem.equals(targetItem)) {
				return i;
			}
		}
		return -1;
	}
}
