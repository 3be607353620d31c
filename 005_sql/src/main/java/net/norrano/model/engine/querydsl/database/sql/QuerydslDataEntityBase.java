/*
 * Maps one data entity of the model onto a Querydsl table path, so that its fields can be used as
 * typed column or template expressions and its relations as joins. The constructor takes the alias
 * from the session for the given tag and indexes all the entity's fields by upper-cased name.
 * getExpression then resolves a field, builds its expression on first use and caches it. For a
 * link field it calls getJoinQuerydslDataEntity, which records a join once per join tag and
 * returns the session's entity for that path. The joins and predicates gathered this way are later
 * read through getQuerydslDEJoins and getPredicates by the SQL generator, so the order of
 * getExpression calls decides the order of the joins.
 */
package net.norrano.model.engine.querydsl.database.sql;

import com.querydsl.core.types.Expression;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.sql.ForeignKey;
import com.querydsl.sql.RelationalPathBase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.norrano.model.PSModelEnums;
import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.defield.IPSDEField;
import net.norrano.model.dataentity.defield.IPSFormulaDEField;
import net.norrano.model.dataentity.defield.IPSLinkDEField;
import net.norrano.model.dataentity.der.IPSDER1N;
import net.norrano.model.dataentity.der.IPSDERBase;
import net.norrano.model.util.DataTypeUtils;
import net.norrano.model.util.DataTypes;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 
 * Querydsl数据实体基类
 * 
 *
 * @param <T>
 */
@SuppressWarnings("rawtypes")
public abstract class QuerydslDataEntityBase<T> extends RelationalPathBase<T> implements IQuerydslDataEntity<T> {

    @SuppressWarnings("unused")
    private  static final Log log = LogFactory.getLog(QuerydslDataEntityBase.class);

    /**
     * 所属Session
     */
    private IQuerydslSession iQuerydslSession = null;

    /**
     * 别名索引
     */
    private int nAliasIndex = -1;

    /**
     * 标识
     */
    private String strTag = null;

    /**
     * 实体对象
     */
    private IPSDataEntity iPSDataEntity = null;

    /**
     * 属性表达式映射
     */
    private Map<String, SimpleExpression<?>> psDEFieldExpressionMap = new LinkedHashMap<String, SimpleExpression<?>>();

    /**
     * 实体属性映射
     */
    private Map<String, IPSDEField> psDEFieldMap = new HashMap<String, IPSDEField>();

    /**
     * 谓词集合
     */
    private List<Predicate> predicateList = new ArrayList<Predicate>();

    /**
     * 连接映射
     */
    private Map<String, IQuerydslDEJoin> querydslDEJoinMap = new LinkedHashMap<String, IQuerydslDEJoin>();

    /**
     * The session must be ready to hand out aliases, because the alias is fixed at construction
     * and two entities built with the same tag get the same alias.
     */
    public QuerydslDataEntityBase(Class<? extends T> type, IQuerydslSession iQuerydslSession,
            IPSDataEntity iPSDataEntity, String strTag) {
        // super must come first, so the alias is fetched from the session before any field is set;
        // the schema is the empty string and the table is the entity's table name.
        super(type, iQuerydslSession.getAlias(strTag), "", iPSDataEntity.getTableName());
        this.iQuerydslSession = iQuerydslSession;
        this.iPSDataEntity = iPSDataEntity;
        this.strTag = strTag;
        // The session returns the stored index for a tag it has already seen, so this equals the
        // index that produced the alias on the super call.
        this.nAliasIndex = iQuerydslSession.getAliasIndex(strTag);

        List<IPSDEField> psDEFields = iPSDataEntity.getAllPSDEFields();
        if (!ObjectUtils.isEmpty(psDEFields)) {
            for (IPSDEField iPSDEField : psDEFields) {
                // Keys are upper-cased so that getPSDEField finds a field whatever the case of the
                // name asked for; a later field whose upper-cased name matches an earlier one
                // replaces it.
                psDEFieldMap.put(iPSDEField.getName().toUpperCase(), iPSDEField);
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
     * 获取实体对象
     * 
     * @return
     */
    @Override
    public IPSDataEntity getPSDataEntity() {
        return this.iPSDataEntity;
    }

    /**
     * 获取标识
     * 
     * @return
     */
    public String getTag() {
        return this.strTag;
    }

    /**
     * 创建属性表达式
     * 
     * @param iPSDEField
     * @return
     * @throws Exception
     */
    protected SimpleExpression<?> createPSDEFieldExpression(IPSDEField iPSDEField) throws Exception {
        // Formula fields become a Querydsl template over the expressions of their columns, and
        // other fields become a column path named after the field. The result type is picked by
        // the first check that matches, in the order string, date-time, BigDecimal, BigInteger,
        // int, other number. Only non-formula fields have a binary branch, so a binary formula
        // field reaches the exception at the end.
        int nStdDataType = iPSDEField.getStdDataType();

        if (iPSDEField.isFormulaDEField()) {
            IPSFormulaDEField iPSFormulaDEField = (IPSFormulaDEField) iPSDEField;
            String strFunc = iPSFormulaDEField.getFormulaFormat();
            String strColumns = iPSFormulaDEField.getFormulaColumns();

            // Rewrites the positional format markers %1$s to %8$s into Querydsl template indices
            // {0} to {7}. For example "CONCAT(%1$s, %2$s)" becomes "CONCAT({0}, {1})", where {0}
            // is the expression of the first listed column. Markers past the eighth are left as
            // they are.
            strFunc = strFunc.replace("%1$s", "{0}").replace("%2$s", "{1}").replace("%3$s", "{2}").replace("%4$s", "{3}").replace("%5$s", "{4}").replace("%6$s", "{5}").replace("%7$s", "{6}").replace("%8$s", "{7}");

            List<Expression<?>> expressionList = new ArrayList<Expression<?>>();
            if (StringUtils.hasLength(strColumns)) {
                // Commas and semicolons both separate column names, so "A, B;C" yields A, B and C.
                // Each name is trimmed and resolved through getExpression, which may add joins of
                // its own for link columns.
                String[] columns = strColumns.replace(",", ";").split("[;]");
                for (String strColumn : columns) {
                    strColumn = strColumn.trim();
                    expressionList.add(getExpression(strColumn));
                }
            }

            if (DataTypeUtils.isStringDataType(nStdDataType)) {
                return Expressions.stringTemplate(strFunc, expressionList);
            } else if (DataTypeUtils.isDateTimeDataType(nStdDataType)) {
                return Expressions.dateTimeTemplate(Timestamp.class, strFunc, expressionList);
            } else if (DataTypeUtils.isBigDecimalDataType(nStdDataType)) {
                return Expressions.numberTemplate(BigDecimal.class, strFunc, expressionList);
            } else if (DataTypeUtils.isBigIntDataType(nStdDataType)) {
                return Expressions.numberTemplate(BigInteger.class, strFunc, expressionList);
            } else if (DataTypeUtils.isIntDataType(nStdDataType)) {
                return Expressions.numberTemplate(Integer.class, strFunc, expressionList);
            } else if (DataTypeUtils.isNumberDataType(nStdDataType)) {
                return Expressions.numberTemplate(Double.class, strFunc, expressionList);
            }

        } else {
            if (DataTypeUtils.isStringDataType(nStdDataType)) {
                return createString(iPSDEField.getName());
            } else if (DataTypeUtils.isDateTimeDataType(nStdDataType)) {
                return createDateTime(iPSDEField.getName(), Timestamp.class);
            } else if (DataTypeUtils.isBigDecimalDataType(nStdDataType)) {
                return createNumber(iPSDEField.getName(), BigDecimal.class);
            } else if (DataTypeUtils.isBigIntDataType(nStdDataType)) {
                return createNumber(iPSDEField.getName(), BigInteger.class);
            } else if (DataTypeUtils.isIntDataType(nStdDataType)) {
                return createNumber(iPSDEField.getName(), Integer.class);
            } else if (DataTypeUtils.isNumberDataType(nStdDataType)) {
                return createNumber(iPSDEField.getName(), Double.class);
            } else if (DataTypeUtils.isBinaryType(nStdDataType)) {
                return createArray(iPSDEField.getName(), Byte.class);
            }
        }

        // Reached for a field whose standard data type matched none of the branches above,
        // including binary formula fields.
        throw new Exception(String.format("无法识别的属性[%1$s][%2$s]", iPSDEField.getName(), DataTypes.toString(nStdDataType)));
    }

    @Override
    public IPSDEField getPSDEField(String strPSDEFieldName, boolean bTryMode) throws Exception {
        // The name is upper-cased to match the keys written in the constructor. With bTryMode
        // true, a missing field returns null instead of throwing.
        IPSDEField iPSDEField = psDEFieldMap.get(strPSDEFieldName.toUpperCase());
        if (iPSDEField == null && !bTryMode) {
            throw new Exception(String.format("无法获取指定属性[%1$s]", strPSDEFieldName));
        }
        return iPSDEField;
    }

    @Override
    public SimpleExpression<?> getExpression(String strPSDEFieldName) throws Exception {
        // Passing false makes an unknown name throw here, so no null field reaches the overload
        // below.
        return getExpression(getPSDEField(strPSDEFieldName, false));
    }

    @Override
    public SimpleExpression<?> getExpression(IPSDEField iPSDEField) throws Exception {
        // This cache is keyed by the field name exactly as given, unlike psDEFieldMap, so each
        // field's expression is built once and then reused.
        SimpleExpression<?> expression = psDEFieldExpressionMap.get(iPSDEField.getName());
        if (expression == null) {
            if (iPSDEField.isPhisicalDEField()) {
                expression = createPSDEFieldExpression(iPSDEField);
                psDEFieldExpressionMap.put(iPSDEField.getName(), expression);
            } else if (iPSDEField.isLinkDEField()) {
                IPSLinkDEField iPSLinkDEField = (IPSLinkDEField) iPSDEField;
                IPSDERBase iPSDERBase = iPSLinkDEField.getPSDERMust();

                String strJoinType = null;
                PSModelEnums.DERType derType = PSModelEnums.DERType.from(iPSDERBase.getDERType());
                // 1:N and 1:1 relations use the plain join through the pickup field. Index and
                // inherit relations use the key-to-key join. Any other relation type throws before
                // any join is recorded.
                switch (derType) {
                case DER1N:
                case DER11:
                    strJoinType = PSModelEnums.DEDQJoinType.NO.value;
                    break;
                case DERINDEX:
                case DERINHERIT:
                    strJoinType = PSModelEnums.DEDQJoinType.INDEX.value;
                    break;
                default:
                    throw new Exception(String.format("无法识别的关系类型[%1$s]", iPSDERBase.getDERType()));
                }

                IQuerydslDataEntity refQuerydslDataEntity = getJoinQuerydslDataEntity(strJoinType, iPSDERBase);
                // The expression belongs to the joined entity and so carries that entity's alias.
                // If the related field is itself a link, resolving it adds further joins on that
                // entity.
                expression = refQuerydslDataEntity.getExpression(iPSLinkDEField.getRelatedPSDEFieldMust());
                psDEFieldExpressionMap.put(iPSDEField.getName(), expression);

            } else if (iPSDEField.isFormulaDEField()) {
                expression = createPSDEFieldExpression(iPSDEField);
                psDEFieldExpressionMap.put(iPSDEField.getName(), expression);
            } else {
                throw new Exception(String.format("未支持的属性[%1$s:%2$s]", iPSDEField.getName(), iPSDEField.getDataType()));
            }
        }
        return expression;
    }

    @Override
    public IQuerydslDataEntity getJoinQuerydslDataEntity(String strJoinType, IPSDERBase iPSDERBase) throws Exception {
        // The tag joins the join type and the relation id, for example type "J" and relation "R1"
        // give "J:R1". Repeated use of the same relation with the same join type reuses one join,
        // while another join type makes a separate join.
        String strJoinTag = String.format("%1$s:%2$s", strJoinType, iPSDERBase.getId());
        IQuerydslDEJoin iQuerydslDEJoin = querydslDEJoinMap.get(strJoinTag);

        if (iQuerydslDEJoin == null) {

            IPSDataEntity realPSDataEntity = null;

            PSModelEnums.DEDQJoinType deDQJoinType = PSModelEnums.DEDQJoinType.from(strJoinType);
            switch (deDQJoinType) {
            case NO:
            case INDEX:
                // A "NO" join reaches the major entity referenced by this entity's pickup field, an
                // "INDEX" join the major entity sharing this entity's key. ON and ONNOT target the
                // minor entity, which becomes a subquery.
                realPSDataEntity = iPSDERBase.getMajorPSDataEntityMust();
                break;
            case ON:
                realPSDataEntity = iPSDERBase.getMinorPSDataEntityMust();
                break;
            case ONNOT:
                realPSDataEntity = iPSDERBase.getMinorPSDataEntityMust();
                break;
            default:
                throw new Exception(String.format("无法识别的连接类型[%1$s]", strJoinType));
            }

            // The joined entity's tag is prefixed with this entity's tag, for example "T" and
            // "J:R1" give "T|J:R1". Each path through the relations therefore gets its own cached
            // entity and its own alias in the session.
            String strFullTag = String.format("%1$s|%2$s", this.getTag(), strJoinTag);
            IQuerydslDataEntity iQuerydslDataEntity = getQuerydslSession().getQuerydslDataEntity(realPSDataEntity, strFullTag);
            switch (deDQJoinType) {
            case NO:
                IPSDER1N iPSDER1N = (IPSDER1N) iPSDERBase;
                // The foreign key links the column of this entity's pickup field to the major
                // entity's key column, named by the key field's name.
                ForeignKey<?> foreignKey = createForeignKey((Path<?>) getExpression(iPSDER1N.getPSPickupDEFieldMust()), realPSDataEntity.getKeyPSDEFieldMust().getName());
                // A left join keeps rows of this entity that have no matching major row.
                iQuerydslDEJoin = new QuerydslDEJoin(this, "LEFTJOIN", iPSDERBase, foreignKey, iQuerydslDataEntity);
                querydslDEJoinMap.put(strJoinTag, iQuerydslDEJoin);
                break;
            case INDEX:
                // An index or inherit relation joins this entity's key column to the major entity's
                // key column.
                foreignKey = createForeignKey((Path<?>) getExpression(this.getPSDataEntity().getKeyPSDEFieldMust()), realPSDataEntity.getKeyPSDEFieldMust().getName());
                iQuerydslDEJoin = new QuerydslDEJoin(this, "LEFTJOIN", iPSDERBase, foreignKey, iQuerydslDataEntity);
                querydslDEJoinMap.put(strJoinTag, iQuerydslDEJoin);
                break;
            case ON:
                iPSDER1N = (IPSDER1N) iPSDERBase;
                SimpleExpression<?> expression = getExpression(this.getPSDataEntity().getKeyPSDEFieldMust());
                // The correlation predicate, this entity's key equal to the minor entity's pickup
                // field, goes into the joined entity's own predicates. The generator therefore
                // puts it in the WHERE of the EXISTS subquery, and this join needs no foreign key.
                iQuerydslDataEntity.getPredicates().add(expression.eq(iQuerydslDataEntity.getExpression(iPSDER1N.getPSPickupDEFieldMust())));
                iQuerydslDEJoin = new QuerydslDEJoin(this, "EXISTS", iPSDERBase, null, iQuerydslDataEntity);
                querydslDEJoinMap.put(strJoinTag, iQuerydslDEJoin);
                break;
            case ONNOT:
                iPSDER1N = (IPSDER1N) iPSDERBase;
                expression = getExpression(this.getPSDataEntity().getKeyPSDEFieldMust());
                iQuerydslDataEntity.getPredicates().add(expression.eq(iQuerydslDataEntity.getExpression(iPSDER1N.getPSPickupDEFieldMust())));
                // Built like the ON case, but marked NOTEXISTS so the generator wraps the subquery
                // in NOT EXISTS.
                iQuerydslDEJoin = new QuerydslDEJoin(this, "NOTEXISTS", iPSDERBase, null, iQuerydslDataEntity);
                querydslDEJoinMap.put(strJoinTag, iQuerydslDEJoin);
                break;
            default:
                throw new Exception(String.format("无法识别的连接类型[%1$s]", strJoinType));
            }

        }
        // Returns the entity of the cached join, or of the join just recorded in the switch.
        return iQuerydslDEJoin.getJoinQuerydslDataEntity();
    }

    @Override
    public Collection<IQuerydslDEJoin> getQuerydslDEJoins() {
        // Values come in insertion order because the map is a LinkedHashMap, so the generator
        // emits joins in the order they were first requested.
        return querydslDEJoinMap.values();
    }

    @Override
    public Collection<Predicate> getPredicates() {
        // Returns the live list, not a copy; getJoinQuerydslDataEntity adds correlation predicates
        // to a joined entity through this method.
        return predicateList;
    }

}
