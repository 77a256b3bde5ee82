/*
 * Stores each value as the bytes of a String in record 1 of its store: a setter adds the record
 * when the store has none and otherwise overwrites record 1, and a getter turns the record's bytes
 * back into a String. Exceptions are printed and not rethrown, so a failed read yields an empty
 * string from getSoundSetting or null from getData.
 */
package com.quadevan;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Keeps the sound setting in a record store named rmsname (getSoundSetting, setData(name, score,
 * status)) and the highest level in one named levelrmsname (getData, setData(information)). Every
 * method opens its store with create set to true, so a missing store is created empty, and closes
 * it before it returns.
 */
public class RMSCanvas {

	/**
	 * Static, so every instance, whichever constructor made it, reads and writes the same two
	 * stores.
	 */
	public static String rmsname="deadenc";
	public static String levelrmsname="deadenclevel";
	/**
	 * The open store is held in a field between open and close: the sound methods use record1 and
	 * the level methods use rs.
	 */
	RecordStore record1,rs;
	/**
	 * st holds the last result of getSoundSetting; midlet is set only by the one-argument
	 * constructor.
	 */
	String st;QuadeVan midlet;
	
	public RMSCanvas() {
	}
	
	public RMSCanvas(QuadeVan m)
	{
	      midlet=m;
		
	}
	public String getSoundSetting()
	{
		st="";
		try {
			record1=RecordStore.openRecordStore(rmsname, true);
			// On an empty store getNumRecords is 0 and getRecordSize(0) throws
			// InvalidRecordIDException, so st stays empty; otherwise the array made here is
			// replaced by the copy that getRecord returns.
			byte[] data=new byte[record1.getRecordSize(record1.getNumRecords())];
			data=record1.getRecord(1);
			st=new String(data);
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		close(record1);
		return st;
	}
	  
	public void setData(String name,String score, int status)
	{
		
		int num_record=0;
		try {
				
			record1=RecordStore.openRecordStore(rmsname, true);
			System.out.println("num of record =="+record1.getNumRecords());
			num_record=record1.getNumRecords();
			
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	byte [] data=score.getBytes();
		// num_record is still 0 if opening or counting failed, so that case also takes the add
		// branch.
		if(num_record==0)
		{
			int no;
			try {
				// Record IDs start at 1, so the first record added to an empty store is record 1,
				// the one the else branch overwrites.
				no = record1.addRecord(data, 0, data.length);
				System.out.println("no =="+no);

			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		else
		{
			try {
				record1.setRecord(1, data, 0, data.length);
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		close(record1);
	}
	
	
	public String getData()
	  {	
	      byte [] data=null;
	      String info=null;
	      
	      
	   try {
		   rs = RecordStore.openRecordStore(levelrmsname, true);
		  
			// Reads the record whose ID equals the record count; setData adds only to an empty
			// store and otherwise rewrites record 1, so with one record this is record 1. Example:
			// after setData("3"), getData returns "3".
			data=new byte[rs.getRecordSize(rs.getNumRecords())];
			data=rs.getRecord(rs.getNumRecords());
			info=new String(data);
			System.out.println("data 3 =="+info);
		}catch (RecordStoreFullException e) {
			System.out.print("excep =="+e.getMessage());
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			System.out.print("excep =="+e.getMessage());
			e.printStackTrace();
		} catch (RecordStoreException e) {
			System.out.print("excep =="+e.getMessage());
			e.printStackTrace();
		} 
	   catch (Exception e) {
		   System.out.print("excep =="+e.getMessage());
		e.printStackTrace();
	}
	close(rs);
	  return info;  
	  }
	  
	public void setData(String information)
	{
	int num_record=0;
	try {
			
		rs = RecordStore.openRecordStore(levelrmsname, true);
		System.out.println("num of record =="+rs.getNumRecords());
		num_record=rs.getNumRecords();
		
	} catch (RecordStoreFullException e) {
		e.printStackTrace();
	} catch (RecordStoreNotFoundException e) {
		e.printStackTrace();
	} catch (RecordStoreException e) {
		e.printStackTrace();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	byte [] data=information.getBytes();
		  System.out.println("information =="+data);	
	if(num_record==0)
	{
		int no;
		try {
			no = rs.addRecord(data, 0, data.length);
			System.out.println("no =="+no);

		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	else
	{
		try {
			rs.setRecord(1, data, 0, data.length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}


	close(rs);
	}

	// Each open is matched by a close, so the store's open count does not grow.
	private static void close(RecordStore store)
	{
		try {
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
