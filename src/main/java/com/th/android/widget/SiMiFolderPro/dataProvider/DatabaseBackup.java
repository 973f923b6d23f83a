/*
 * Copies a named app database file to and from a fixed folder on external storage. backupDatabase
 * and restoreDatabase each check that storage is mounted, create the folder if needed, and pass
 * the same two paths to copyFile in opposite directions. Each returns true only when the copy ran
 * without an IOException.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DatabaseBackup
{
	private Context context;
	private String databaseName;
	
	private File backupDir;
	
	public DatabaseBackup( Context context, String databaseName )
	{
		this.context = context;
		this.databaseName = databaseName;
		
		this.backupDir = new File( Environment.getExternalStorageDirectory(), "SiMiFolder" );
	}
	
	/**
	 * Sends the whole source, from position 0 to its size, through FileChannel.transferTo; the
	 * finally block closes both channels even when the copy throws.
	 */
	private void copyFile( File source, File destination ) throws IOException
	{
		FileChannel inputChannel = new FileInputStream( source ).getChannel();
		FileChannel outputChannel = null;
		
		try
		{
			outputChannel = new FileOutputStream( destination ).getChannel();
			inputChannel.transferTo( 0, inputChannel.size(), outputChannel );
		}
		finally
		{
			if ( inputChannel != null ) inputChannel.close();
			if ( outputChannel != null ) outputChannel.close();
		}
	}
	
	public static boolean isExternalStorageMounted()
	{
		// Any state other than MEDIA_MOUNTED, a read-only mount included, gives false.
		return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
	}
	
	public boolean backupDatabase()
	{
		boolean success = false;
		
		File destinationFile;
		File sourceFile;
		
		if ( isExternalStorageMounted() )
		{
			if ( !backupDir.exists() ) backupDir.mkdirs();
			
			destinationFile = new File( backupDir, databaseName );
			sourceFile = context.getDatabasePath( databaseName );
			
			try
			{
				// An existing backup file is truncated and overwritten when copyFile opens it for
				// output.
				destinationFile.createNewFile();
				copyFile( sourceFile, destinationFile );
				success = true;
			}
			catch ( IOException ex )
			{
				ex.printStackTrace();
			}
		}
		
		return success;
	}
	
	public boolean restoreDatabase()
	{
		boolean success = false;
		
		File destinationFile;
		File sourceFile;
		
		if ( isExternalStorageMounted() )
		{
			if ( !backupDir.exists() ) backupDir.mkdirs();
			
			// If no backup file exists, opening it in copyFile throws an IOException, which is
			// caught and yields false.
			sourceFile = new File( backupDir, databaseName );
			destinationFile = context.getDatabasePath( databaseName );
			
			try
			{
				destinationFile.createNewFile();
				copyFile( sourceFile, destinationFile );
				success = true;
			}
			catch ( IOException ex )
			{
				ex.printStackTrace();
			}
		}
		
		return success;
	}
}
