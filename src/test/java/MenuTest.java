/*
 * Walks the main menu and its sound and options screens through GameDriver, pressing keys on the
 * event thread and checking screen numbers, the cursor and the scroll offset. Every test here
 * starts from mainMenu, which puts the game on the main menu from wherever an earlier test left
 * it.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void mainMenuLeadsToPlaySoundAndOptions() throws Exception
    {
        GameDriver.profiles();
        GameDriver.mainMenu();
        GameDriver.paint();
        assertEquals(4, GameDriver.canvas.menuItems.length);
        // Five presses from item 0 stop at 3, the last of four items, so the cursor clamps instead
        // of wrapping; five UPs likewise stop at 0.
        for(int i = 0; i < 5; i++)
            GameDriver.keys(GameDriver.DOWN);
        assertEquals(3, GameDriver.canvas.selectedIndex);
        for(int i = 0; i < 5; i++)
            GameDriver.keys(GameDriver.UP);
        assertEquals(0, GameDriver.canvas.selectedIndex);
        GameDriver.keys(GameDriver.FIRE);
        // profiles() emptied every store just above, so Play goes straight to the master choice
        // (screen 3) instead of the profile list.
        assertEquals("no profile yet: a new one", 3, GameConstants.screen);
        GameDriver.paint();

        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(24, GameConstants.screen);
        // SELECT picks like FIRE; BACK from the options then returns to the main menu with the
        // cursor left on the options item, index 2.
        GameDriver.keys(GameDriver.BACK, GameDriver.DOWN, GameDriver.SELECT);
        assertEquals(25, GameConstants.screen);
        GameDriver.keys(GameDriver.BACK);
        assertEquals(2, GameConstants.screen);
        assertEquals(2, GameDriver.canvas.selectedIndex);
    }

    @Test
    public void soundSettingTurnsSoundOnOrOff()
    {
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE);
        assertSame(GameConstants.soundMenuItems, GameDriver.canvas.menuItems);
        GameDriver.paint();
        // the cursor stays on the main menu's second item, here "off"
        GameDriver.keys(GameDriver.UP, GameDriver.FIRE);
        assertEquals(2, GameConstants.screen);
        assertTrue(GameConstants.soundEnabled);
        assertTrue("tune 1 is playing", GameDriver.canvas.soundPlayer.stop((byte) 0));

        // The cursor is back on the sound item, so FIRE reopens the sound menu and FIRE on its
        // second item turns sound off.
        GameDriver.keys(GameDriver.FIRE, GameDriver.FIRE);
        assertFalse(GameConstants.soundEnabled);
        assertFalse("no tune", GameDriver.canvas.soundPlayer.stop((byte) 0));
    }

    @Test
    public void optionsShowInstructionsAndAbout()
    {
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(25, GameConstants.screen);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(27, GameConstants.screen);
        GameDriver.paint();
        int lines = GameDriver.canvas.lineCount;
        assertTrue(lines > GameConstants.instructionsVisibleLines);
        for(int i = 0; i < lines; i++)
        {
            GameDriver.keys(GameDriver.DOWN);
            GameDriver.paint();
        }
        // After more DOWNs than there are lines, the offset stops at lineCount - 10 so the last
        // page stays full, and one UP steps it back by one.
        assertEquals(lines - GameConstants.instructionsVisibleLines, GameConstants.scrollOffset);
        GameDriver.keys(GameDriver.UP);
        assertEquals(lines - GameConstants.instructionsVisibleLines - 1, GameConstants.scrollOffset);
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(25, GameConstants.screen);
        assertEquals("the next screen starts at its first line", 0, GameConstants.scrollOffset);

        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(26, GameConstants.screen);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(25, GameConstants.screen);
    }
}
