/*
 * Walks from the master menu into training: the category list, the animated topic list of one
 * category, and a topic's text. It checks which topics each profile can open through the shared
 * topicLocks array, and how the list and the text scroll. openFourthCategory brings each test to a
 * fully expanded topic list by waiting in 50 ms steps for the animation.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class TrainingTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void masterMenuOpensTrainingOrTests() throws Exception
    {
        GameDriver.profiles("110,0,0,ANA");
        GameDriver.masterMenu();
        assertEquals(14, GameConstants.screen);
        assertSame(GameConstants.masterMenuItems, GameDriver.canvas.menuItems);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(15, GameConstants.screen);
        assertEquals(GameDriver.text(17), GameConstants.messageText);
        GameDriver.paint();
        GameDriver.keys(GameDriver.BACK, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(18, GameConstants.screen);
        GameDriver.paint();
        GameDriver.keys(GameDriver.BACK, GameDriver.BACK);
        assertEquals(12, GameConstants.screen);
    }

    /** Categories (6), the opening animation of category 3's topics (7), and their locks. */
    private static void openFourthCategory(String profile) throws Exception
    {
        GameDriver.profiles(profile);
        GameDriver.masterMenu();
        GameDriver.keys(GameDriver.FIRE, GameDriver.FIRE);
        assertEquals(6, GameConstants.screen);
        GameDriver.paint();
        // Three DOWN presses move the cursor from index 0 to index 3, whose topics are
        // category3Topics.
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(7, GameConstants.screen);
        assertSame(GameConstants.category3Topics, GameConstants.topicTextIndices);
        // The loop takes at most 50 steps of 50 ms, 2500 ms in all, so a stalled animation fails
        // the assertions below instead of looping forever.
        for(int i = 0; i < 50 && GameConstants.visibleTopics < GameConstants.category3Topics.length; i++)
            GameDriver.elapse(50);
        assertTrue(GameConstants.categoryExpanded);
        assertEquals(GameConstants.category3Topics.length, GameConstants.visibleTopics);
    }

    @Test
    public void trainingOpensUnlockedTopicsAndScrollsTheirText() throws Exception
    {
        openFourthCategory("110,0,0,ANA");
        assertSame(GameConstants.category3Locks1, GameConstants.topicLocks);
        // topic 1 is locked at level 1
        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(7, GameConstants.screen);
        GameDriver.keys(GameDriver.UP, GameDriver.FIRE);
        assertEquals(8, GameConstants.screen);
        // A topic's text index is its entry in category3Topics plus 2.
        assertEquals(GameDriver.text(2 + GameConstants.category3Topics[0]), GameConstants.messageText);
        GameDriver.paint();
        GameDriver.keys(GameDriver.DOWN, GameDriver.DOWN);
        // Each DOWN on screen 8 moves scrollOffset by one.
        assertEquals(2, GameConstants.scrollOffset);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE, GameDriver.BACK);
        assertEquals(6, GameConstants.screen);

        // category 2 shows one text
        GameDriver.keys(GameDriver.UP, GameDriver.FIRE);
        // Back on screen 6 the cursor is still on index 3, so UP selects index 2, which goes
        // straight to screen 8 without a topic list.
        assertEquals(8, GameConstants.screen);
        assertEquals(GameDriver.text(416), GameConstants.messageText);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(6, GameConstants.screen);
    }

    @Test
    public void topicListScrollsPastAPage() throws Exception
    {
        openFourthCategory("130,0,0,ANA");
        assertSame(GameConstants.category3Locks3, GameConstants.topicLocks);
        // Pressing DOWN topicsPerPage times moves the cursor one topic past the first page, which
        // moves topicScrollStart to 1.
        for(int i = 0; i < GameConstants.topicsPerPage; i++)
            GameDriver.keys(GameDriver.DOWN);
        assertEquals(1, GameConstants.topicScrollStart);
        GameDriver.paint();
        GameDriver.keys(GameDriver.UP);
        assertEquals(0, GameConstants.topicScrollStart);
        // level 3 opens topic 3 of this category
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(8, GameConstants.screen);
        GameDriver.keys(GameDriver.FIRE, GameDriver.BACK);
    }

    @Test
    public void levelFourOpensEveryTopic() throws Exception
    {
        // level 4 clears the current lock array in place: give it the starting one
        GameDriver.run(() -> GameConstants.topicLocks = new int[19]);
        openFourthCategory("140,0,0,ANA");
        for(int i = 0; i < GameConstants.category3Topics.length; i++)
            assertEquals(0, GameConstants.topicLocks[i]);
        GameDriver.keys(GameDriver.BACK);
    }
}
