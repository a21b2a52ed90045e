/*
 * Follows start-up through two logo screens to the main menu: first by SELECT, which turns sound
 * on, and then by the driver's own route, which leaves sound off.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void logosThenMainMenuWithOrWithoutSound()
    {
        SexcodeCanvas canvas = GameDriver.canvas;
        GameDriver.paint();
        assertEquals(1, GameConstants.screen);
        assertEquals("first logo", 0, canvas.selectedIndex);
        // Elapsing 3050 ms of game time is enough to move from the first logo to the second.
        GameDriver.elapse(3050);
        assertEquals("second logo", 1, canvas.selectedIndex);
        assertNotNull(GameConstants.logoImage);
        GameDriver.paint();
        // credits: red and white glyphs on their rows
        assertTrue(GameDriver.pixels(0, GameConstants.creditsY, 176, 15, 0xDC1414) > 0);
        assertTrue(GameDriver.pixels(0, GameConstants.credits2Y, 176, 15, 0xFFFFFF) > 0);

        GameDriver.keys(GameDriver.SELECT);
        assertEquals(2, GameConstants.screen);
        assertTrue(GameConstants.soundEnabled);
        // stop on slot 0 returns true only for a tune that has started, so this proves the first
        // tune began on screen 2. The call also halts that tune.
        assertTrue("tune 1 is playing", canvas.soundPlayer.stop((byte) 0));

        GameDriver.mainMenu();
        assertEquals(2, GameConstants.screen);
        assertFalse(GameConstants.soundEnabled);
        assertSame(GameConstants.mainMenuItems, canvas.menuItems);
    }
}
