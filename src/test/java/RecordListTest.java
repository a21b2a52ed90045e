/*
 * Checks that RecordList updates its public count only when getEntries reads the entries, never
 * when add or clear is called.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordListTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void countChangesOnlyWhenEntriesAreRead()
    {
        RecordList list = new RecordList("Prueba");
        list.clear();
        list.add("a");
        list.add("b");
        assertEquals(0, list.count);
        // Each read returns the entries followed by two null slots: four places for two entries,
        // and later three places for one.
        assertArrayEquals(new String[] {"a", "b", null, null}, list.getEntries());
        assertEquals(2, list.count);
        // cleared, then rebuilt in a loop to the old count
        list.clear();
        assertEquals(2, list.count);
        list.add("c");
        assertEquals(2, list.count);
        assertArrayEquals(new String[] {"c", null, null}, list.getEntries());
        assertEquals(1, list.count);
    }
}
