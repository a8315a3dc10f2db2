/*
 * Reads fixed-offset fields from one SPI flash bank through TvManager, and looks up per-project
 * settings in a SQLite table keyed by the project id stored in that bank. Most flash readers fetch
 * the whole 800-short bank into the shared static spidata array and then copy a slice at a fixed
 * offset. The readProject... methods first derive the id this way, then open the project database,
 * query tbl_ModeInfo for that id and return one column of the first row; queryClientType does the
 * same using readProjectId. writePortalDataFromSpiFlash reads the bank, patches it and writes it
 * back, and two methods get or set GPIO device 63.
 */
package com.telledex.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mstar.android.tvapi.common.TvManager;

public class SpiFlashUtils
{
	
	private static final String TAG = "SpiFlashUtils";
	
	static int projectid_len = 2;
	/**
	 * Bank index read by every full-bank method; it is the same value as the literal 28 used in
	 * readProjectId.
	 */
	static short bankidx = 0x1C;
	static int total_len = 800;//0-799
	/**
	 * Shared buffer holding the last bank read. Each full-bank read replaces it, and if a read
	 * throws, the slice copy that follows uses whatever it held before, which is all zeros until
	 * the first successful read.
	 */
	static short spidata[] =new short[total_len];
	static int projectid_ad = 4;
	/**
	 * Multiplier for the high byte when two shorts are combined into the project id.
	 */
	static short sUnit = 0x100;
	static int adress = 0x1C0000;
	
	/**
	 * MAC occupies offsets 14..19.
	 */
	static int mac_ad = 14;
	static int mac_len = 6;
	static int macFlag_ad = 470;
	
	/**
	 * HDCP data spans 21..324, directly followed by the device id at 325..364.
	 */
	static int HDCP_ad = 21;
	static int HDCP_len = 304;
	static int HDCPFlag_ad = 469;
	
	static int DeviceID_ad = 325;
	static int DeviceID_len = 40;
	static int DeviceIDFlag_ad = 471;
	
	/**
	 * Port data spans 366..467.
	 */
	static int PortData_ad = 366;
	static int PortData_len = 102;
	
	/**
	 * Serial number spans 500..521 and register code 523..533, so every field ends below
	 * total_len.
	 */
	static int SN_ad = 500;
	static int SN_len = 22;
	
	static int RegCode_ad = 523;
	static int RegCode_len = 11;
	//get the system id info
	public static short readProjectIDFromSpiFlash(){
		short buf[]=new short[projectid_len];
		
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);// read the total_len data to arraydata
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		for(short i=0;i<projectid_len;i++){
			buf[i] = spidata[projectid_ad+i];
		}
		// High byte times sUnit plus low byte, narrowed to short. For example {0x01, 0x2C} gives
		// 300, while {0xFF, 0xFF} gives 65535, which the cast turns into -1 and the check below
		// replaces with 1.
		short id = (short) (buf[0]*sUnit+buf[1]);
		new StringBuilder().append(id);
		if(id == -1)
			id = 0x0001;
		new StringBuilder().append(id);
		return id;
	}
	
	public static int readProject3DTypeStatus(){
		int index3D = 0;
		short type3d = readProjectIDFromSpiFlash();
		// Opens the project database read-write at a fixed path on each call and closes it before
		// returning. The query selects rows whose id equals the flash project id, and only the
		// first row is read.
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// If the column is absent or unreadable, the exception is caught and 0 is
				// returned; 0 is also returned when no row matches.
				index3D = cursor.getInt(cursor.getColumnIndex("Status3DType"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		cursor.close();
		mUISystemFactoryDB.close();

		return index3D;
	}
	
	public static int readProject3DStatus(){
		int index3D = 0;
		short type3d = readProjectIDFromSpiFlash();
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// Same lookup as readProject3DTypeStatus, reading the 3DStatus column instead.
				index3D = cursor.getInt(cursor.getColumnIndex("3DStatus"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		cursor.close();
		mUISystemFactoryDB.close();

		return index3D;
	}
	
	public static int readProjectMemcStatus(){
		int isMemc = 0;
		short type3d = readProjectIDFromSpiFlash();
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// Same lookup, reading the Memc column, with 0 on no row or a failed read.
				isMemc = cursor.getInt(cursor.getColumnIndex("Memc"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		cursor.close();
		mUISystemFactoryDB.close();

		return isMemc;
	}
	
	public static int readProjectFaceStatus(){
		int index = 0;
		short type3d = readProjectIDFromSpiFlash();
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// Same lookup, reading the FaceStatus column.
				index = cursor.getInt(cursor.getColumnIndex("FaceStatus"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		cursor.close();
		mUISystemFactoryDB.close();

		return index;
	}
	
	public static int readProjectDataReserveSize(){
		int index = 0;
		short type3d = readProjectIDFromSpiFlash();
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// Same lookup, reading the DataReserveSize column.
				index = cursor.getInt(cursor.getColumnIndex("DataReserveSize"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		cursor.close();
		mUISystemFactoryDB.close();

		return index;
	}
	
	public static int readProjectWifiStatus(){
		int isWifi = 0;
		short type3d = readProjectIDFromSpiFlash();
		SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);        
		String constraint = "id=" + type3d;
		Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
		if (cursor.moveToFirst()) {
			try
			{
				// Same lookup, reading the WifiStatus column.
				isWifi = cursor.getInt(cursor.getColumnIndex("WifiStatus"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		cursor.close();
		mUISystemFactoryDB.close();

		return isWifi;
	}
	
	public static int readWifiPowerStatus(){
		int status = 0;
		try
		{
			// Returns 0 when no TvManager instance exists or the GPIO read throws.
			if (com.mstar.android.tvapi.common.TvManager.getInstance() != null) {
				status = com.mstar.android.tvapi.common.TvManager.getInstance().getGpioDeviceStatus(63);
			    }
			new StringBuilder().append(status);
		}
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
		return status;
	}
	
	public static int setWifiPowerStatus(boolean powerstatus){
		try
		{
			if (com.mstar.android.tvapi.common.TvManager.getInstance() != null) {
				 com.mstar.android.tvapi.common.TvManager.getInstance().setGpioDeviceStatus(63, powerstatus);
			    }
			new StringBuilder().append(powerstatus);
		}
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
		// Always returns 0, whether or not the GPIO write succeeded.
		return 0;
	} 
	//get the mac info
	public static short[] readMac(){
		// Copies the 6 shorts at offsets 14..19 from a fresh bank read.
		short buf[]=new short[mac_len];
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);// read the total_len data to arraydata
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		for(short i=0;i<mac_len;i++){
		     buf[i] = spidata[mac_ad+i];
		    }
		return buf;
	}
	
	public static short[] getSerialNumber(){
		// Copies the 22 shorts at offsets 500..521.
		short buf[]=new short[SN_len];
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		for(short i=0;i<SN_len;i++){
		   buf[i] = spidata[SN_ad+i];
		}  
		    return buf;
	}
	
	public static short[] getRegisterCode(){
		// Copies the 11 shorts at offsets 523..533.
		short buf[]=new short[RegCode_len];
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for(short i=0;i<RegCode_len;i++){
			buf[i] = spidata[RegCode_ad+i];
		}
		    return buf;
	}
	
	public static String queryClientType() {
        int id = readProjectId();
        String cType = "";
        // Unlike the status readers, this method catches no exception, so a failed open or query
        // propagates to the caller. With no matching row, the result is the empty string.
        SQLiteDatabase mUISystemFactoryDB = SQLiteDatabase.openDatabase("/tvcustomer/Customer/DB/tcl_projectinfo.db", null, SQLiteDatabase.OPEN_READWRITE);
        String constraint = "id=" + id;
        Cursor cursor = mUISystemFactoryDB.query("tbl_ModeInfo", null, constraint, null, null, null, null);
        if (cursor.moveToFirst()) {
            String projectName = cursor.getString(cursor.getColumnIndex("ClientType"));
            cType = projectName;
        }
        cursor.close();
        mUISystemFactoryDB.close();
        return cType;
    }
	
	public static int readProjectId() {
        int id = 1;//default project id
        try {
            // Reads only 7 shorts from bank 28, which is enough to reach offsets 4 and 5, and
            // leaves spidata untouched.
            short databuf[] = TvManager.getInstance().readFromSpiFlashByBank(28, 7);
            new StringBuilder().append(databuf);
            // Multiplies by 0x100, as in readProjectIDFromSpiFlash. For example, {0x01,
            // 0x2C} gives 256 + 44 = 300 here as there. No -1 fallback is applied, and on
            // an exception the id stays 1.
            id = databuf[4]*0x100+databuf[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder().append(id);
        return id;
    }
	
	
	public static short[] readDeviceId(){
		// Copies the 40 shorts at offsets 325..364.
		short buf[]=new short[DeviceID_len];
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);// read the total_len data to arraydata
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		for(short i=0;i<DeviceID_len;i++){
		     buf[i] = spidata[DeviceID_ad+i];
		     new StringBuilder().append(buf[i]);
		    }
		return buf;
	}
	
	
	public static short[] readPortalDataFromSpiFlash(){
		// Copies the same 40-short range as readDeviceId, offsets 325..364.
		short buf[]=new short[DeviceID_len];
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);// read the total_len data to arraydata
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		for(short i=0;i<DeviceID_len;i++){
		     buf[i] = spidata[DeviceID_ad+i];
		    }
		return buf;
	}
	
	public static boolean writePortalDataFromSpiFlash(short[] portalData){
		// portalData must hold at least 40 elements, or the copy throws
		// ArrayIndexOutOfBoundsException before anything is written. Returns false if the bank
		// read fails, and otherwise the result of the write.
		boolean bResult = false;
		try {
			spidata = TvManager.getInstance().readFromSpiFlashByBank(bankidx, total_len);// read the total_len data to arraydata
		} catch (Exception e) {
			e.printStackTrace();
			return bResult;
		} 
		
		// Patches offsets 325..364 of the freshly read bank in place.
		for(short i=0;i<DeviceID_len;i++){
		     spidata[DeviceID_ad+i] = portalData[i];
		    }
		try {
			// Reached only after a successful read, so the other fields in the bank are written
			// back as they were read.
			bResult = TvManager.getInstance().writeToSpiFlashByBank(bankidx, spidata);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}
}
