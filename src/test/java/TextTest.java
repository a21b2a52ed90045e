import static org.junit.Assert.*;

import java.lang.reflect.Method;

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
        Graphics g = GameDriver.frame.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 176, 220);
        TextRenderer.drawText(g, x, 0, anchor, GameConstants.redFont, text, GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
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
        // two glyphs of 7 pixels, one pixel apart
        assertArrayEquals(new int[] {10, 24}, drawn("AB", Graphics.LEFT, 10));
        assertArrayEquals(new int[] {81, 95}, drawn("AB", Graphics.HCENTER, 88));
        assertArrayEquals(new int[] {86, 100}, drawn("AB", Graphics.RIGHT, 100));
    }

    @Test
    public void charactersMissingFromTheAlphabetAreSkipped()
    {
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
        new FontRenderer(strip).drawAnimated(g, 2, 50, 50, 10, 10);
        assertEquals(100, GameDriver.pixels(50, 50, 10, 10, 0x00FF00));
        assertEquals("clipped to one frame", 0, GameDriver.pixels(40, 40, 30, 30, 0x0000FF) + GameDriver.pixels(40, 40, 30, 30, 0xFF0000));
        assertEquals("clip restored", 176, g.getClipWidth());
    }
}
