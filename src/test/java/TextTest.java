/*
 * Tests the text code by drawing into the driver's 176 by 220 frame and finding red glyph pixels
 * on row 7, which falls inside a 15-pixel glyph row drawn at y 0. The tests cover wrapping,
 * anchoring, per-glyph trims, skipped characters, spaces, new lines and animation clipping.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        GameDriver.start();
    }

    @Test
    public void wrapTextBreaksAtTheLastSpace() throws Exception
    {
        final Method wrapText = SexcodeCanvas.class.getDeclaredMethod("wrapText", String[].class, int.class, int.class);
        wrapText.setAccessible(true);
        // The result leaves the lambda through a one-element array, because a lambda cannot assign
        // a local variable of the enclosing method.
        final String lines[][] = new String[1][];
        GameDriver.run(() -> {
            try
            {
                lines[0] = (String[]) wrapText.invoke(GameDriver.canvas, new String[] {"uno dos tres cuatro"}, 8, 1);
            }
            catch(Exception e)
            {
                throw new AssertionError(e);
            }
            assertEquals(3, GameDriver.canvas.lineCount);
        });
        assertEquals("uno dos", lines[0][0].trim());
        assertEquals("tres", lines[0][1].trim());
        assertEquals("cuatro", lines[0][2].trim());
    }

    /** First and last column of red glyph pixels when text is drawn at x with the anchor. */
    private static int[] drawn(String text, int anchor, int x)
    {
        return drawn(text, anchor, x, GameConstants.alphaImages);
    }

    /**
     * Returns {-1, -1} when no red pixel falls on row 7. The white fill first clears whatever an
     * earlier call drew.
     */
    private static int[] drawn(String text, int anchor, int x, int trims[][])
    {
        Graphics g = GameDriver.frame.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 220);
        TextRenderer.drawText(g, x, 0, anchor, GameConstants.redFont, text, trims, GameConstants.redAlphabet, 13, false);
        int first = -1;
        int last = -1;
        for(int column = 0; column < 176; column++)
        {
            if(GameDriver.pixels(column, 7, 1, 1, 0xDC1414) == 1)
            {
                if(first == -1)
                    first = column;
                last = column;
            }
        }
        return new int[] {first, last};
    }

    @Test
    public void textIsAlignedByItsMeasuredWidth()
    {
        // two glyphs of 7 pixels, each followed by one pixel
        assertArrayEquals(new int[] {10, 24}, drawn("AB", Graphics.LEFT, 10));
        // AB spans 16 pixels (7 + 1 + 7 + 1). HCENTER at 88 therefore starts at 88 - 8 = 80, and
        // RIGHT at 100 starts at 100 - 16 = 84, each ending 14 columns later.
        assertArrayEquals(new int[] {80, 94}, drawn("AB", Graphics.HCENTER, 88));
        assertArrayEquals(new int[] {84, 98}, drawn("AB", Graphics.RIGHT, 100));
    }

    @Test
    public void glyphsTakeTheirOwnTrimsAndANewLineStepsOneRow()
    {
        // "A" (row 0, column 0) is untrimmed; "B" (column 1) keeps 3 and 3
        int trims[][] = new int[26 * 9][];
        // Arrays.fill puts one shared {3, 3} array in every slot, so only the slot replaced below
        // differs.
        Arrays.fill(trims, new int[] {3, 3});
        trims[0] = new int[] {0, 0};
        // Untrimmed, A spans 13 columns (10 to 22), the same 13 that is passed to drawText. Trims
        // of 3 and 3 leave 13 - 3 - 3 = 7 columns for B (10 to 16), and the selected variant below
        // draws the same 7.
        assertArrayEquals(new int[] {10, 22}, drawn("A", Graphics.LEFT, 10, trims));
        assertArrayEquals(new int[] {10, 16}, drawn("B", Graphics.LEFT, 10, trims));
        Graphics g = GameDriver.frame.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 220);
        TextRenderer.drawTextSelected(g, 10, 0, Graphics.LEFT, GameConstants.redFont, "B", trims, GameConstants.redAlphabet, 13, false);
        assertEquals(7, GameDriver.pixels(0, 7, 176, 1, 0xDC1414));
        // glyphs are 15 pixels high, and the second line starts one pixel below the first
        drawn("A\nA", Graphics.LEFT, 10);
        assertEquals(15, GameDriver.pixels(10, 16, 1, 15, 0xDC1414));
    }

    @Test
    public void charactersMissingFromTheAlphabetAreSkipped()
    {
        // # adds no width, so centring A#B gives the same extents as AB. In A B, A ends at 16, its
        // gap pixel is 17, the space fills 18 to 25, and B spans 26 to 32.
        assertArrayEquals(drawn("AB", Graphics.HCENTER, 88), drawn("A#B", Graphics.HCENTER, 88));
        // a space takes 8 pixels
        assertArrayEquals(new int[] {10, 32}, drawn("A B", Graphics.LEFT, 10));
    }

    @Test
    public void animationDrawsOneFrameCountedFromOne()
    {
        // a strip of three 10 x 10 frames: red, green, blue
        Image strip = Image.createImage(30, 10);
        Graphics stripGraphics = strip.getGraphics();
        int colours[] = {0xFF0000, 0x00FF00, 0x0000FF};
        for(int i = 0; i < 3; i++)
        {
            stripGraphics.setColor(colours[i]);
            stripGraphics.fillRect(10 * i, 0, 10, 10);
        }
        Graphics g = GameDriver.frame.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 220);
        // Frame 2, counted from one, is the middle green square, drawn at 50,50 under a one-frame
        // clip. The wider scan finds neither neighbouring colour, and the clip is back at the full
        // frame width afterwards.
        new FontRenderer(strip).drawAnimated(g, 2, 50, 50, 10, 10);
        assertEquals(100, GameDriver.pixels(50, 50, 10, 10, 0x00FF00));
        assertEquals("clipped to one frame", 0, GameDriver.pixels(40, 40, 30, 30, 0x0000FF) + GameDriver.pixels(40, 40, 30, 30, 0xFF0000));
        assertEquals("clip restored", 176, g.getClipWidth());
    }
}
