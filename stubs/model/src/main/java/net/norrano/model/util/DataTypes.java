/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.util;

import java.sql.JDBCType;

/**
 * 标准数据类型。本替代实现的标准数据类型取值即 {@link java.sql.Types} 的类型代码(如 VARCHAR 为 12,INTEGER 为 4,TIMESTAMP 为 93)
 */
public class DataTypes {

	/**
	 * 获取标准数据类型名称
	 * @param nStdDataType
	 * @return
	 */
	public static String toString(int nStdDataType) {
		try {
			return JDBCType.valueOf(nStdDataType).getName();
		} catch (IllegalArgumentException ex) {
			return String.valueOf(nStdDataType);
		}
	}
}
