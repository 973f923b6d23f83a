/*
 * Mutable holder with no checks; FolderAdapter uses id as the row id and falls back to iconRes
 * when image is null.
 */
package com.th.android.widget.SiMiFolderPro.classes;

/**
 * One row of the sort screen: the FolderItems id, its name, and its stored image or icon resource
 * (0 for none).
 */
public class FolderItem {
	public long id;
	public String name;
	public byte[] image;
	public int iconRes;
}
