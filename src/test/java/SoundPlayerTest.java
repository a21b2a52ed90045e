/*
 * Checks the SoundPlayer slot lifecycle: init sets how many slots there are, load fills a slot,
 * prepare prefetches it, play starts it, stop halts it and reset releases it. Each call returns
 * false when the slot index or the slot's state does not allow it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundPlayerTest
{
    @Test
    public void everyTuneLoadsAndPrefetches()
    {
        SoundPlayer player = new SoundPlayer();
        player.init((byte) 4);
        for(byte slot = 0; slot < 4; slot++)
        {
            // Slot n holds tune n + 1, so slot 0 loads /Sonido1.MID.
            player.load("/Sonido" + (slot + 1) + ".MID", slot);
            assertTrue("/Sonido" + (slot + 1) + ".MID", player.prepare(slot));
        }
    }

    @Test
    public void slotsOutOfRangeAndWrongStatesAreRefused()
    {
        SoundPlayer player = new SoundPlayer();
        assertFalse("no slots yet", player.play((byte) 0));
        player.init((byte) 2);
        // With two slots only 0 and 1 are valid, so 2 and -1 are refused.
        assertFalse(player.prepare((byte) 2));
        assertFalse(player.stop((byte) -1));
        assertFalse("empty slot", player.play((byte) 1));
        player.load("/Sonido1.MID", (byte) 0);
        assertFalse("not started", player.stop((byte) 0));
        assertFalse("not prefetched", player.reset((byte) 0));
        assertTrue(player.prepare((byte) 0));
        assertFalse("prefetched already", player.prepare((byte) 0));
        assertTrue(player.play((byte) 0));
        assertFalse("started", player.reset((byte) 0));
        assertTrue(player.stop((byte) 0));
        assertTrue(player.reset((byte) 0));
        assertFalse("released", player.play((byte) 0));
    }
}
