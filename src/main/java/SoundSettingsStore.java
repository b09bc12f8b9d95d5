/*
 * Keeps the sound setting as the bytes of record 1 in a record store that the constructor opens,
 * creating it if needed. A new store gets the value "0" appended as its first record.
 * updateSetting overwrites a record by ID, and readSetting returns record 1 as a String. Every
 * exception is printed and swallowed, and readSetting then returns an empty string.
 */
import javax.microedition.rms.RecordStore;

/**
 * A class for tracking sound setting for the game.
 */
public class SoundSettingsStore {
    /**
     * The underlying record store.
     */
    private RecordStore store;

    /**
     * The record store name.
     */
    private String recordStoreName = "settings4";
    
   
    

    /**
     * Creates a new sound settings store.
     */
    public SoundSettingsStore() {
        try {
            this.store = RecordStore.openRecordStore(recordStoreName, true);
            // A next record ID below 2 means no record has ever been added, so the default is
            // written only the first time.
            if (store.getNextRecordID() < 2) 
                appendSetting("sound", "0");
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
   
    public void appendSetting(String key, String value) {
        // The key is never stored; only the value's bytes become the record.
        if (key.length() > 10)
              key.substring(0, 9);
        byte[] record = value.getBytes();
        try {
            int id = store.addRecord(record, 0, record.length);
            System.out.println("id =" + id);
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    public void updateSetting(String key, String value, int recordId) {
    	byte[] record = value.getBytes();
    	try {
    
           // setRecord fails if recordId does not exist, so the sound screen relies on the
           // constructor having created record 1.
           store.setRecord(recordId, record, 0, record.length);
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    public String readSetting() {
    	
        String str = "";
    	try {
           // Always reads record 1, the one the constructor creates and SoundSaveTask overwrites.
           byte [] readRecord = store.getRecord(1);
            str = new String(readRecord);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    	return str;
    	
    }
}
