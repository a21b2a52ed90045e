/*
 * Follows the main menu to screen 28 and checks exitRequested after painting it. It then polls
 * MIDletBridge up to 100 times at 20 ms, two seconds in all, until the driver's MIDlet is no
 * longer current.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class WebPageTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void webPageOpensAndTheGameEnds() throws Exception
    {
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE, GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(28, GameConstants.screen);
        GameDriver.paint();
        assertTrue(GameDriver.canvas.exitRequested);
        for(int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == GameDriver.midlet; i++)
            Thread.sleep(20);
        assertNotSame(GameDriver.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
