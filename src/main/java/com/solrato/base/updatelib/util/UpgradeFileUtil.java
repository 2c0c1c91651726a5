/*
 * Manages one folder for update files. The constructor tries to create it, and getFile and
 * deleteFile retry creation whenever that has not succeeded. deleteFolder removes the whole tree
 * and clears the flag, so the next file call creates the folder again. isValidApk checks with
 * PackageManager whether a path parses as a package archive.
 */
package com.solrato.base.updatelib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class UpgradeFileUtil
{
	String folderPath;
	boolean initialized;

	public UpgradeFileUtil(String folderPath)
	{
		this.folderPath = folderPath;
		// Only this assignment sets the flag to true; if it stays false, each later file call
		// retries initFolder.
		initialized = initFolder();
	}

	/**
	 * 返回文件夹路径
	 */
	public String getFolderPath()
	{
		return folderPath;
	}

	/**
	 * 返回文件夹下指定名称的文件
	 */
	public File getFile(String fileName)
	{
		// It scans the listing for an exact name match and returns null if the folder is
		// unavailable or the name is not found.
		if (!initFolder())
		{
			return null;
		}
		File dirFile = new File(folderPath);
		File[] files = dirFile.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				if (file.getName().equals(fileName))
					return file;
			}
		}
		return null;
	}

	/*
     *删除文件夹里面的指定文件
     */
	public boolean deleteFile(String tagFileName)
	{

		if (!initFolder())
		{
			return false;
		}

		File root = new File(folderPath);
        File tagFie = new File(root, tagFileName);
        if (!tagFie.exists())
        {
            // A file that is already absent counts as a successful delete.
            return true;
        }
		return tagFie.delete();
	}

	private boolean initFolder()
	{
		if (initialized)
		{
			return true;
		}
		File folder = new File(folderPath);
		// mkdirs also creates any missing parent folders.
		if (!folder.exists() && !folder.mkdirs())
		{
			return false;
		}

		return true;
	}

	public boolean deleteFolder()
	{

		// The flag is cleared first, so later calls rebuild the folder even if the delete below
		// fails partway.
		initialized = false;

		File folder = new File(folderPath);

		// A folder that does not exist counts as deleted.
		return !folder.exists() || performDeleteFolder(folder);

	}

	/**
	 * Deletes depth-first, because File.delete cannot remove a folder that still has contents; it
	 * stops at the first failure and leaves the remaining entries.
	 */
	private boolean performDeleteFolder(File file)
	{

		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			if (files != null && files.length > 0)
			{
				for (File f : files)
				{
					if (!performDeleteFolder(f))
					{
						return false;
					}
				}
			}
		}

		return file.delete();

	}

	public static boolean isValidApk(Context context, String fileAbsolutePath)
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			// getPackageArchiveInfo returns null for a file it cannot parse as a package, which
			// gives false here.
			PackageInfo info = pm.getPackageArchiveInfo(fileAbsolutePath, PackageManager.GET_ACTIVITIES);
			if (info != null)
			{
				LogH.d("是安装包");
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogH.d("解析安装包出问题了");
			return false;
		}
		return false;
	}
}
