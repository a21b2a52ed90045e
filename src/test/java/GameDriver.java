import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once a JVM (each test class runs in its own) under MicroEmulator's Headless,
 * and drives its canvas on the emulator's event thread, where the phone delivers keys and paints.
 */
final class GameDriver
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -6, SELECT = -7;
    static final String PROFILES = "Datos_Sexcode";
    static final String BEGINNER = "Datos_Test_Principiante";
    static Sexcode midlet;
    static SexcodeCanvas canvas;
    static Image frame;

    static synchronized void start() throws InterruptedException
    {
        if(canvas != null)
            return;
        // Record stores live in memory, so each JVM begins with none. The system class loader lets
        // the tests read the same GameConstants statics as the game.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Sexcode"});
        midlet = (Sexcode) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
        // Waits at most 5 seconds (500 rounds of 10 ms) and carries on even if the canvas never
        // reports ready.
        for(int i = 0; i < 500 && !canvas.ready; i++)
            Thread.sleep(10);
        // Same size as the 176 x 220 layout; paint draws here and pixels reads it back.
        frame = Image.createImage(176, 220);
    }

    /** Runs the action on the event thread and rethrows what it threw. */
    static void run(final Runnable action)
    {
        // An array, so the lambda can hand the failure back.
        final Throwable failure[] = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        midlet.getDisplay().callSerially(() -> {
            try
            {
                action.run();
            }
            catch(Throwable t)
            {
                failure[0] = t;
            }
            done.countDown();
        });
        try
        {
            // The bound makes a stuck event thread fail the test instead of hanging it.
            if(!done.await(10, TimeUnit.SECONDS))
                throw new AssertionError("the event thread did not answer");
        }
        catch(InterruptedException e)
        {
            throw new AssertionError(e);
        }
        if(failure[0] != null)
            throw new AssertionError(failure[0]);
    }

    static void keys(int... codes)
    {
        for(int code : codes)
            run(() -> canvas.keyPressed(code));
    }

    static void paint()
    {
        run(() -> canvas.paint(frame.getGraphics()));
    }

    /** Moves the canvas timer back by ms instead of sleeping, then paints. */
    static void elapse(long ms)
    {
        run(() -> {
            // Later paints see ms more time passed without the test having to wait.
            canvas.lastTickTime -= ms;
            canvas.paint(frame.getGraphics());
        });
    }

    /** From the second logo, the left soft key opens the main menu with sound off. */
    static void mainMenu()
    {
        run(() -> {
            // Forcing the second logo lets this work from any screen.
            GameConstants.screen = 1;
            canvas.selectedIndex = 1;
            canvas.keyPressed(BACK);
        });
    }

    /** Empties every store and writes the given profile records. */
    static void profiles(String... records) throws Exception
    {
        // Also empties the test result stores. A missing store is ignored, so this works on a
        // fresh emulator.
        for(String name : new String[] {PROFILES, BEGINNER, "Datos_Test_Amateur", "Datos_Test_Profesional", "Datos_Test_Guru"})
        {
            try
            {
                RecordStore.deleteRecordStore(name);
            }
            catch(RecordStoreNotFoundException e) { }
        }
        write(PROFILES, records);
    }

    static void write(String store, String... records) throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        for(String record : records)
        {
            byte data[] = record.getBytes("UTF-8");
            rs.addRecord(data, 0, data.length);
        }
        rs.closeRecordStore();
    }

    static List<String> records(String store) throws Exception
    {
        List<String> list = new ArrayList<String>();
        RecordStore rs = RecordStore.openRecordStore(store, true);
        // Ids left behind by deleted records throw and are skipped, so the list holds the
        // survivors in id order.
        for(int id = 1; id < rs.getNextRecordID(); id++)
        {
            try
            {
                list.add(new String(rs.getRecord(id), "UTF-8"));
            }
            catch(InvalidRecordIDException e) { }
        }
        rs.closeRecordStore();
        return list;
    }

    /**
     * Main menu, Play, then the first profile, whose name a frame of the list takes: its master's
     * text (5) and the master menu (14).
     */
    static void masterMenu()
    {
        mainMenu();
        keys(FIRE);
        paint();
        keys(FIRE, FIRE);
    }

    static String text(int index)
    {
        return canvas.textTable.getText(index);
    }

    /** How many pixels of the last painted frame in the given rectangle have that colour. */
    static int pixels(int x, int y, int width, int height, int rgb)
    {
        int data[] = new int[width * height];
        frame.getRGB(data, 0, width, x, y, width, height);
        int count = 0;
        for(int pixel : data)
            if((pixel & 0xFFFFFF) == rgb)
                count++;
        return count;
    }
}
