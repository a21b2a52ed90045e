import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer 
{
	/**
	 * Pixels by which the trailing icon is raised above the text's top edge.
	 */
	public static int iconRaise = 5;
	
    /**
     * Draws text glyph by glyph from one sheet image. A first pass measures the width for
     * alignment, a second pass clips and draws each glyph, and an icon may follow the text.
     */
    public static void drawText( Graphics g, int x, int y, int anchor, Image imageIcons, String text, int offset[][], char gameCharIdx[][], int iconWidth, boolean withIcon)
    {
		// save the current clip
		int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipWidth = g.getClipWidth();
        int oldClipHeight = g.getClipHeight();

        // set the height of an icon depending on the width of it
        int iconHeight = ( iconWidth == 13 ? 15 : 16 );
    	
        int textWidth = 0;
        
        // set the height of the text
        int textHeight = iconHeight;

        // the trims are stored row by row, one entry per glyph of the sheet
        int sheetColumns = imageIcons.getWidth() / iconWidth;

		// try to find the coordinates of each char in the string
		for ( int i = 0; i < text.length(); i ++ )
		{
			// get the current char that we are looking for
			char c = text.charAt( i );

			// prepare to find the coordinates of the current char
			// x, y in pixels must be calculated 
			int xImg = -1;
			int yImg = -1;
			
			// special case --> white space
			if ( c == ' ' )
			{
				// A space takes 8 pixels with no glyph, and the drawing pass advances by the same
				// 8.
				textWidth += 8;
				continue;
			}
			
			// special case --> new line
			else if ( c == '\n' )
			{
				continue;
			}			

			// try to find in which img is located the char
			for ( int k=0; k < gameCharIdx.length; k ++ )
			{
				for ( int l = 0; l < gameCharIdx[k].length; l ++ )
				{
					// The first match wins, so a char listed twice always uses its first row and
					// column.
					if ( gameCharIdx[k][l] == c ) 
					{ 
						xImg = l;
						yImg = k;
						break; 
					}
				}

				// if we found the char than break
				if ( xImg != -1 )
				{
					break;
				}
			}
			
			// if we don't found the char 
			if ( xImg == -1 )
			{
				// Chars not found in gameCharIdx are skipped and add no width.
				continue;
			}	

			// measure that char from the img			
			{
				// Example: iconWidth 13, column 2 and trims 1 and 2 give xPixel 27 and x2Pixel 37,
				// so the glyph is 10 pixels wide.
				int xPixel = xImg * iconWidth + offset[ yImg * sheetColumns + xImg ][ 0 ];
				int x2Pixel = ( xImg * iconWidth + iconWidth - offset[ yImg * sheetColumns + xImg ][ 1 ] );
				
				// increment the width of the current character and of the pixel drawn after it
				textWidth += x2Pixel - xPixel + 1;																				
			}
		}
		
		// set  the initial coordinates for the fist char of the text
		// -----------------------------------------------------------
		// reset local variables with the values sent by parameters
		int xi = x;
		int yi = y;
		// some calculations need to be done --> depending on the anchor
		// that is specified
		// 1. horizontally centered
		if (anchor == Graphics.HCENTER)
		{
			// Example: a width of 41 shifts by 20, so odd widths lean one pixel right.
			xi = x - ( textWidth >> 1 );												
		}
		// 2. right align
		else if (anchor == Graphics.RIGHT)
		{
			xi = x - ( textWidth );
		}

		// save the initial xi coordinate (left) used in some times later
		int xiLeft = xi;
        
		for (int i = 0; i < text.length(); i++) 
		{
			// get the current char that we want to draw
			char c = text.charAt(i);

			// prepare to find the coordinates of the current char
			// x, y in pixels must be calculated 
			int xImg = -1;
			int yImg = -1;
			
			// special case --> white space
			if (c == ' ') {
				xi += 8;
				continue;
			}
			
			// special case --> new line
			if (c == '\n') {
				// A new line steps down by one text row plus one pixel and goes back to the aligned
				// left edge.
				yi += textHeight + 1;
				xi = xiLeft;
				continue;

			}			

			// try to find in which img is located the char
			for ( int k=0; k < gameCharIdx.length; k ++ )
			{
				for ( int l = 0; l < gameCharIdx[k].length; l ++ )
				{
					if ( gameCharIdx[k][l] == c ) 
					{ 
						xImg = l;
						yImg = k;
						break; 
					}
				}

				// if we found the char than break
				if ( xImg != -1 )
				{
					break;
				}
			}
			
			// if we don't found the char 
			if ( xImg == -1 )
			{
				continue;
			}	

			// draw that char from the img			
			{
				// calculate coordinates in pixels for the current char
				int xPixel = xImg * iconWidth + offset[ yImg * sheetColumns + xImg ][ 0 ];
				int x2Pixel = ( xImg * iconWidth + iconWidth - offset[ yImg * sheetColumns + xImg ][ 1 ] );
				// The clip opens a window the size of one glyph at xi. The whole sheet is then
				// drawn shifted by the glyph's pixel position, so only that glyph shows through.
				// Anchor 0 means TOP|LEFT.
				int yPixel = yImg * iconHeight;

				// prepare the char to be drawn
                g.setClip( xi, yi, x2Pixel - xPixel, textHeight );
                // draw the char
                g.drawImage(imageIcons, xi - xPixel, yi - yPixel, 0);
                
                // increment the pixel (very important for the work that we have to do next)
                xi += x2Pixel - xPixel + 1; 
			}				
		}
        		
		// restore the clip
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		
		// draw an icon after the text in some game states
		if (GameConstants.screen == 6 && withIcon) {
			// This is drawn after the clip is restored, so the last glyph's clip does not cut it
			// off. Anchor 20 is TOP|LEFT, placing the icon 7 pixels past the text and iconRaise
			// pixels above yi.
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		if (GameConstants.screen == 23 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		if (GameConstants.screen == 22 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		if (GameConstants.screen == 24 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		if (GameConstants.screen == 25 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		if (GameConstants.screen == 7 && withIcon) {
			g.drawImage(GameConstants.candadoImage, xi + 7, yi - iconRaise, 20);
		}
		
		if (GameConstants.screen == 18 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
		
		if (GameConstants.screen == 17 && withIcon) {
			g.drawImage(GameConstants.candadoImage, xi + 7, yi - iconRaise, 20);
		}
	}
    
    /**
     * Same layout as drawText, except that only screen 7 adds a trailing icon, and here it
     * is the full one.
     */
    public static void drawTextSelected( Graphics g, int x, int y, int anchor, Image imageIcons, String text, int offset[][], char gameCharIdx[][], int iconWidth, boolean withIcon)
    {
		// save the current clip
		int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipWidth = g.getClipWidth();
        int oldClipHeight = g.getClipHeight();

        // set the height of an icon depending on the width of it
        int iconHeight = ( iconWidth == 13 ? 15 : 16 );
    	
        int textWidth = 0;
        
        // set the height of the text
        int textHeight = iconHeight;

        // the trims are stored row by row, one entry per glyph of the sheet
        int sheetColumns = imageIcons.getWidth() / iconWidth;

		// try to find the coordinates of each char in the string
		for ( int i = 0; i < text.length(); i ++ )
		{
			// get the current char that we are looking for
			char c = text.charAt( i );

			// prepare to find the coordinates of the current char
			// x, y in pixels must be calculated 
			int xImg = -1;
			int yImg = -1;
			
			// special case --> white space
			if ( c == ' ' )
			{
				textWidth += 8;
				continue;
			}
			
			// special case --> new line
			else if ( c == '\n' )
			{
				continue;
			}			

			// try to find in which img is located the char
			for ( int k=0; k < gameCharIdx.length; k ++ )
			{
				for ( int l = 0; l < gameCharIdx[k].length; l ++ )
				{
					if ( gameCharIdx[k][l] == c ) 
					{ 
						xImg = l;
						yImg = k;
						break; 
					}
				}

				// if we found the char than break
				if ( xImg != -1 )
				{
					break;
				}
			}
			
			// if we don't found the char 
			if ( xImg == -1 )
			{
				continue;
			}	

			// measure that char from the img			
			{
				int xPixel = xImg * iconWidth + offset[ yImg * sheetColumns + xImg ][ 0 ];
				int x2Pixel = ( xImg * iconWidth + iconWidth - offset[ yImg * sheetColumns + xImg ][ 1 ] );
				
				// increment the width of the current character and of the pixel drawn after it
				textWidth += x2Pixel - xPixel + 1;																				
			}
		}
		
		// set  the initial coordinates for the fist char of the text
		// -----------------------------------------------------------
		// reset local variables with the values sent by parameters
		int xi = x;
		int yi = y;
		// some calculations need to be done --> depending on the anchor
		// that is specified
		// 1. horizontally centered
		if (anchor == Graphics.HCENTER)
		{
			xi = x - ( textWidth >> 1 );												
		}
		// 2. right align
		else if (anchor == Graphics.RIGHT)
		{
			xi = x - ( textWidth );
		}

		// save the initial xi coordinate (left) used in some times later
		int xiLeft = xi;
        
		for (int i = 0; i < text.length(); i++) 
		{
			// get the current char that we want to draw
			char c = text.charAt(i);

			// prepare to find the coordinates of the current char
			// x, y in pixels must be calculated 
			int xImg = -1;
			int yImg = -1;
			
			// special case --> white space
			if (c == ' ') {
				xi += 8;
				continue;
			}
			
			// special case --> new line
			if (c == '\n') {
				yi += textHeight + 1;
				xi = xiLeft;
				continue;

			}			

			// try to find in which img is located the char
			for ( int k=0; k < gameCharIdx.length; k ++ )
			{
				for ( int l = 0; l < gameCharIdx[k].length; l ++ )
				{
					if ( gameCharIdx[k][l] == c ) 
					{ 
						xImg = l;
						yImg = k;
						break; 
					}
				}

				// if we found the char than break
				if ( xImg != -1 )
				{
					break;
				}
			}
			
			// if we don't found the char 
			if ( xImg == -1 )
			{
				continue;
			}	

			// draw that char from the img			
			{
				// calculate coordinates in pixels for the current char
				int xPixel = xImg * iconWidth + offset[ yImg * sheetColumns + xImg ][ 0 ];
				int x2Pixel = ( xImg * iconWidth + iconWidth - offset[ yImg * sheetColumns + xImg ][ 1 ] );
				int yPixel = yImg * iconHeight;

				// prepare the char to be drawn
                g.setClip( xi, yi, x2Pixel - xPixel, textHeight );
                // draw the char
                g.drawImage(imageIcons, xi - xPixel, yi - yPixel, 0);
                
                // increment the pixel (very important for the work that we have to do next)
                xi += x2Pixel - xPixel + 1; 
			}				
		}
        		
		// restore the clip
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		
		if (GameConstants.screen == 7 && withIcon) {
			g.drawImage(GameConstants.checkImage, xi + 7, yi - iconRaise, 20);
		}
	}
}
