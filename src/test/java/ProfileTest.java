/*
 * Drives profile creation, choice and deletion: each test rewrites the stores with profiles(),
 * opens Play and compares the records written, or the state loaded, with what it expects. A
 * profile record holds three digits, two numbers and the name; here 232,1,0,LUIS gives master 2,
 * unlocked level 3 and area scores 2, 1 and 0. The list shows the stored profiles, then a
 * new-profile row, then a delete row.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProfileTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    /** Master choice: right picks master 2, fire starts the slide, which ends on the name entry. */
    private static void chooseSecondMaster()
    {
        assertEquals(3, GameConstants.screen);
        GameDriver.keys(GameDriver.RIGHT, GameDriver.FIRE);
        assertEquals(2, GameConstants.selectedMaster);
        // Each pass ages the slide tick by 100 ms and the canvas timer by 50 ms and paints, so the
        // slide reaches the name entry (screen 13) without real waiting; the loop is capped at 100
        // passes.
        for(int i = 0; i < 100 && GameConstants.screen == 3; i++)
        {
            GameDriver.run(() -> GameConstants.lastSlideTick -= 100);
            GameDriver.elapse(50);
        }
        assertEquals(13, GameConstants.screen);
        assertFalse(GameConstants.isSlideActive);
    }

    private static void type(char... digits)
    {
        // A char passed as a key code keeps its character value, so '2' arrives as the phone's 2
        // key.
        for(char digit : digits)
            GameDriver.keys(digit);
    }

    @Test
    public void newProfileByMultiTap() throws Exception
    {
        GameDriver.profiles();
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.FIRE);
        chooseSecondMaster();
        GameDriver.paint();
        type('2', '2', '6', '0');
        assertEquals("B", GameConstants.enteredName);
        // the fourth press of 2 wraps to A, skipping the digit
        type('2', '2', '2', '2');
        assertEquals("BA", GameConstants.enteredName);
        // Ageing the last press by 1600 ms ends the pending letter, so the next 2 adds a new A
        // instead of cycling.
        GameDriver.run(() -> GameConstants.lastEntryTime -= 1600);
        type('2');
        assertEquals("BAA", GameConstants.enteredName);
        GameDriver.paint();

        GameDriver.keys(GameDriver.FIRE);
        // Master 2, level 1 and zero scores, then the name.
        assertEquals(Arrays.asList("210,0,0,BAA"), GameDriver.records(GameDriver.PROFILES));
        assertEquals(4, GameConstants.screen);
        // Saving leads to a message (text 6, screen 4), then the master's level-1 text (18, screen
        // 5), then the master menu (14).
        assertEquals(GameDriver.text(6), GameConstants.messageText);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(5, GameConstants.screen);
        assertEquals(GameDriver.text(18), GameConstants.messageText);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(14, GameConstants.screen);
    }

    @Test
    public void takenNameIsRefused() throws Exception
    {
        GameDriver.profiles("110,0,0,ANA");
        GameDriver.mainMenu();
        // With one stored profile, row 1 of the list is the new-profile row.
        GameDriver.keys(GameDriver.FIRE, GameDriver.DOWN, GameDriver.FIRE);
        chooseSecondMaster();
        type('2', '6', '6', '2');
        assertEquals("ANA", GameConstants.enteredName);
        // A name that is already stored is refused: the entry stays open with a message and no
        // record is written.
        GameDriver.keys(GameDriver.SELECT);
        assertEquals(13, GameConstants.screen);
        assertTrue(GameConstants.showMessage);
        GameDriver.paint();
        assertEquals(1, GameDriver.records(GameDriver.PROFILES).size());
    }

    @Test
    public void fifthProfileIsRefused() throws Exception
    {
        GameDriver.profiles("110,0,0,A", "110,0,0,B", "110,0,0,C", "110,0,0,D");
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(12, GameConstants.screen);
        // With four profiles, row 4 is the new-profile row; the game shows a message and stays on
        // the list.
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(12, GameConstants.screen);
        assertTrue(GameConstants.showMessage);
        GameDriver.paint();
    }

    @Test
    public void profileListLoadsThePickedProfile() throws Exception
    {
        GameDriver.profiles("110,0,0,ANA", "232,1,0,LUIS");
        GameDriver.mainMenu();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(12, GameConstants.screen);
        GameDriver.paint();
        // Moving the cursor alone sets profileName to that row's profile, before anything is
        // picked.
        GameDriver.keys(GameDriver.DOWN);
        GameDriver.paint();
        assertEquals("LUIS", GameConstants.profileName);
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(5, GameConstants.screen);
        assertEquals(2, GameConstants.selectedMaster);
        assertEquals(3, GameConstants.unlockedLevel);
        assertEquals(2, GameConstants.area1Score);
        assertEquals(1, GameConstants.area2Score);
        assertEquals(0, GameConstants.area3Score);
        assertEquals(GameDriver.text(20), GameConstants.messageText);
        GameDriver.paint();
    }

    @Test
    public void deleteProfileKeepsTheOthers() throws Exception
    {
        GameDriver.profiles("110,0,0,ANA", "232,1,0,LUIS", "110,0,0,EVA");
        GameDriver.mainMenu();
        // With three profiles, row 4 is the delete row, which opens the delete list (19); its
        // second row is LUIS, and screen 29 asks for confirmation.
        GameDriver.keys(GameDriver.FIRE, GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(19, GameConstants.screen);
        GameDriver.keys(GameDriver.DOWN);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(29, GameConstants.screen);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(12, GameConstants.screen);
        // Only LUIS is gone, and the other two keep their order.
        assertEquals(Arrays.asList("110,0,0,ANA", "110,0,0,EVA"), GameDriver.records(GameDriver.PROFILES));
    }
}
