/*
 * Persists two small string settings in MIDP record stores, one store per setting, each holding a
 * single record at id 1. Every method opens its store with create enabled, does one read or write,
 * and closes the store through close, so no store stays open between calls. Writes add the record
 * when the store is empty and overwrite record 1 otherwise. Reads print and swallow exceptions and
 * fall back to a default result.
 */
package com.quadevan;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * readRecord/writeRecord keep the sound flag in the store "deadenct"; readLevelRecord/
 * writeLevelRecord keep the highest level in a store of its own, "deadenctlevel".
 */
public final class RecordStoreHelper 
{
	/**
	 * Static, so every helper instance, including those created by QuadeVan and SoundScreen, opens
	 * the same stores.
	 */
	private static String storeName = "deadenct";
	private static String levelStoreName = "deadenctlevel";
	private RecordStore soundStore;
	private RecordStore levelStore;
	/**
	 * Holds readRecord's result. It is reset to empty at each call, so a failed read never returns
	 * an earlier value.
	 */
	private String lastData;
	
	public RecordStoreHelper()
	{
	}
	
	/**
	 * The hero argument is ignored, so this behaves the same as the no-argument constructor.
	 */
	public RecordStoreHelper(QuadeVan hero)
	{
	}
	
	// Read Data from Phone's Storage.
			public final String readRecord()
			{
				lastData = "";
				try 
				{
					soundStore = RecordStore.openRecordStore(storeName, true);
					
					// throws when the store has no records yet, leaving the result empty
					soundStore.getRecordSize(soundStore.getNumRecords());
					// Reads record 1 directly, which is the id writeRecord targets.
					byte[] byteData = soundStore.getRecord(1);
					lastData = new String(byteData);
						
				}
				catch(Exception e) 
				{
					e.printStackTrace();
				}
				close(soundStore);
				return lastData;
			}
			
			// Writes Data to Phone's Storage.		
			public final void writeRecord(String data)
			{
				int rmsid= 0;
				try 
				{
					soundStore = RecordStore.openRecordStore(storeName, true);
					System.out.println("num of record =="+soundStore.getNumRecords());
					// The record count decides between add and overwrite below; if opening fails,
					// it stays 0.
					rmsid = soundStore.getNumRecords();
				}
				catch (RecordStoreFullException e1) 
				{
					e1.printStackTrace();
				}
				catch (RecordStoreNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (RecordStoreException e)
				{
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				// Encoded with the platform default charset, which readRecord also uses to decode,
				// so "1" and "0" read back as written.
				byte bytearr[] = data.getBytes();
				// The first record added to a new store gets id 1, so this add and the
				// setRecord(1) below target the same record. Example: writing "1" to a fresh store
				// adds record 1, and a later "0" overwrites it.
				if(rmsid==0)
				{
				try {
					int no =soundStore.addRecord(bytearr, 0, bytearr.length);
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
						soundStore.setRecord(1, bytearr, 0, bytearr.length);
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
				close(soundStore);
			}
			/**
			 * Reads the record whose id equals the record count, which is record 1 while the level
			 * store holds one record. Returns null on any failure.
			 */
			public final String readLevelRecord()
			{
				String data=null;
				byte[] byteData = null;
				try 
				{
					levelStore = RecordStore.openRecordStore(levelStoreName, true);
					// With zero records, getRecordSize(0) throws InvalidRecordIDException, which
					// the RecordStoreException branch catches, so a never-written store returns
					// null. The buffer allocated here is replaced by getRecord's array on the next
					// line.
					byteData = new byte[levelStore.getRecordSize(levelStore.getNumRecords())];
					byteData = levelStore.getRecord(levelStore.getNumRecords());
					data = new String(byteData);
					System.out.println("data 3 =="+data);
				}
				catch (RecordStoreFullException e)
				{
					System.out.print("excep =="+e.getMessage());
					e.printStackTrace();
				}
				catch (RecordStoreNotFoundException e) 
				{
					System.out.print("excep =="+e.getMessage());
					e.printStackTrace();
				}
				catch (RecordStoreException e) 
				{
					System.out.print("excep =="+e.getMessage());
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					System.out.print("excep =="+e.getMessage());

				
					e.printStackTrace();
				}
				close(levelStore);
				return data;
			}
			
			
			// Writes Data to Phone's Storage.		
			public final void writeLevelRecord(String data)
			{
				int rmsid= 0;
				try 
				{
					levelStore = RecordStore.openRecordStore(levelStoreName, true);
					System.out.println("num of record =="+levelStore.getNumRecords());
					rmsid = levelStore.getNumRecords();
				}
				catch (RecordStoreFullException e1) 
				{
					e1.printStackTrace();
				}
				catch (RecordStoreNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (RecordStoreException e)
				{
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				// data must be non-null because getBytes is called on it. After this write the
				// store holds one record, so readLevelRecord's last-id read finds id 1.
				byte bytearr[] = data.getBytes();
				System.out.println("information =="+bytearr);
				if(rmsid==0)
				{
				try {
					int no =levelStore.addRecord(bytearr, 0, bytearr.length);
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
						// Overwrites the single record, so repeated writes never add a second one.
						levelStore.setRecord(1, bytearr, 0, bytearr.length);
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
				close(levelStore);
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
