/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.util;

import java.sql.Types;

/**
 * 标准数据类型辅助,类型代码见 {@link DataTypes}
 */
public class DataTypeUtils {

	public static boolean isStringDataType(int nStdDataType) {
		switch (nStdDataType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.NCHAR:
		case Types.NVARCHAR:
		case Types.LONGNVARCHAR:
		case Types.CLOB:
		case Types.NCLOB:
			return true;
		default:
			return false;
		}
	}

	public static boolean isDateTimeDataType(int nStdDataType) {
		switch (nStdDataType) {
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		case Types.TIME_WITH_TIMEZONE:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return true;
		default:
			return false;
		}
	}

	public static boolean isBigDecimalDataType(int nStdDataType) {
		return nStdDataType == Types.DECIMAL || nStdDataType == Types.NUMERIC;
	}

	public static boolean isBigIntDataType(int nStdDataType) {
		return nStdDataType == Types.BIGINT;
	}

	public static boolean isIntDataType(int nStdDataType) {
		return nStdDataType == Types.INTEGER || nStdDataType == Types.SMALLINT || nStdDataType == Types.TINYINT;
	}

	/**
	 * 是否为数值类型,包括大数、长整数、整数及浮点数
	 * @param nStdDataType
	 * @return
	 */
	public static boolean isNumberDataType(int nStdDataType) {
		return isBigDecimalDataType(nStdDataType) || isBigIntDataType(nStdDataType) || isIntDataType(nStdDataType) || nStdDataType == Types.FLOAT || nStdDataType == Types.REAL || nStdDataType == Types.DOUBLE;
	}

	public static boolean isBinaryType(int nStdDataType) {
		switch (nStdDataType) {
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return true;
		default:
			return false;
		}
	}
}
