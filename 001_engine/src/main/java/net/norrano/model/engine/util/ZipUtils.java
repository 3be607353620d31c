/*
 * Extracts a zip archive entry by entry into a target folder, creating folders as needed and
 * overwriting files that already exist. It stops with an exception at the first entry whose path
 * resolves outside the target; entries extracted before that stay on disk.
 */
package net.norrano.model.engine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

/**
 * 压缩文件辅助对象
 */
public class ZipUtils {

	/**
	 * 解压文件到指定目录,目录不存在时建立
	 * @param zipFile 压缩文件
	 * @param destDir 目标目录
	 * @throws Exception
	 */
	public static void unzip(File zipFile, File destDir) throws Exception {
		// The trailing separator keeps a sibling folder such as "out2" from passing the prefix
		// check meant for "out".
		String strDestPath = destDir.getCanonicalPath() + File.separator;
		FileUtils.forceMkdir(destDir);
		try (InputStream in = new FileInputStream(zipFile); ZipInputStream zipInputStream = new ZipInputStream(in)) {
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				File file = new File(destDir, zipEntry.getName());
				// Entries such as "../x" that would land outside the target folder are refused.
				if (!file.getCanonicalPath().startsWith(strDestPath)) {
					throw new Exception(String.format("压缩项[%1$s]超出目标目录", zipEntry.getName()));
				}
				if (zipEntry.isDirectory()) {
					FileUtils.forceMkdir(file);
				} else {
					FileUtils.forceMkdirParent(file);
					// Copies only the current entry's bytes, because the zip stream ends at each
					// entry's boundary.
					Files.copy(zipInputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
