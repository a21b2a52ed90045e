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
        for(int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == GameDriver.midlet; i++)
            Thread.sleep(20);
        assertNotSame(GameDriver.midlet, MIDletBridge.getCurrentMIDlet());
        assertNull(GameDriver.canvas.gameThread);
    }
}
