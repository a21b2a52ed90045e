/*
 * Checks that the main menu's fourth item flags an exit, and that the game thread then ends and
 * the emulator no longer holds this MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void exitDestroysTheMIDlet() throws Exception
    {
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertTrue(GameDriver.canvas.exitRequested);
        // the game thread asks the MIDlet to exit, then lets go of it
        for(int i = 0; i < 100 && GameDriver.canvas.gameThread != null; i++)
            Thread.sleep(20);
        // The loop above waits at most 100 × 20 ms = 2 seconds for the thread field to clear.
        assertNull(GameDriver.canvas.gameThread);
        assertNotSame(GameDriver.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
