import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws one frame of a horizontal strip of equal frames.
 */
public final class FontRenderer
{
    private Image strip;

    public FontRenderer(Image image)
    {
        strip = image;
    }

    /**
     * Draws frame (counted from 1) at x, y, clipped to one frame of width by height, and restores
     * the clip.
     */
    public final void drawAnimated(Graphics g, int frame, int x, int y, int height, int width)
    {
        int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipWidth = g.getClipWidth();
        int oldClipHeight = g.getClipHeight();
        g.setClip(x, y, width, height);
        // Anchor 20 is TOP | LEFT. Shifting the strip left by (frame - 1) * width puts the wanted
        // frame at x, so frame 3 of width 16 draws from x - 32.
        g.drawImage(strip, x - (frame - 1) * width, y, 20);
        g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
    }
}
