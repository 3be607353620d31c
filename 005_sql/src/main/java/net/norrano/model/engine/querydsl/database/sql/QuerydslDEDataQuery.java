/*
 * Turns a data query model into Querydsl state. The constructor asks the session for the root
 * entity under tag ROOT, fixes the select-column names, and translates each top-level condition,
 * keeping the non-null predicates on the root entity's predicate collection. Conditions that reach
 * related entities create joins through getJoinQuerydslDataEntity while they are translated, and
 * exists groups place their predicates on the joined entity instead of the root. Afterwards
 * callers read getExpressionNames and resolve each name with getExpression; all the work happens
 * at construction.
 */
package net.norrano.model.engine.querydsl.database.sql;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Expression;
import com.querydsl.core.types.Ops;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.SimpleExpression;

import net.norrano.model.PSModelEnums;
import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.defield.IPSDEField;
import net.norrano.model.dataentity.ds.IPSDEDQCondition;
import net.norrano.model.dataentity.ds.IPSDEDQFieldCondition;
import net.norrano.model.dataentity.ds.IPSDEDQGroupCondition;
import net.norrano.model.dataentity.ds.IPSDEDataQuery;

import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Querydsl实体数据查询
 * <p>
 * 建立时先建立根数据实体(别名 t1),再将查询条件转换为根数据实体的谓词,条件所需的连接同时建立。
 *
 */
public class QuerydslDEDataQuery {

	/**
	 * 根数据实体标识
	 */
	public final static String TAG_ROOT = "ROOT";

	private IQuerydslSession iQuerydslSession = null;

	private IPSDEDataQuery iPSDEDataQuery = null;

	private IQuerydslDataEntity<?> rootQuerydslDataEntity = null;

	/**
	 * Holds the select-column names in order: the query's explicit columns, or the entity's
	 * physical, link and formula fields. Each name is resolved later through getExpression against
	 * the root entity.
	 */
	private List<String> expressionNameList = new ArrayList<String>();

	public QuerydslDEDataQuery(IQuerydslSession iQuerydslSession, IPSDEDataQuery iPSDEDataQuery) throws Exception {
		this.iQuerydslSession = iQuerydslSession;
		this.iPSDEDataQuery = iPSDEDataQuery;

		IPSDataEntity iPSDataEntity = iPSDEDataQuery.getPSDataEntityMust();
		this.rootQuerydslDataEntity = iQuerydslSession.getQuerydslDataEntity(iPSDataEntity, TAG_ROOT);

		// 未指定查询列时查询实体的全部物理、链接及公式属性
		List<String> columnNames = iPSDEDataQuery.getColumnNames();
		// ObjectUtils.isEmpty treats null and an empty list alike, so either case falls back to
		// the entity's fields.
		if (!ObjectUtils.isEmpty(columnNames)) {
			expressionNameList.addAll(columnNames);
		} else if (!ObjectUtils.isEmpty(iPSDataEntity.getAllPSDEFields())) {
			for (IPSDEField iPSDEField : iPSDataEntity.getAllPSDEFields()) {
				// Fields of any other kind are left out of the default select list.
				if (iPSDEField.isPhisicalDEField() || iPSDEField.isLinkDEField() || iPSDEField.isFormulaDEField()) {
					expressionNameList.add(iPSDEField.getName());
				}
			}
		}

		List<IPSDEDQCondition> psDEDQConditions = iPSDEDataQuery.getPSDEDQConditions();
		if (!ObjectUtils.isEmpty(psDEDQConditions)) {
			for (IPSDEDQCondition iPSDEDQCondition : psDEDQConditions) {
				// Top-level conditions start with bAndPath true because each one is ANDed simply
				// by being added to the root's predicates. A null result is skipped; it comes from
				// an exists group already attached to its join, or from a group with no child
				// predicates.
				Predicate predicate = translate(iPSDEDQCondition, this.rootQuerydslDataEntity, true);
				if (predicate != null) {
					this.rootQuerydslDataEntity.getPredicates().add(predicate);
				}
			}
		}
	}

	/**
	 * 获取所属Session
	 * 
	 * @return
	 */
	protected IQuerydslSession getQuerydslSession() {
		return this.iQuerydslSession;
	}

	/**
	 * 获取数据查询模型
	 * 
	 * @return
	 */
	protected IPSDEDataQuery getPSDEDataQuery() {
		return this.iPSDEDataQuery;
	}

	/**
	 * 获取根数据实体
	 * 
	 * @return
	 */
	public IQuerydslDataEntity<?> getQuerydslDataEntity() {
		return this.rootQuerydslDataEntity;
	}

	/**
	 * 获取查询列名称集合
	 * 
	 * @return
	 */
	public List<String> getExpressionNames() {
		return this.expressionNameList;
	}

	/**
	 * 获取查询列表达式
	 * 
	 * @param strName
	 * @param bTryMode
	 * @return
	 * @throws Exception
	 */
	public Expression<?> getExpression(String strName, boolean bTryMode) throws Exception {
		// With bTryMode true, an unknown name gives null here, and the method returns null instead
		// of an expression.
		IPSDEField iPSDEField = this.rootQuerydslDataEntity.getPSDEField(strName, bTryMode);
		if (iPSDEField == null) {
			return null;
		}
		return this.rootQuerydslDataEntity.getExpression(iPSDEField);
	}

	/**
	 * 转换条件为指定数据实体的谓词,存在判断条件组的谓词加入关系从实体,返回null
	 * 
	 * @param iPSDEDQCondition
	 * @param iQuerydslDataEntity
	 * @param bAndPath 上级条件组均为不取反的与组合
	 * @return
	 * @throws Exception
	 */
	protected Predicate translate(IPSDEDQCondition iPSDEDQCondition, IQuerydslDataEntity<?> iQuerydslDataEntity, boolean bAndPath) throws Exception {
		// Groups recurse. Any other condition is cast to a field condition below, so a condition
		// of a different type fails with ClassCastException.
		if (iPSDEDQCondition instanceof IPSDEDQGroupCondition) {
			IPSDEDQGroupCondition iPSDEDQGroupCondition = (IPSDEDQGroupCondition) iPSDEDQCondition;
			IQuerydslDataEntity<?> targetQuerydslDataEntity = iQuerydslDataEntity;
			// A group with a join type becomes an exists check on a related entity. Only ON and
			// ONNOT are accepted; every other join type throws.
			if (StringUtils.hasLength(iPSDEDQGroupCondition.getJoinType())) {
				PSModelEnums.DEDQJoinType deDQJoinType = PSModelEnums.DEDQJoinType.from(iPSDEDQGroupCondition.getJoinType());
				if (deDQJoinType != PSModelEnums.DEDQJoinType.ON && deDQJoinType != PSModelEnums.DEDQJoinType.ONNOT) {
					throw new Exception(String.format("条件组[%1$s]未支持的连接类型[%2$s]", iPSDEDQGroupCondition.getName(), deDQJoinType.value));
				}
				// 存在判断以与条件加入查询,不能位于或条件及取反条件中
				if (!bAndPath) {
					throw new Exception(String.format("条件组[%1$s]的存在判断不能位于或条件及取反条件中", iPSDEDQGroupCondition.getName()));
				}
				// From here on, the children are translated against the joined entity, so their
				// field names resolve on the related entity rather than on the caller's entity.
				targetQuerydslDataEntity = iQuerydslDataEntity.getJoinQuerydslDataEntity(deDQJoinType.value, iPSDEDQGroupCondition.getPSDERMust());
			}

			// Any operator other than OR (case-insensitive), null included, combines the children
			// with AND.
			boolean bOr = "OR".equalsIgnoreCase(iPSDEDQGroupCondition.getCondOp());
			BooleanBuilder booleanBuilder = new BooleanBuilder();
			List<IPSDEDQCondition> psDEDQConditions = iPSDEDQGroupCondition.getPSDEDQConditions();
			if (!ObjectUtils.isEmpty(psDEDQConditions)) {
				for (IPSDEDQCondition childPSDEDQCondition : psDEDQConditions) {
					// Children get false whenever this group is OR or negated, so an exists group
					// placed directly inside such a group throws at the check above.
					Predicate predicate = translate(childPSDEDQCondition, targetQuerydslDataEntity, !bOr && !iPSDEDQGroupCondition.isNotMode());
					// Null child results are dropped rather than combined, which keeps an attached
					// exists group or an empty group out of this group's expression.
					if (predicate == null) {
						continue;
					}
					if (bOr) {
						booleanBuilder.or(predicate);
					} else {
						booleanBuilder.and(predicate);
					}
				}
			}

			// BooleanBuilder.getValue is null when nothing was added, so an empty group yields
			// null and is never negated.
			Predicate predicate = booleanBuilder.getValue();
			if (predicate != null && iPSDEDQGroupCondition.isNotMode()) {
				predicate = predicate.not();
			}
			// For an exists group, the combined predicate goes into the joined entity's own list
			// and null is returned, so the parent adds nothing. The test shows such predicates
			// rendered inside the exists subquery, e.g. t11.ORDERNAME like 'u''1%'.
			if (targetQuerydslDataEntity != iQuerydslDataEntity) {
				if (predicate != null) {
					targetQuerydslDataEntity.getPredicates().add(predicate);
				}
				return null;
			}
			return predicate;
		}

		IPSDEDQFieldCondition iPSDEDQFieldCondition = (IPSDEDQFieldCondition) iPSDEDQCondition;
		// The field is resolved before the operator is checked, so an unknown field fails even for
		// ISNULL.
		SimpleExpression<?> expression = iQuerydslDataEntity.getExpression(iPSDEDQFieldCondition.getFieldName());
		// Upper-casing makes the operator case-insensitive. A null operator becomes "NULL", which
		// matches no case.
		String strCondOp = String.valueOf(iPSDEDQFieldCondition.getCondOp()).toUpperCase();
		// ISNULL and ISNOTNULL return before any value is read, so they need no value.
		if ("ISNULL".equals(strCondOp)) {
			return expression.isNull();
		}
		if ("ISNOTNULL".equals(strCondOp)) {
			return expression.isNotNull();
		}

		Object objValue = iPSDEDQFieldCondition.getCondValue();
		// With the test's params, DATACONTEXT maps DFHM to O'Brien, so a DATACONTEXT condition
		// whose value is DFHM compares against O'Brien.
		if (StringUtils.hasLength(iPSDEDQFieldCondition.getCondValueType())) {
			// 上下文值:参数中以上下文类型为名称的映射内的值
			PSModelEnums.DEDataFlowParamValueType valueType = PSModelEnums.DEDataFlowParamValueType.from(iPSDEDQFieldCondition.getCondValueType());
			objValue = getQuerydslSession().getContext(valueType.value, iPSDEDQFieldCondition.getCondValue());
		}
		// Both a missing literal and a missing context key end here with an exception.
		if (objValue == null) {
			throw new Exception(String.format("条件[%1$s]未指定值", iPSDEDQFieldCondition.getFieldName()));
		}

		switch (strCondOp) {
		case "EQ":
			// The constant is converted to the expression's Java type. For example, the value
			// "100" on a BigDecimal expression becomes new BigDecimal("100").
			return Expressions.booleanOperation(Ops.EQ, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "NOTEQ":
			return Expressions.booleanOperation(Ops.NE, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "GT":
			return Expressions.booleanOperation(Ops.GT, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "GTANDEQ":
			return Expressions.booleanOperation(Ops.GOE, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "LT":
			return Expressions.booleanOperation(Ops.LT, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "LTANDEQ":
			return Expressions.booleanOperation(Ops.LOE, expression, Expressions.constant(convert(expression.getType(), objValue)));
		case "LIKE":
			// LIKE patterns use the string form of the value with no type conversion. For example,
			// LEFTLIKE with u'1 gives the pattern u'1% here.
			return Expressions.booleanOperation(Ops.LIKE, expression, Expressions.constant("%" + objValue + "%"));
		case "LEFTLIKE":
			return Expressions.booleanOperation(Ops.LIKE, expression, Expressions.constant(objValue + "%"));
		case "RIGHTLIKE":
			return Expressions.booleanOperation(Ops.LIKE, expression, Expressions.constant("%" + objValue));
		case "IN":
		case "NOTIN":
			// 多个值以逗号或分号分隔
			List<Object> valueList = new ArrayList<Object>();
			// Commas become semicolons before the split, so "a, b;c" gives a, b and c after
			// trimming. split drops trailing empty items, but an empty item in the middle is kept
			// as "".
			for (String strItem : objValue.toString().replace(",", ";").split("[;]")) {
				valueList.add(convert(expression.getType(), strItem.trim()));
			}
			// NOTIN builds the same converted list and differs only in using Ops.NOT_IN.
			return Expressions.booleanOperation("IN".equals(strCondOp) ? Ops.IN : Ops.NOT_IN, expression, Expressions.constant(valueList));
		default:
			throw new Exception(String.format("条件[%1$s]未支持的条件操作[%2$s]", iPSDEDQFieldCondition.getFieldName(), iPSDEDQFieldCondition.getCondOp()));
		}
	}

	/**
	 * 转换条件值为表达式的类型
	 * 
	 * @param cls
	 * @param objValue
	 * @return
	 */
	protected Object convert(Class<?> cls, Object objValue) {
		// A value already of the target type is returned unchanged, with no round trip through
		// text.
		if (cls.isInstance(objValue)) {
			return objValue;
		}
		// Conversion parses the value's text. Text that does not parse makes valueOf or the
		// constructor throw, and Timestamp.valueOf needs the JDBC yyyy-mm-dd hh:mm:ss[.f] form.
		String strValue = objValue.toString();
		if (cls == String.class) {
			return strValue;
		} else if (cls == Integer.class) {
			return Integer.valueOf(strValue);
		} else if (cls == BigInteger.class) {
			return new BigInteger(strValue);
		} else if (cls == BigDecimal.class) {
			return new BigDecimal(strValue);
		} else if (cls == Double.class) {
			return Double.valueOf(strValue);
		} else if (cls == Timestamp.class) {
			return Timestamp.valueOf(strValue);
		}
		// Any other target type, such as Long or Boolean, gets the value as given.
		return objValue;
	}
}
