/*
 * Drives the quiz through GameDriver key presses and checks the static game state in GameConstants
 * after each step. Each test seeds a profile, goes to the level choice with levels, runs ten
 * questions with takeTest, and then checks the message, the unlocked level and the ranking and
 * profile records. @BeforeClass starts one game for the whole class, so each test seeds its own
 * profile and records.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class QuizTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    /** Master menu, Tests, Take a test: the level choice (17). */
    private static void levels(String profile) throws Exception
    {
        GameDriver.profiles(profile);
        GameDriver.masterMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE, GameDriver.FIRE);
        assertEquals(17, GameConstants.screen);
        GameDriver.paint();
    }

    /** Takes the test of the selected level, answering the first right questions right. */
    private static void takeTest(int right)
    {
        // The first FIRE starts the selected level's test. Each pass of the loop then takes one
        // question through screens 9, 10, 11 and 20, and screen 21 must follow the tenth question.
        GameDriver.keys(GameDriver.FIRE);
        for(int question = 1; question <= 10; question++)
        {
            assertEquals(9, GameConstants.screen);
            assertEquals(question, GameConstants.questionNumber);
            GameDriver.paint();
            GameDriver.keys(GameDriver.FIRE);
            assertEquals(10, GameConstants.screen);
            GameDriver.paint();
            // Only questions with questionArea 2 are toggled: RIGHT hides the question and LEFT
            // shows it again before the answer is chosen.
            if(GameConstants.questionArea == 2)
            {
                GameDriver.keys(GameDriver.RIGHT);
                assertFalse(GameConstants.questionVisible);
                GameDriver.paint();
                GameDriver.keys(GameDriver.LEFT);
                assertTrue(GameConstants.questionVisible);
            }
            int correct = GameDriver.canvas.correctIndex;
            // For a wrong answer, correct % 3 + 1 never equals a positive correct index: 1 gives
            // 2, 2 gives 3 and 3 gives 1. The DOWN loop assumes the cursor starts on answer 1, so
            // choice 3 takes two presses.
            int choice = question <= right ? correct : correct % 3 + 1;
            for(int i = 1; i < choice; i++)
                GameDriver.keys(GameDriver.DOWN);
            GameDriver.keys(GameDriver.FIRE);
            assertEquals(11, GameConstants.screen);
            assertEquals(question <= right, GameDriver.canvas.answerCorrect);
            GameDriver.paint();
            GameDriver.keys(GameDriver.FIRE);
            assertEquals(20, GameConstants.screen);
            GameDriver.paint();
            GameDriver.keys(GameDriver.FIRE);
        }
        assertEquals(21, GameConstants.screen);
        GameDriver.paint();
    }

    @Test
    public void passedTestRecordsTheScoreAndUnlocksTheNextLevel() throws Exception
    {
        levels("110,0,0,ANA");
        assertTrue("padlocks beside the locked levels", GameDriver.pixels(0, 0, 176, 220, 0x787878) > 0);
        // Pressing DOWN leaves selectedIndex at 0 because the cursor cannot move onto a locked
        // level.
        GameDriver.keys(GameDriver.DOWN);
        assertEquals("only level 1 is open", 0, GameDriver.canvas.selectedIndex);
        takeTest(10);
        assertEquals(GameDriver.text(12), GameConstants.messageText);
        assertEquals(2, GameConstants.unlockedLevel);
        // The expected entry takes its score from GameConstants because the score depends on the
        // run. An entry is a name and a score joined by a comma.
        assertEquals(Arrays.asList("ANA," + GameConstants.score), GameDriver.records(GameDriver.BEGINNER));
        assertEquals(Arrays.asList("124,3,3,ANA"), GameDriver.records(GameDriver.PROFILES));
        GameDriver.keys(GameDriver.FIRE, GameDriver.DOWN);
        assertEquals(17, GameConstants.screen);
        assertEquals(1, GameDriver.canvas.selectedIndex);
    }

    @Test
    public void fewerThanEightRightUnlockNothing() throws Exception
    {
        levels("110,0,0,ANA");
        // With 7 right the fail message is text 11, where a pass shows text 12. Neither the
        // ranking nor the profile record changes.
        takeTest(7);
        assertEquals(GameDriver.text(11), GameConstants.messageText);
        assertEquals(1, GameConstants.unlockedLevel);
        assertEquals(Collections.emptyList(), GameDriver.records(GameDriver.BEGINNER));
        assertEquals(Arrays.asList("110,0,0,ANA"), GameDriver.records(GameDriver.PROFILES));
    }

    @Test
    public void rankingKeepsTheBestThree() throws Exception
    {
        levels("120,0,0,ANA");
        GameDriver.write(GameDriver.BEGINNER, "A,500", "B,20", "C,700");
        takeTest(10);
        // The new score takes the place of the lowest entry, B at 20, and the list is not
        // re-sorted: A stays first and C stays last.
        assertEquals(Arrays.asList("A,500", "ANA," + GameConstants.score, "C,700"), GameDriver.records(GameDriver.BEGINNER));

        // a score under the lowest of three changes nothing
        levels("120,0,0,ANA");
        GameDriver.write(GameDriver.BEGINNER, "A,500", "B,400", "C,700");
        takeTest(10);
        assertEquals(Arrays.asList("A,500", "B,400", "C,700"), GameDriver.records(GameDriver.BEGINNER));
    }

    @Test
    public void countdownReachingZeroCountsAsWrong() throws Exception
    {
        levels("110,0,0,ANA");
        GameDriver.keys(GameDriver.FIRE, GameDriver.FIRE);
        assertEquals(10, GameConstants.screen);
        GameDriver.elapse(1000);
        assertEquals(8, GameConstants.timeLeft);
        // Setting timeLeft to 1 avoids waiting out the whole countdown. One more second then
        // brings it to zero, and the question ends as a wrong answer.
        GameDriver.run(() -> GameConstants.timeLeft = 1);
        GameDriver.elapse(1000);
        assertEquals(11, GameConstants.screen);
        assertFalse(GameDriver.canvas.answerCorrect);
        assertEquals(-5, GameConstants.score);
        assertEquals("-5", GameConstants.scoreDeltaText);
    }

    @Test
    public void resultsShowRankingsAndAreaBars() throws Exception
    {
        GameDriver.profiles("124,3,3,ANA");
        GameDriver.write(GameDriver.BEGINNER, "ANA,120");
        GameDriver.masterMenu();
        GameDriver.keys(GameDriver.DOWN, GameDriver.FIRE, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(22, GameConstants.screen);
        GameDriver.paint();
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(23, GameConstants.screen);
        GameDriver.paint();
        // firstRow is the top of the first ranking row, below the title and the header. A 15-pixel
        // band starting there holds one row of glyphs.
        int firstRow = GameConstants.rankingTitleY + GameConstants.rankingRowSpacing + GameConstants.rankingHeaderGap;
        assertTrue("ANA 120", GameDriver.pixels(0, firstRow, 176, 15, 0xFFFFFF) > 0);
        GameDriver.keys(GameDriver.DOWN);
        GameDriver.paint();
        assertEquals("no scores at level 2", 0, GameDriver.pixels(0, firstRow, 176, 15, 0xFFFFFF));

        GameDriver.keys(GameDriver.FIRE, GameDriver.DOWN, GameDriver.FIRE);
        assertEquals(16, GameConstants.screen);
        GameDriver.paint();
        // one pixel a percent: 4 of 16, 3 of 16 and 3 of 13 right
        assertEquals(25 * 16, GameDriver.pixels(GameConstants.bar1X, 0, 16, 220, 0x3CC83C));
        // Each bar is 16 pixels wide, and its height in pixels is its whole percent, rounded down.
        // For example, 3 of 16 is 18.75 percent, so the bar is 18 high and covers 288 pixels, and
        // 3 of 13 is about 23.1 percent, so the bar is 23 high.
        assertEquals(18 * 16, GameDriver.pixels(GameConstants.bar2X, 0, 16, 220, 0xDC3C3C));
        assertEquals(23 * 16, GameDriver.pixels(GameConstants.bar3X, 0, 16, 220, 0x3C3CDC));
        GameDriver.keys(GameDriver.FIRE);
        assertEquals(22, GameConstants.screen);
    }
}
