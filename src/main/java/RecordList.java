import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A list of Strings kept in the MIDP record store of its name, created when missing. count is
 * set only by getEntries.
 */
public final class RecordList
{
    /**
     * Holds the value from the last getEntries; add and clear leave it unchanged.
     */
    public int count = 0;
    private String storeName;

    public RecordList(String name)
    {
        storeName = name;
    }

    public final void add(String entry)
    {
        try
        {
            // Creating the store when it is missing lets the first add after a clear succeed.
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            byte data[] = entry.getBytes("UTF-8");
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            // On failure the entry is dropped and only this line is printed.
            System.out.println("error al guardar");
        }
    }

    /**
     * Returns every record in the order they were added, followed by two free slots. Records are
     * never deleted one by one, so their ids run from 1 without gaps.
     */
    public final String[] getEntries()
    {
        // On failure callers get two null slots and count 0.
        String entries[] = new String[2];
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            count = store.getNumRecords();
            entries = new String[count + 2];
            for(int i = 0; i < count; i++)
                entries[i] = new String(store.getRecord(i + 1), "UTF-8");
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            count = 0;
        }
        return entries;
    }

    /**
     * Deletes every record by deleting the store, so the next add starts again at id 1.
     */
    public final void clear()
    {
        try
        {
            // A store that does not exist throws, and that is ignored, so clearing an absent store
            // does nothing.
            RecordStore.deleteRecordStore(storeName);
        }
        catch(RecordStoreException e) { }
    }
}
