/*
 * Runs the application lifecycle. A start without an earlier pause builds a new canvas and makes
 * it the current screen. A start after pauseApp calls the empty resumeMIDlet instead, so the
 * existing canvas is kept. Exiting clears the display, then calls destroyApp and notifyDestroyed.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Sexcode extends MIDlet
{
	private boolean		paused;
	public SexcodeCanvas	gameCanvas;
    
    public Sexcode()
    {
    	paused = false;
    }

	private void createCanvas()
	{
		gameCanvas = new SexcodeCanvas( this );
	}


	public void startMIDlet()
	{
		getDisplay().setCurrent( gameCanvas );
	}
	
	public void resumeMIDlet()
	{
	}

    public void switchDisplayable( Alert alert, Displayable displayable )
    {
        Display display = getDisplay();

        if ( alert == null )
        {
            display.setCurrent( displayable );
        }
        else
        {
            display.setCurrent( alert, displayable );
        }
    }

    public Display getDisplay()
    {
        return Display.getDisplay(this);
    }
    
    public void exitMIDlet()
    {
        // A null alert takes the setCurrent(displayable) branch, so this passes null as the
        // current screen.
        switchDisplayable( null, null);
        destroyApp(true);
        notifyDestroyed();
    }
    
    public void startApp()
    {
        if (paused) 
        {
			resumeMIDlet();
        } 
        else 
        {
            createCanvas();
            startMIDlet();
        }
        // Cleared on both paths, so the next start without a pause builds a new canvas.
        paused = false;
    }
    
    public void pauseApp()
    {
        paused = true;
    }
    
    public void destroyApp(boolean unconditional)
    {
    }
}
