/*
 * One installed icon pack: its display label, the path of its package archive and the activity
 * that found it; ordering and toString both use the label.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

class IconPackInfo implements Comparable
{

	CharSequence label;
	String packagePath;
	final SelectIconPack owner;
	
	public IconPackInfo( SelectIconPack owner, String packagePath, CharSequence label )
	{
		this.owner = owner;
		this.packagePath = packagePath;
		this.label = label;
	} // constructor done
	
	public int compareByLabel( IconPackInfo other )
	{
		// Case-insensitive, so "alpha" sorts before "Beta".
		return label.toString().compareToIgnoreCase( other.label.toString() );
	} // compareByLabel done

	@Override
	public int compareTo( Object object )
	{
		return compareByLabel( ( IconPackInfo ) object );
	} // compareTo done
	
	@Override
	public String toString()
	{
		return label.toString();
	}

} // IconPackInfo done
