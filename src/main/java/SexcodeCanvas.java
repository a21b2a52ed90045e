/*
 * Runs a quiz-and-lesson game on a full-screen MIDP canvas. A background thread loads record
 * stores, texts, fonts and images, then repaints every 100 ms until exitRequested is set. The
 * integer GameConstants.screen selects both what paint draws and which handler keyPressed calls;
 * handlers change screen and then call loadScreenImages, which frees the previous screen's images
 * and loads the new set. Timers for animations, the question countdown and message timeouts live
 * inside the draw methods, share lastTickTime and advance only while paint runs. Profiles and
 * per-level rankings are comma-separated strings kept in RecordList objects and parsed by scanning
 * for commas, while wrapText leaves lineCount for later draw loops and scroll handlers to read.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas is also the Runnable of its own loader thread, so resource loading and the repaint
 * loop run off the event thread that calls keyPressed and paint.
 */
public final class SexcodeCanvas extends Canvas implements Runnable
{
    /**
     * Set by the main-menu exit row or by openWebsite. run() checks it once per 100 ms pass and,
     * when it is true, leaves its loop and asks the MIDlet to exit.
     */
    public boolean exitRequested = false;
    /**
     * Result of the last answer, set by handleAnswerKey or by the countdown in drawGameScreen.
     * loadScreenImages reads it for screens 11 and 21 to choose the normal or the failure master
     * picture, so it has to be set before that call.
     */
    public boolean answerCorrect = false;
    /**
     * True once a ten-question test ends with at least eight right answers. handleScoreKey uses it
     * to choose the end message, and handleDifficultyKey clears it when a new test starts.
     */
    public boolean testFinished = false;
    /**
     * Set at the end of loading in run(). Until then keyPressed ignores keys on the logo screen,
     * so the player cannot leave it before the resources exist.
     */
    public boolean ready = false;
    /**
     * Text-table offset of the current question area. The question text is entry 1 + questionBase
     * + pickedOption * 4, and its three choices are the next three entries.
     */
    public int questionBase = 0;
    /**
     * Profile records, one string each: the master digit, the level digit, then the area 1, area 2
     * and area 3 scores and the name, with a comma before area 2, area 3 and the name.
     */
    public RecordList sexcodeData = null;
    /**
     * Ranking lists for levels 1 to 4 in this order. Each entry reads "name,score", and
     * handleScoreKey keeps each list at three entries or fewer.
     */
    public RecordList beginnerData = null;
    public RecordList amateurData = null;
    public RecordList professionalData = null;
    public RecordList guruData = null;
    /**
     * Number (1 to 3) of the right choice for the current question. handleStartKey takes it from
     * the area's answer table and handleAnswerKey compares it with selectedIndex.
     */
    public int correctIndex = 0;
    /**
     * Picture number that loadScreenImages uses for screen 10. handleStartKey overwrites it before
     * that screen opens, so the starting value matters only if screen 10 were opened some other
     * way.
     */
    public int questionImageNumber = 13;
    public Thread gameThread;
    /**
     * Profile list shown on screens 12 and 19, replaced by sexcodeData.getEntries() on the way
     * into those screens. drawProfileList writes two menu labels just past the saved profiles, so
     * the array needs room for count + 2 strings.
     */
    public String entries[] = new String[4];
    /**
     * Text-table entries of the current menu, each stored one below the number getText needs: a
     * row draws getText(1 + menuItems[i]). Its length also bounds the cursor in handleNavKey, so
     * each menu screen must set it before it is drawn.
     */
    public int menuItems[] = null;
    /**
     * Number of lines produced by the latest wrapText call. Draw loops read it right after
     * wrapping, and the scroll handlers read the value left by the last paint to bound
     * scrollOffset.
     */
    public int lineCount = 0;
    public TextTable textTable;
    /**
     * Cursor shared by all screens, with a meaning per screen: the logo stage on screen 1, the
     * master side on screen 3, a choice from 1 to 3 on screen 10, the ranking level on screen 23,
     * the target category while the topic list animates, and then the topic.
     */
    public int selectedIndex = 0;
    /**
     * Question number within the pool, from 0 to 19. Level L draws from 5(L - 1) to 5(L - 1) + 4,
     * and the same number indexes the answer and picture tables of the current area.
     */
    public int pickedOption = 0;
    public SoundPlayer soundPlayer = null;
    /**
     * One timer shared by the screens' animations and timeouts. A screen compares it with the
     * clock and resets it when its interval has passed, and handlers reset it when a countdown or
     * message should start fresh. Switching screens without a reset lets the first interval on the
     * new screen end early.
     */
    public long lastTickTime = System.currentTimeMillis();
    public Sexcode midlet = null;

    /**
     * Full-screen mode is set before the loader thread starts. Loading and the repaint loop then
     * run in run() on that thread while the constructor returns at once.
     */
    public SexcodeCanvas(Sexcode sexcode)
    {
        midlet = sexcode;
        setFullScreenMode(true);
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Loads resources in a fixed order, then drives repaints. textTable must exist before
     * loadAlphabet, which reads the alphabet file through it, and loadUnicodeText loads the game
     * texts into the same table only after loadAlphabet has copied its characters out.
     */
    public final void run()
    {
        sexcodeData = new RecordList("Datos_Sexcode");
        beginnerData = new RecordList("Datos_Test_Principiante");
        amateurData = new RecordList("Datos_Test_Amateur");
        professionalData = new RecordList("Datos_Test_Profesional");
        guruData = new RecordList("Datos_Test_Guru");
        textTable = new TextTable();
        GameConstants.redAlphabet = loadAlphabet();
        loadUnicodeText();
        soundPlayer = new SoundPlayer();
        soundPlayer.init((byte)4);
        // The font sheets and the OK and BAD icons are loaded once here. clearScreenImages does
        // not touch them, so they stay for every screen. A failed load is swallowed and leaves the
        // remaining fields of this block unset.
        try
        {
            GameConstants.whiteFont = Image.createImage("/Letras_Blancas.png");
            GameConstants.redFont = Image.createImage("/Letras_Roja.png");
            GameConstants.iconoOK = Image.createImage("/Icon_Ok.png");
            GameConstants.iconoBAD = Image.createImage("/Icon_Bad.png");
        }
        catch(IOException e) { }
        // Loads the images of the starting screen before ready lets keys through.
        loadScreenImages();
        ready = true;
        // Restarting the timer here makes the first logo's 3050 ms timeout in drawLogoScreen count
        // from the end of loading rather than from construction.
        lastTickTime = System.currentTimeMillis();
        // Each pass requests a repaint and sleeps 100 ms, so the draw methods check the clock
        // about ten times a second. Intervals shorter than that, such as the 50 ms slide and list
        // steps, therefore advance about once per repaint.
        while(!exitRequested)
        {
            repaint();
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException e) { }
        }
        // Runs on this thread after the loop ends; the MIDlet and thread references are dropped
        // afterwards.
        midlet.exitMIDlet();
        midlet = null;
        gameThread = null;
    }

    /**
     * Plays a file on a channel when sound is enabled: the channel is reset, loaded with the path,
     * prepared and started in that order. With sound off the method does nothing, though callers
     * still stop channel 0 first.
     */
    private void playSound(byte channel, String path)
    {
        if(GameConstants.soundEnabled)
        {
            soundPlayer.reset(channel);
            soundPlayer.load(path, channel);
            soundPlayer.prepare(channel);
            soundPlayer.play(channel);
        }
    }

    /**
     * Loads the game texts from /unicode.txt into textTable, passing the two sizes to
     * TextTable.load as given. An IOException is swallowed, so startup continues with whatever the
     * table holds.
     */
    private void loadUnicodeText()
    {
        try
        {
            InputStream instream = getClass().getResourceAsStream("/unicode.txt");
            textTable.load(null, instream, 12054, 456);
            instream.close();
        }
        catch(IOException e) { }
    }

    /**
     * Clears the canvas with a fixed colour and sets colour 0 for the fillRect bars, dots and
     * connectors drawn later; because each paint sets it again, drawNameEntry's colour change does
     * not carry into the next frame. Several screens share a drawer: 4, 5, 15 and 21 use
     * drawSplash, 2 and 14 drawMainMenu, and 18, 22, 24 and 25 drawLevelMenu. Screen 28 draws
     * nothing and calls openWebsite, which ends the game loop.
     */
    public final void paint(Graphics g)
    {
        g.setColor(10815801);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        switch(GameConstants.screen)
        {
            case 1:
                drawLogoScreen(g);
                break;
            case 2:
                drawMainMenu(g);
                break;
            case 3:
                drawMasterSelect(g);
                break;
            case 4:
                drawSplash(g);
                break;
            case 5:
                drawSplash(g);
                break;
            case 6:
                drawCategoryMenu(g);
                break;
            case 7:
                drawTopicScreen(g);
                break;
            case 8:
                drawScrollText(g);
                break;
            case 9:
                drawQuestionInfo(g);
                break;
            case 10:
                drawGameScreen(g);
                break;
            case 11:
                drawAnswerFeedback(g);
                break;
            case 12:
                drawProfileList(g);
                break;
            case 13:
                drawNameEntry(g);
                break;
            case 14:
                drawMainMenu(g);
                break;
            case 15:
                drawSplash(g);
                break;
            case 16:
                drawScoreBars(g);
                break;
            case 17:
                drawDifficultyMenu(g);
                break;
            case 18:
                drawLevelMenu(g);
                break;
            case 19:
                drawDeleteList(g);
                break;
            case 20:
                drawScoreScreen(g);
                break;
            case 21:
                drawSplash(g);
                break;
            case 22:
                drawLevelMenu(g);
                break;
            case 23:
                drawRankings(g);
                break;
            case 24:
                drawLevelMenu(g);
                break;
            case 25:
                drawLevelMenu(g);
                break;
            case 26:
                drawAbout(g);
                break;
            case 27:
                drawInstructions(g);
                break;
            case 28:
                openWebsite();
                break;
            case 29:
                drawConfirmScreen(g);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before deleting profileName, which drawDeleteList set from the
     * highlighted row. The question is text 444, a space, the name and " ?", wrapped at 12
     * characters and drawn centred 11 px per line just above the middle of the box.
     */
    private void drawConfirmScreen(Graphics g)
    {
        g.drawImage(GameConstants.mensajeimage, getWidth() / 2, getHeight() / 2, 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);

        String wrappedLines[] = new String[2];
        int y = getHeight() / 2 - 10;
        wrappedLines[0] = (new StringBuffer()).append(textTable.getText(444)).append(" ").append(GameConstants.profileName).append(" ?").toString();
        wrappedLines = wrapText(wrappedLines, 12, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += 11;
        }
    }

    /**
     * Animates the chosen master sliding toward slideLimit after fire on screen 3. On each 50 ms
     * tick the selected figure moves 3 px, the left one rightward and the right one leftward. When
     * it reaches the limit the step is undone, hasSlidMid is set and the master portrait replaces
     * the silhouette; 1500 ms later the name-entry screen 13 opens.
     */
    private void drawSlideTransition(Graphics g)
    {
        g.drawImage(GameConstants.fondoselec, 0, 0, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        String wrappedLines[] = new String[2];
        int y = -2;
        wrappedLines[0] = textTable.getText(417);
        wrappedLines = wrapText(wrappedLines, 18, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += 11;
        }

        if(selectedIndex == 0)
        {
            if(GameConstants.hasSlidMid)
            {
                g.drawImage(GameConstants.masterSelectImage, GameConstants.slideLeftX, GameConstants.leftImageY, 20);
            } else
            {
                g.drawImage(GameConstants.leftImage, GameConstants.slideLeftX, GameConstants.leftImageY, 20);
            }
            g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
            TextRenderer.drawText(g, getWidth() / 2 - 4, GameConstants.masterLabelY, 1, GameConstants.redFont, textTable.getText(418), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        } else
        {
            if(GameConstants.hasSlidMid)
            {
                g.drawImage(GameConstants.masterSelectImage, GameConstants.slideRightX, GameConstants.rightImageY, 20);
            } else
            {
                g.drawImage(GameConstants.rightImage, GameConstants.slideRightX, GameConstants.rightImageY, 20);
            }
            g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
            TextRenderer.drawText(g, getWidth() / 2 - 4, GameConstants.masterLabelY, 1, GameConstants.redFont, textTable.getText(419), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        // Example: a figure starting 30 px from slideLimit needs 10 steps. At the 100 ms repaint
        // rate that takes about one second, followed by the 1.5 s hold before the screen changes.
        if(System.currentTimeMillis() - lastTickTime >= 50L)
        {
            if(selectedIndex == 0)
                GameConstants.slideLeftX += 3;
            else
                GameConstants.slideRightX -= 3;
            // Undoing the 3 px step keeps the figure at the limit on later ticks, so it stands
            // still while the hold runs. hasSlidMid guards lastSlideTick, so the hold counts from
            // the first arrival and is not restarted by later ticks.
            if(GameConstants.slideLeftX >= GameConstants.slideLimit)
            {
                if(!GameConstants.hasSlidMid)
                    GameConstants.lastSlideTick = System.currentTimeMillis();
                GameConstants.hasSlidMid = true;
                if(selectedIndex == 0)
                    GameConstants.slideLeftX -= 3;
                else
                    GameConstants.slideRightX += 3;
            }
            if(GameConstants.slideRightX <= GameConstants.slideLimit)
            {
                if(!GameConstants.hasSlidMid)
                    GameConstants.lastSlideTick = System.currentTimeMillis();
                GameConstants.hasSlidMid = true;
                if(selectedIndex == 0)
                    GameConstants.slideLeftX -= 3;
                else
                    GameConstants.slideRightX += 3;
            }
            // After the hold, screen 13 is set before loadScreenImages so that the name-entry
            // images load, and the slide flag and figure positions are reset so a later visit to
            // screen 3 starts without a slide.
            if(GameConstants.hasSlidMid && System.currentTimeMillis() - GameConstants.lastSlideTick >= 1500L)
            {
                GameConstants.isSlideActive = false;
                GameConstants.screen = 13;
                loadScreenImages();
                selectedIndex = 0;
                GameConstants.slideRightX = GameConstants.leftImageY;
                GameConstants.slideLeftX = GameConstants.slideLeftX2;
                GameConstants.hasSlidMid = false;
            }
            lastTickTime = System.currentTimeMillis();
        }
    }

    /**
     * Lists the saved profile names on screen 19 for deletion, 20 px apart. Unlike drawProfileList
     * it adds no menu rows, and handleDeleteListKey keeps the cursor below sexcodeData.count.
     */
    private void drawDeleteList(Graphics g)
    {
        int y = GameConstants.listStartY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(410), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        // The name shown for each profile is the text after its third comma. The highlighted name
        // is stored in profileName for the confirm screen.
        for(byte i2 = 0; i2 < sexcodeData.count; i2++)
        {
            int nameStart = 0;
            int commas = 0;
            if(i2 < sexcodeData.count)
            {
                // the name follows the third comma of a profile record
                while(commas < 3)
                {
                    // Example: for "110,0,0,ana" the scan passes the commas at 3, 5 and 7, leaving
                    // nameStart at 8, where "ana" begins.
                    for(; entries[i2].charAt(nameStart) != ','; nameStart++);
                    commas++;
                    nameStart++;
                }
            }
            if(i2 == selectedIndex)
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, entries[i2].substring(nameStart, entries[i2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                GameConstants.profileName = entries[i2].substring(nameStart, entries[i2].length());
            } else
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.whiteFont, entries[i2].substring(nameStart, entries[i2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += 20;
        }
    }

    /**
     * Called from paint on screen 28: asks the platform to open a fixed web address, then sets
     * exitRequested whether or not the request succeeds, so run() ends the MIDlet on its next
     * pass.
     */
    private void openWebsite()
    {
        try
        {
            midlet.platformRequest("http://wap.portal.example/?srcinfo=app");
        }
        catch(ConnectionNotFoundException e)
        {
            exitRequested = true;
        }
        exitRequested = true;
    }

    /**
     * Shows the instructions (text 433) on screen 27, wrapped at instructionsWrapWidth, as a
     * window of instructionsVisibleLines lines that starts at scrollOffset. The wrapped text needs
     * at least that many lines, because the loop reads that many entries from wrapText's result.
     */
    private void drawInstructions(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        String wrappedLines[] = new String[2];
        int y = GameConstants.instructionsY;
        wrappedLines[0] = textTable.getText(433);
        wrappedLines = wrapText(wrappedLines, GameConstants.instructionsWrapWidth, 1);
        // Instruction lines are drawn from scrollOffset for a fixed count. handleInstructionsKey keeps
        // scrollOffset + instructionsVisibleLines within lineCount.
        for(int i2 = GameConstants.scrollOffset; i2 < GameConstants.instructionsVisibleLines + GameConstants.scrollOffset; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2 - 4, y, 1, GameConstants.whiteFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.instructionsSpacing;
        }
    }

    /**
     * Shows the about text (text 432) on screen 26, wrapped and drawn 14 px per line. Only the OK
     * icon appears because handleConfirmKey ignores back on this screen.
     */
    private void drawAbout(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        String wrappedLines[] = new String[2];
        int y = GameConstants.aboutY;
        wrappedLines[0] = textTable.getText(432);
        wrappedLines = wrapText(wrappedLines, GameConstants.aboutWrapWidth, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += 14;
        }
    }

    /**
     * Screen 23: lists one level's ranking under a title and name and score headers, with the
     * ranking menu below. The list is chosen by selectedIndex, 0 to 3 for the four levels, and the
     * same cursor highlights the menu row, so moving through the menu switches the level shown. An
     * empty list shows text 441 instead of rows.
     */
    private void drawRankings(Graphics g)
    {
        int y = GameConstants.rankingTitleY;
        String saved[] = null;
        int nameStart = 0;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.whiteFont, textTable.getText(420), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        y += GameConstants.rankingRowSpacing;
        TextRenderer.drawText(g, GameConstants.rankingNameHeaderX, y, 4, GameConstants.redFont, textTable.getText(439), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.rankingScoreHeaderX, y, 4, GameConstants.redFont, textTable.getText(440), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        y += GameConstants.rankingHeaderGap;
        switch(selectedIndex)
        {
            case 0:
                saved = beginnerData.getEntries();
                if(beginnerData.count == 0)
                {
                    String msg[] = new String[2];
                    int y2 = GameConstants.emptyMessageY;
                    msg[0] = textTable.getText(441);
                    msg = wrapText(msg, 18, 1);
                    for(int k2 = 0; k2 < lineCount; k2++)
                    {
                        TextRenderer.drawText(g, getWidth() / 2, y2, 1, GameConstants.redFont, msg[k2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                        y2 += 11;
                    }
                }
                for(byte i2 = 0; i2 < beginnerData.count; i2++)
                {
                    // Entries read "name,score": the scan stops at the first comma, the name
                    // before it is drawn left-aligned and the text after it is drawn as the score;
                    // for example "ana,120" gives "ana" and "120".
                    for(nameStart = 0; saved[i2].charAt(nameStart) != ',';)
                        nameStart++;

                    TextRenderer.drawText(g, GameConstants.rankingNameX, y, 4, GameConstants.whiteFont, saved[i2].substring(0, nameStart), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    nameStart++;
                    TextRenderer.drawText(g, GameConstants.rankingScoreX, y, 1, GameConstants.whiteFont, saved[i2].substring(nameStart, saved[i2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    y += GameConstants.rankingRowSpacing;
                }
                break;
            case 1:
                // Cases 1 to 3 repeat case 0 for amateurData, professionalData and guruData.
                saved = amateurData.getEntries();
                if(amateurData.count == 0)
                {
                    String msg[] = new String[2];
                    int y2 = GameConstants.emptyMessageY;
                    msg[0] = textTable.getText(441);
                    msg = wrapText(msg, 18, 1);
                    for(int l2 = 0; l2 < lineCount; l2++)
                    {
                        TextRenderer.drawText(g, getWidth() / 2, y2, 1, GameConstants.redFont, msg[l2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                        y2 += 11;
                    }
                }
                for(byte j2 = 0; j2 < amateurData.count; j2++)
                {
                    for(nameStart = 0; saved[j2].charAt(nameStart) != ',';)
                        nameStart++;

                    TextRenderer.drawText(g, GameConstants.rankingNameX, y, 4, GameConstants.whiteFont, saved[j2].substring(0, nameStart), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    nameStart++;
                    TextRenderer.drawText(g, GameConstants.rankingScoreX, y, 1, GameConstants.whiteFont, saved[j2].substring(nameStart, saved[j2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    y += GameConstants.rankingRowSpacing;
                }
                break;
            case 2:
                saved = professionalData.getEntries();
                if(professionalData.count == 0)
                {
                    String msg[] = new String[2];
                    int y2 = GameConstants.emptyMessageY;
                    msg[0] = textTable.getText(441);
                    msg = wrapText(msg, 18, 1);
                    for(int i3 = 0; i3 < lineCount; i3++)
                    {
                        TextRenderer.drawText(g, getWidth() / 2, y2, 1, GameConstants.redFont, msg[i3].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                        y2 += 11;
                    }
                }
                for(byte k2 = 0; k2 < professionalData.count; k2++)
                {
                    for(nameStart = 0; saved[k2].charAt(nameStart) != ',';)
                        nameStart++;

                    TextRenderer.drawText(g, GameConstants.rankingNameX, y, 4, GameConstants.whiteFont, saved[k2].substring(0, nameStart), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    nameStart++;
                    TextRenderer.drawText(g, GameConstants.rankingScoreX, y, 1, GameConstants.whiteFont, saved[k2].substring(nameStart, saved[k2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    y += GameConstants.rankingRowSpacing;
                }
                break;
            case 3:
                saved = guruData.getEntries();
                if(guruData.count == 0)
                {
                    String msg[] = new String[2];
                    int y2 = GameConstants.emptyMessageY;
                    msg[0] = textTable.getText(441);
                    msg = wrapText(msg, 18, 1);
                    for(int j3 = 0; j3 < lineCount; j3++)
                    {
                        TextRenderer.drawText(g, getWidth() / 2, y2, 1, GameConstants.redFont, msg[j3].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                        y2 += 11;
                    }
                }
                for(byte l2 = 0; l2 < guruData.count; l2++)
                {
                    for(nameStart = 0; saved[l2].charAt(nameStart) != ',';)
                        nameStart++;

                    TextRenderer.drawText(g, GameConstants.rankingNameX, y, 4, GameConstants.whiteFont, saved[l2].substring(0, nameStart), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    nameStart++;
                    TextRenderer.drawText(g, GameConstants.rankingScoreX, y, 1, GameConstants.whiteFont, saved[l2].substring(nameStart, saved[l2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    y += GameConstants.rankingRowSpacing;
                }
                break;
            default:
                break;
        }
        // The menu rows use the same selectedIndex for their highlight; handleNavKey bounds it by
        // menuItems.length.
        int menuY = GameConstants.rankingMenuY;
        for(byte k2 = 0; k2 < menuItems.length; k2++)
        {
            if(selectedIndex == k2)
            {
                TextRenderer.drawText(g, getWidth() / 2, menuY, 1, GameConstants.redFont, textTable.getText(1 + menuItems[k2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            } else
            {
                TextRenderer.drawText(g, getWidth() / 2, menuY, 1, GameConstants.whiteFont, textTable.getText(1 + menuItems[k2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            menuY += GameConstants.rankingMenuSpacing;
        }
    }

    /**
     * Draws the master with a talk frame and the current menuItems list; it serves screens 18, 22,
     * 24 and 25. Only screen 25 starts the list at levelMenuY, the others at trainingMenuY.
     */
    private void drawLevelMenu(Graphics g)
    {
        int y = GameConstants.levelMenuY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.masterImage, GameConstants.masterImageX, GameConstants.masterImageY, 20);
        g.drawImage(GameConstants.mensajeimage, GameConstants.mensajeX, GameConstants.mensajeY, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.masterTalkX, GameConstants.masterTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        if(GameConstants.screen != 25)
            y = GameConstants.trainingMenuY;
        for(byte i2 = 0; i2 < menuItems.length; i2++)
        {
            if(selectedIndex == i2)
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, textTable.getText(1 + menuItems[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            } else
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.whiteFont, textTable.getText(1 + menuItems[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += GameConstants.levelSpacing;
        }
    }

    /**
     * Screen 16: draws the profile's three area scores as vertical bars. Each bar is a stack of
     * one-pixel steps growing upward from barBaseY, one step per percent, with its percentage
     * label above the top. Areas 1 and 2 are scaled against 16 and area 3 against 13 with integer
     * division; for example area1Score 4 gives 4 * 100 / 16 = 25 steps and "25%", and area3Score
     * 13 gives 100.
     */
    private void drawScoreBars(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);

        TextRenderer.drawText(g, getWidth() / 2, GameConstants.statsNameY, 1, GameConstants.whiteFont, GameConstants.profileName, GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        int barY = GameConstants.barBaseY;
        int percent = GameConstants.area1Score * 100 / 16;
        for(byte i2 = 0; i2 < percent; i2++)
        {
            g.drawImage(GameConstants.bar02, GameConstants.bar1X, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.bar1LabelX, barY - GameConstants.barLabelGap, 1, GameConstants.redFont, (new StringBuffer()).append(String.valueOf(percent)).append("%").toString(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        barY = GameConstants.barBaseY;
        percent = GameConstants.area2Score * 100 / 16;
        for(byte i2 = 0; i2 < percent; i2++)
        {
            g.drawImage(GameConstants.bar01, GameConstants.bar2X, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.bar2LabelX, barY - GameConstants.barLabelGap, 1, GameConstants.redFont, (new StringBuffer()).append(String.valueOf(percent)).append("%").toString(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        barY = GameConstants.barBaseY;
        percent = GameConstants.area3Score * 100 / 13;
        for(byte i2 = 0; i2 < percent; i2++)
        {
            g.drawImage(GameConstants.bar03, GameConstants.bar3X, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.bar3LabelX, barY - GameConstants.barLabelGap, 1, GameConstants.redFont, (new StringBuffer()).append(String.valueOf(percent)).append("%").toString(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        // The legend draws 5-step samples of the same three bar images beside texts 127 to 129,
        // which are the area names that drawQuestionInfo shows as 126 + questionArea.
        barY = GameConstants.legend1Y;
        for(byte i2 = 0; i2 < 5; i2++)
        {
            g.drawImage(GameConstants.bar02, GameConstants.legendBarX, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.legendTextX, GameConstants.legendText1Y, 4, GameConstants.whiteFont, textTable.getText(127), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        barY = GameConstants.legend2Y;
        for(byte i2 = 0; i2 < 5; i2++)
        {
            g.drawImage(GameConstants.bar01, GameConstants.legendBarX, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.legendTextX, GameConstants.legendText2Y, 4, GameConstants.whiteFont, textTable.getText(128), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        barY = GameConstants.legend3Y;
        for(byte i2 = 0; i2 < 5; i2++)
        {
            g.drawImage(GameConstants.bar03, GameConstants.legendBarX, barY, 20);
            barY--;
        }

        TextRenderer.drawText(g, GameConstants.legendTextX, GameConstants.legendText3Y, 4, GameConstants.whiteFont, textTable.getText(129), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
    }

    /**
     * Screen 20, after each answer: shows scoreDeltaText (5 or -5), a bonus of timeLeft * 2 and
     * the running total. The bonus matches what handleAnswerKey added for a right answer; after a
     * wrong answer or a timeout timeLeft is 0, so the bonus reads 0.
     */
    private void drawScoreScreen(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.scoreNameY, 1, GameConstants.whiteFont, GameConstants.profileName, GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.deltaLabelX, GameConstants.deltaY, 4, GameConstants.redFont, textTable.getText(406), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.deltaValueX, GameConstants.deltaY, 4, GameConstants.whiteFont, GameConstants.scoreDeltaText, GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.bonusLabelX, GameConstants.bonusY, 4, GameConstants.redFont, textTable.getText(407), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.bonusValueX, GameConstants.bonusY, 4, GameConstants.whiteFont, String.valueOf(GameConstants.timeLeft * 2), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.totalLabelY, 1, GameConstants.redFont, textTable.getText(408), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.totalValueY, 1, GameConstants.whiteFont, String.valueOf(GameConstants.score), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        String wrappedLines[] = new String[2];
        int y = GameConstants.infoTextY;
        wrappedLines[0] = textTable.getText(409);
        wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, GameConstants.infoTextX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }
    }

    /**
     * Screen 17: lists the levels from GameConstants.levelTextIndices, with the cursor row in the
     * red font and the title text 415 above.
     */
    private void drawDifficultyMenu(Graphics g)
    {
        int y = GameConstants.difficultyY;
        boolean flag = false;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(415), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        for(byte i2 = 0; i2 < GameConstants.levelTextIndices.length; i2++)
        {
            if(i2 == selectedIndex)
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, textTable.getText(1 + GameConstants.levelTextIndices[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            } else
            {
                // levels above the unlocked one are drawn marked
                if(GameConstants.unlockedLevel - 1 < i2)
                    flag = true;
                // flag is not cleared inside the loop, but rows are visited in ascending order, so
                // once one row is above unlockedLevel - 1 the later ones are too; with
                // unlockedLevel 2, rows 0 and 1 are plain and rows 2 and 3 are marked. The cursor
                // row is drawn unmarked, and handleDifficultyKey keeps the cursor on unlocked
                // rows.
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.whiteFont, textTable.getText(1 + GameConstants.levelTextIndices[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, flag);
            }
            y += GameConstants.menuSpacing;
        }
    }

    /**
     * Screen 12: the saved profile names followed by two menu rows (texts 393 and 394), which
     * handleProfileListKey treats as new profile and delete. The highlighted row's text becomes
     * profileName, so the last highlighted name is the one later screens use. While showMessage is
     * set, text 436 replaces the header for about 2.55 s.
     */
    private void drawProfileList(Graphics g)
    {
        int y = GameConstants.listStartY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        // two extra menu entries follow the saved profiles
        entries[sexcodeData.count] = textTable.getText(393);
        entries[sexcodeData.count + 1] = textTable.getText(394);
        if(GameConstants.showMessage)
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.whiteFont, textTable.getText(436), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        } else
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(410), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        // Profile rows show the text after their third comma; the two menu rows past
        // sexcodeData.count are drawn whole, with nameStart left at 0.
        for(byte i2 = 0; i2 < sexcodeData.count + 2; i2++)
        {
            int nameStart = 0;
            int commas = 0;
            if(i2 < sexcodeData.count)
            {
                while(commas < 3)
                {
                    for(; entries[i2].charAt(nameStart) != ','; nameStart++);
                    commas++;
                    nameStart++;
                }
            }
            if(i2 == selectedIndex)
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, entries[i2].substring(nameStart, entries[i2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                GameConstants.profileName = entries[i2].substring(nameStart, entries[i2].length());
            } else
            {
                TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.whiteFont, entries[i2].substring(nameStart, entries[i2].length()), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += GameConstants.menuSpacing;
        }
        // Clears the message once 2550 ms have passed since lastTickTime, which
        // handleProfileListKey resets when it raises the message. The check also runs with no
        // message showing and restarts the timer each time it fires.
        if(System.currentTimeMillis() - lastTickTime >= 2550L)
        {
            GameConstants.showMessage = false;
            lastTickTime = System.currentTimeMillis();
        }
    }

    /**
     * Screen 13: the prompt (text 395), the name being typed inside a filled field, and either a
     * hint (text 437) or, while showMessage is set, a boxed message (text 438). handleDigitKey
     * raises showMessage when the typed name matches an existing profile, and it clears 2550 ms
     * after lastTickTime.
     */
    private void drawNameEntry(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.masterImage, GameConstants.masterImageX, GameConstants.masterImageY, 20);
        g.drawImage(GameConstants.mensajeimage, GameConstants.mensajeX, GameConstants.mensajeY, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.masterTalkX, GameConstants.masterTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        String wrappedLines[] = new String[2];
        int y = GameConstants.nameEntryTextY;
        wrappedLines[0] = textTable.getText(395);
        wrappedLines = wrapText(wrappedLines, 18, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.titleLineSpacing;
        }

        g.setColor(65280);
        g.fillRect(GameConstants.nameFieldRect[0], GameConstants.nameFieldRect[1], GameConstants.nameFieldRect[2], GameConstants.nameFieldRect[3]);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.nameFieldY, 1, GameConstants.whiteFont, GameConstants.enteredName, GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        if(GameConstants.showMessage)
        {
            g.drawImage(GameConstants.mensajeimage, getWidth() / 2, getHeight() / 2, 3);
            // A message under 20 characters fits one line; a longer one is wrapped at 20 and drawn
            // 11 px per line from just above the middle of the box.
            if(textTable.getText(438).length() < 20)
            {
                TextRenderer.drawText(g, getWidth() / 2, getHeight() / 2 - 10, 1, GameConstants.whiteFont, textTable.getText(438), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            } else
            {
                int z = getHeight() / 2 - 10;
                wrappedLines[0] = textTable.getText(438);
                String wrappedLines2[] = wrapText(wrappedLines, 20, 1);
                for(int l2 = 0; l2 < lineCount; l2++)
                {
                    TextRenderer.drawText(g, getWidth() / 2, z, 1, GameConstants.redFont, wrappedLines2[l2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                    z += 11;
                }
            }
        } else
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.nameHintY, 1, GameConstants.redFont, textTable.getText(437), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        if(System.currentTimeMillis() - lastTickTime >= 2550L)
        {
            GameConstants.showMessage = false;
            lastTickTime = System.currentTimeMillis();
        }
    }

    // Multi-tap name entry: repeated presses of a digit within 1.5 s cycle through its characters
    private void handleDigitKey(int keyCode, int gameAction, boolean firstPress)
    {
        // Keys split three ways. A confirm key (isSelectKey, or FIRE from a key other than '5')
        // with a non-empty name tries to create the profile, while '5' with FIRE still counts as
        // the digit 5. Back clears the entry state and returns to master select with master 1.
        // After either branch keyCode still goes through the digit switch, where non-digit codes
        // return at once.
        int digit = -1;
        if(!isSelectKey(keyCode, gameAction) && (gameAction != FIRE || keyCode == '5'))
        {
            if(isBackKey(keyCode, gameAction))
            {
                GameConstants.enteredName = "";
                GameConstants.keyIndex = -1;
                GameConstants.lastKeyIndex = -1;
                GameConstants.lastCharIndex = -1;
                GameConstants.lastEntryTime = 10L;
                GameConstants.maxEntryLength = 6;
                GameConstants.entryBuffer.delete(0, GameConstants.entryBuffer.length());
                GameConstants.screen = 3;
                GameConstants.selectedMaster = 1;
                loadScreenImages();
            }
        } else if(GameConstants.enteredName.length() > 0)
        {
            // A new profile is refused when a record already carries the typed name: showMessage
            // raises the duplicate notice, the timer restarts, and the method returns before the
            // digit switch, keeping the typed text.
            for(byte i = 0; i < sexcodeData.count; i++)
            {
                int nameStart = 0;
                int commas = 0;
                while(commas < 3)
                {
                    for(; entries[i].charAt(nameStart) != ','; nameStart++);
                    commas++;
                    nameStart++;
                }

                if(entries[i].substring(nameStart, entries[i].length()).equals(GameConstants.enteredName))
                {
                    GameConstants.showMessage = true;
                    lastTickTime = System.currentTimeMillis();
                    return;
                }
            }

            // new profile record: master, level 1, three zero area scores, name
            sexcodeData.add((new StringBuffer()).append(String.valueOf(GameConstants.selectedMaster)).append("10,0,0,").append(GameConstants.enteredName).toString());
            // Example: master 2 and the name "ana" give "210,0,0,ana", which handleProfileListKey
            // reads as master 2, level 1 and area scores 0, 0 and 0. The entry state is then reset
            // as on back, and screen 4 shows text 6 to greet the new profile.
            GameConstants.unlockedLevel = 1;
            GameConstants.profileName = GameConstants.enteredName;
            GameConstants.screen = 4;
            GameConstants.messageText = textTable.getText(6);
            GameConstants.enteredName = "";
            GameConstants.keyIndex = -1;
            GameConstants.lastKeyIndex = -1;
            GameConstants.lastCharIndex = -1;
            GameConstants.lastEntryTime = 10L;
            GameConstants.maxEntryLength = 6;
            GameConstants.entryBuffer.delete(0, GameConstants.entryBuffer.length());
            selectedIndex = 0;
            loadScreenImages();
        }
        // keyPressed passes firstPress false, so 0 deletes the last character and 1 enters
        // nothing; on the firstPress true paths they become ordinary digits 0 and 1.
        switch(keyCode)
        {
            case KEY_NUM0:
                if(firstPress)
                {
                    digit = 0;
                    break;
                }
                // Example: with "AB" typed keyIndex is 1; pressing 0 lowers it to 0 and trims the
                // buffer to "A". lastKeyIndex becomes 0, which none of the digits 2 to 9 match, so
                // the next digit key starts a new character; with nothing typed keyIndex is -1 and
                // 0 does nothing.
                if(GameConstants.keyIndex != -1)
                {
                    GameConstants.keyIndex--;
                    GameConstants.entryBuffer.setLength(GameConstants.keyIndex + 1);
                    GameConstants.lastCharIndex = 0;
                    GameConstants.lastKeyIndex = 0;
                }
                break;

            case KEY_NUM1:
                if(firstPress)
                    digit = 1;
                break;

            case KEY_NUM2:
                digit = 2;
                break;

            case KEY_NUM3:
                digit = 3;
                break;

            case KEY_NUM4:
                digit = 4;
                break;

            case KEY_NUM5:
                digit = 5;
                break;

            case KEY_NUM6:
                digit = 6;
                break;

            case KEY_NUM7:
                digit = 7;
                break;

            case KEY_NUM8:
                digit = 8;
                break;

            case KEY_NUM9:
                digit = 9;
                break;

            default:
                return;
        }
        if(digit != -1)
        {
            // The same key within 1.5 s of the last one cycles the current character through
            // keyChars[digit]; any other key, or a pause, moves the cursor to a new position.
            // Example: pressing 2 twice quickly writes keyChars[2][0] and then replaces it with
            // keyChars[2][1].
            if(digit == GameConstants.lastKeyIndex && System.currentTimeMillis() - GameConstants.lastEntryTime <= 1500L)
            {
                GameConstants.lastCharIndex++;
                int charCount = GameConstants.keyChars[GameConstants.lastKeyIndex].length;
                // With firstPress false the cycle wraps one entry early, so cycling does not reach
                // the last character of a keyChars row.
                if(!firstPress)
                    charCount--;
                if(GameConstants.lastCharIndex == charCount)
                    GameConstants.lastCharIndex = 0;
            } else
            {
                GameConstants.keyIndex++;
                // At maxEntryLength the cursor is pulled back one place, so with 6 characters
                // typed a new key overwrites the sixth instead of lengthening the name.
                if(GameConstants.keyIndex == GameConstants.maxEntryLength)
                    GameConstants.keyIndex--;
                else
                if(GameConstants.entryBuffer.length() < GameConstants.keyIndex + 1)
                    GameConstants.entryBuffer.setLength(GameConstants.keyIndex + 1);
                GameConstants.lastKeyIndex = (byte)digit;
                GameConstants.lastCharIndex = 0;
            }
            GameConstants.entryBuffer.setCharAt(GameConstants.keyIndex, GameConstants.keyChars[GameConstants.lastKeyIndex][GameConstants.lastCharIndex]);
            GameConstants.lastEntryTime = System.currentTimeMillis();
        }
        // enteredName mirrors the buffer after each digit key handled, so drawNameEntry and the
        // duplicate check see the current text.
        GameConstants.enteredName = GameConstants.entryBuffer.toString();
    }

    /**
     * Screen 11: the master, normal or failing picture as chosen by loadScreenImages from
     * answerCorrect, says text 130 after a right answer or text 131 after a wrong one. The talk
     * frame advances every 450 ms through 1, 2 and 3 and then back to 1.
     */
    private void drawAnswerFeedback(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.masterImage, GameConstants.masterImageX, GameConstants.masterImageY, 20);
        g.drawImage(GameConstants.mensajeimage, GameConstants.mensajeX, GameConstants.mensajeY, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.masterTalkX, GameConstants.masterTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        String s = answerCorrect ? textTable.getText(130) : textTable.getText(131);
        String wrappedLines[] = new String[2];
        int y = GameConstants.messageTextY;
        wrappedLines[0] = s;
        wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, GameConstants.infoTextX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }
        if(System.currentTimeMillis() - lastTickTime >= 450L)
        {
            lastTickTime = System.currentTimeMillis();
            GameConstants.animIndex++;
            if(GameConstants.animIndex > 3)
                GameConstants.animIndex = 1;
        }
    }

    /**
     * Returns a value from lowerBound to upperBound by rejection: nextInt() % (upperBound + 1)
     * lies between -upperBound and upperBound, and draws below lowerBound are retried. Example (5,
     * 9): values from -9 to 9 are drawn and only 5 to 9 are kept. The loop ends only for 0 <=
     * lowerBound <= upperBound; a fresh Random is made on each call.
     */
    private static int randomInRange(int lowerBound, int upperBound)
    {
        Random generator = new Random();
        int index;
        for(index = generator.nextInt() % (upperBound + 1); index < lowerBound;)
            index = generator.nextInt() % (upperBound + 1);
        return index;
    }

    /**
     * Screen 10: the question with its three choices, the talk animation and a one-second
     * countdown. In area 2 RIGHT and LEFT in handleAnswerKey switch between the question and a
     * picture view (questionVisible false) with arrows and text 443; in area 3 the picture is
     * drawn with the question.
     */
    private void drawGameScreen(Graphics g)
    {
        String wrappedLines[] = new String[40];
        int y = GameConstants.questionY;
        boolean shortChoices = true;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        if(!GameConstants.questionVisible)
        {
            g.drawImage(GameConstants.pictureImage, GameConstants.questionImageX, GameConstants.questionImageY, 20);
            GameConstants.arrowsRenderer.drawAnimated(g, 1, GameConstants.arrowsX, GameConstants.arrowsY, GameConstants.arrowsImage.getHeight(), GameConstants.arrowsImage.getWidth() / 4);
            TextRenderer.drawText(g, 50, 6, 4, GameConstants.whiteFont, textTable.getText(443), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        } else
        {
            if(GameConstants.questionArea == 2)
            {
                GameConstants.arrowsRenderer.drawAnimated(g, 4, GameConstants.arrows2X, GameConstants.arrows2Y, GameConstants.arrowsImage.getHeight(), GameConstants.arrowsImage.getWidth() / 4);
                TextRenderer.drawText(g, 40, GameConstants.hintTextY, 4, GameConstants.whiteFont, textTable.getText(442), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            } else
            if(GameConstants.questionArea == 3)
                g.drawImage(GameConstants.pictureImage, GameConstants.questionImageX, GameConstants.questionImageY, 20);
            // Example: questionBase 200 and pickedOption 7 read the question from entry 229 and
            // the choices from 230, 231 and 232.
            wrappedLines[0] = textTable.getText(1 + questionBase + pickedOption * 4);
            wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
            for(int i2 = 0; i2 < lineCount; i2++)
            {
                TextRenderer.drawText(g, GameConstants.questionX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                y += 12;
            }
        }
        // If any choice is longer than textWrapWidth, the choices cannot sit one per line, so
        // drawChoices shows only the highlighted one, wrapped; otherwise drawChoiceList lists all
        // three.
        for(int j2 = 1; j2 <= 3; j2++)
            if(textTable.getText(1 + questionBase + pickedOption * 4 + j2).length() > GameConstants.textWrapWidth)
            {
                shortChoices = false;
                break;
            }

        if(shortChoices)
            drawChoiceList(questionBase, pickedOption, g);
        else
            drawChoices(questionBase, pickedOption, g);
        // timeLeft selects the countdown frame from the points strip, so the frame shown falls
        // with each second.
        GameConstants.pointsRenderer.drawAnimated(g, GameConstants.timeLeft, GameConstants.pointsX, GameConstants.pointsY, 21, 20);
        // One tick per second, counted from lastTickTime, which handleStartKey resets. Starting at
        // 9, the ninth tick reaches 0 and counts as a wrong answer: 5 points off, the failure
        // sound and screen 11, with answerCorrect set before loadScreenImages so the failure
        // picture loads.
        if(System.currentTimeMillis() - lastTickTime >= 1000L)
        {
            lastTickTime = System.currentTimeMillis();
            GameConstants.timeLeft--;
            if(GameConstants.timeLeft == 0)
            {
                GameConstants.scoreDeltaText = "-5";
                GameConstants.score -= 5;
                soundPlayer.stop((byte)0);
                playSound((byte)0, "/Sonido4.MID");
                GameConstants.screen = 11;
                answerCorrect = false;
                loadScreenImages();
            }
        }
    }

    /**
     * Shows only the highlighted choice, entry 1 + base + option * 4 + selectedIndex, wrapped at
     * textWrapWidth. Beyond three lines a message box is drawn behind it and the text starts 24 px
     * higher to fit.
     */
    private void drawChoices(int base, int option, Graphics g)
    {
        String wrappedLines[] = new String[10];
        int y = GameConstants.choiceY;
        wrappedLines[0] = textTable.getText(1 + base + option * 4 + selectedIndex);
        wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
        // The box test uses lineCount from the wrap just above, so a choice of four or more lines
        // gets the box.
        if(lineCount > 3)
        {
            g.drawImage(GameConstants.mensajeimage, GameConstants.choiceBoxX, GameConstants.choiceBoxY, 20);
            y -= 24;
        }
        for(int k2 = 0; k2 < lineCount; k2++)
        {
            TextRenderer.drawText(g, GameConstants.choiceX, y, 4, GameConstants.redFont, wrappedLines[k2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }
    }

    /**
     * Lists choices 1 to 3 on one line each; the one equal to selectedIndex, which handleAnswerKey
     * keeps from 1 to 3, is drawn in the red font.
     */
    private void drawChoiceList(int base, int option, Graphics g)
    {
        int y = GameConstants.choiceListY;
        for(int k2 = 1; k2 <= 3; k2++)
        {
            if(k2 == selectedIndex)
                TextRenderer.drawText(g, GameConstants.choiceX, y, 4, GameConstants.redFont, textTable.getText(1 + base + option * 4 + k2), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            else
                TextRenderer.drawText(g, GameConstants.choiceX, y, 4, GameConstants.whiteFont, textTable.getText(1 + base + option * 4 + k2), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }
    }

    /**
     * Screen 9, before each question: the level, the question number (1 to 10) and the area name,
     * text 126 + questionArea, with text 126 wrapped below. Fire on this screen picks the question
     * in handleStartKey.
     */
    private void drawQuestionInfo(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        TextRenderer.drawText(g, GameConstants.levelLabelX, GameConstants.levelRowY, 4, GameConstants.redFont, textTable.getText(123), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.levelValueX, GameConstants.levelRowY, 4, GameConstants.whiteFont, String.valueOf(GameConstants.selectedLevel), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.questionLabelX, GameConstants.questionRowY, 4, GameConstants.redFont, textTable.getText(124), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.questionValueX, GameConstants.questionRowY, 4, GameConstants.whiteFont, String.valueOf(GameConstants.questionNumber), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.areaLabelY, 1, GameConstants.redFont, textTable.getText(125), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, getWidth() / 2, GameConstants.areaValueY, 1, GameConstants.whiteFont, textTable.getText(126 + GameConstants.questionArea), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        String wrappedLines[] = new String[2];
        int y = GameConstants.infoTextY;
        wrappedLines[0] = textTable.getText(126);
        wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, GameConstants.infoTextX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }
    }

    /**
     * Screen 7 is drawn by drawTopicList, which first runs the category animation until
     * categoryExpanded is set.
     */
    private void drawTopicScreen(Graphics g)
    {
        drawTopicList(g);
    }

    /**
     * Screen 6: the title (text 411, wrapped when longer than titleWrapWidth) and the eight
     * categories from categoryTextIndices, each with a small round bullet. handleCategoryKey keeps
     * selectedIndex from 0 to 7 to match.
     */
    private void drawCategoryMenu(Graphics g)
    {
        int y = GameConstants.categoryY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        if(textTable.getText(411).length() > GameConstants.titleWrapWidth)
        {
            String wrappedLines[] = new String[2];
            int titleY = -2;
            wrappedLines[0] = textTable.getText(411);
            wrappedLines = wrapText(wrappedLines, GameConstants.titleWrapWidth, 1);
            for(int i2 = 0; i2 < lineCount; i2++)
            {
                TextRenderer.drawText(g, getWidth() / 2, titleY, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                titleY += GameConstants.titleLineSpacing;
            }
        } else
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(411), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        for(byte i2 = 0; i2 < 8; i2++)
        {
            g.fillRoundRect(12, y + 4, 5, 5, 7, 7);
            if(selectedIndex == i2)
            {
                TextRenderer.drawText(g, 20, y, 4, GameConstants.redFont, textTable.getText(1 + GameConstants.categoryTextIndices[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            } else
            {
                TextRenderer.drawText(g, 20, y, 4, GameConstants.whiteFont, textTable.getText(1 + GameConstants.categoryTextIndices[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += GameConstants.categorySpacing;
        }
    }

    /**
     * Reads the alphabet file through textTable and copies the first character of each entry, from
     * entry 2 until getText returns null, into a 9 x 33 grid, 26 per row. Example: entry 2 lands
     * at [0][0], entry 27 at [0][25] and entry 28 at [1][0]. Columns 26 to 32 stay unused, so the
     * grid holds up to 234 entries. On an IOException the grid is returned as filled so far.
     */
    private char[][] loadAlphabet()
    {
        int column = 0;
        int entry = 2;
        char chars[][] = new char[9][33];
        int row = 0;
        try
        {
            InputStream instream = getClass().getResourceAsStream("/Alfabeto_unicode.txt");
            textTable.load(null, instream, 50, 630);
            for(; textTable.getText(entry) != null; entry++)
            {
                if(column > 25)
                {
                    row++;
                    column = 0;
                }
                chars[row][column] = textTable.getText(entry).charAt(0);
                column++;
            }
            instream.close();
        }
        catch(IOException e) { }
        return chars;
    }

    // Splits each text into lines of maxWidth characters, breaking at the last space; sets lineCount
    private String[] wrapText(String wrappedText[], int maxWidth, int count)
    {
        // Returns a new 100-slot array; the caller's array only supplies the input strings, and
        // the lines of all count inputs are packed from index 0. Each full chunk of maxWidth
        // characters is cut back to its last space and padded back to maxWidth, lines_added is
        // recomputed with that padding counted, and leading spaces are dropped. The text from the
        // last chunk start to the end becomes the final line.
        String temp[] = new String[100];
        int line = 0;
        for(byte lines = 0; lines < count; lines++)
        {
            int spaces = 0;
            int word = 0;
            int end = maxWidth;
            // Example, maxWidth 8 and "hello world again" (17 characters): lines_added is 2. Chunk
            // 0 to 8, "hello wo", breaks at 5 and gives "hello"; chunk 5 to 13, " world a", breaks
            // at 6 and gives "world"; word is then 11 and the rest, "again", is the third line, so
            // lineCount is 3.
            int lines_added = wrappedText[lines].length() / maxWidth;
            for(int l = 0; l < lines_added; l++)
            {
                temp[line] = wrappedText[lines].substring(word, end);
                // A chunk ending in a space needs no break, and the next chunk starts right after
                // it. Example, maxWidth 10: "the quick brown fox" gives "the quick " and then the
                // rest, "brown fox".
                if(temp[line].charAt(maxWidth - 1) != ' ')
                {
                    for(int k = maxWidth - 1; k > 0; k--)
                    {
                        if(temp[line].charAt(k) == ' ')
                        {
                            temp[line] = temp[line].substring(0, k);
                            for(byte pad = 0; pad < maxWidth - k; pad++)
                                temp[line] = (new StringBuffer()).append(temp[line]).append(" ").toString();

                            // The next chunk starts at the space where this line was cut, and end
                            // keeps exactly maxWidth past it, so end - maxWidth always equals
                            // word.
                            word = k + word;
                            end = word + maxWidth;
                            spaces += maxWidth - k;
                            lines_added = (wrappedText[lines].length() + spaces) / maxWidth;
                            break;
                        }
                    }
                } else
                {
                    word = end;
                    end += maxWidth;
                }
                int k;
                // Leading spaces come from the break position: after a cut the next chunk begins
                // on the space that ended the previous line.
                for(k = 0; temp[line].charAt(k) == ' '; k++);
                temp[line] = temp[line].substring(k, maxWidth);
                line++;
            }

            // For text shorter than maxWidth no chunk is cut and the whole string is returned as
            // one line, so lineCount is 1.
            temp[line] = wrappedText[lines].substring(end - maxWidth, wrappedText[lines].length());
            line++;
        }

        lineCount = line;
        return temp;
    }

    /**
     * Screens 4, 5, 15 and 21: the master says messageText, wrapped at messageWrapWidth and
     * scrolled by scrollOffset. Back does not leave screen 21, the end of a test, so no BAD icon
     * is drawn there.
     */
    private void drawSplash(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.masterImage, GameConstants.masterImageX, GameConstants.masterImageY, 20);
        g.drawImage(GameConstants.mensajeimage, GameConstants.mensajeX, GameConstants.mensajeY, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.masterTalkX, GameConstants.masterTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);

        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);

        if(GameConstants.screen != 21)
            g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        String wrappedLines[] = new String[40];
        wrappedLines[0] = GameConstants.messageText;
        wrappedLines = wrapText(wrappedLines, GameConstants.messageWrapWidth, 1);
        // visibleItems starts at defaultVisibleLines, set by loadScreenImages, and drops to
        // lineCount when the text has fewer than five lines, so a short text is not read past its
        // last line; handleSplashKey bounds scrolling with the same value.
        if(lineCount < 5)
            GameConstants.visibleItems = lineCount;
        int y = GameConstants.messageTextY;
        for(int i2 = GameConstants.scrollOffset; i2 < GameConstants.visibleItems + GameConstants.scrollOffset; i2++)
        {
            TextRenderer.drawText(g, GameConstants.messageTextX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.messageSpacing;
        }

        // The talk frame cycles 1, 2, 3 every 450 ms while the message is shown.
        if(System.currentTimeMillis() - lastTickTime >= 450L)
        {
            lastTickTime = System.currentTimeMillis();
            GameConstants.animIndex++;
            if(GameConstants.animIndex > 3)
                GameConstants.animIndex = 1;
        }
    }

    /**
     * Screen 8: a topic picture and its text (messageText, set by handleTopicListKey or
     * handleCategoryKey), wrapped at textWrapWidth and scrolled by scrollOffset. visibleItems
     * shrinks to lineCount when the text is no longer than the default window.
     */
    private void drawScrollText(Graphics g)
    {
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.inicioImage, 0, 0, 20);
        GameConstants.imageRenderer.drawAnimated(g, GameConstants.animIndex, GameConstants.areaTalkX, GameConstants.areaTalkY, GameConstants.masterTalkImage.getHeight(),
                GameConstants.masterTalkImage.getWidth() / 3);
        g.drawImage(GameConstants.pictureImage, GameConstants.topicImageX, GameConstants.topicImageY, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        String wrappedLines[] = new String[40];
        wrappedLines[0] = GameConstants.messageText;
        wrappedLines = wrapText(wrappedLines, GameConstants.textWrapWidth, 1);
        if(lineCount < GameConstants.visibleItems + 1)
            GameConstants.visibleItems = lineCount;
        int y = GameConstants.topicTextY;
        for(int i2 = GameConstants.scrollOffset; i2 < GameConstants.visibleItems + GameConstants.scrollOffset; i2++)
        {
            TextRenderer.drawText(g, GameConstants.topicTextX, y, 4, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += GameConstants.textSpacing;
        }

        if(System.currentTimeMillis() - lastTickTime >= 450L)
        {
            lastTickTime = System.currentTimeMillis();
            GameConstants.animIndex++;
            if(GameConstants.animIndex > 3)
                GameConstants.animIndex = 1;
        }
    }

    /**
     * Screen 3: while isSlideActive is set the slide animation takes over. Otherwise the
     * silhouette of the side chosen by selectedIndex, 0 for left and 1 for right, is drawn at its
     * start position under a wrapped title, with both masters' labels below.
     */
    private void drawMasterSelect(Graphics g)
    {
        if(GameConstants.isSlideActive)
        {
            drawSlideTransition(g);
            return;
        }
        g.drawImage(GameConstants.fondoselec, 0, 0, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        String wrappedLines[] = new String[2];
        int y = -2;
        wrappedLines[0] = textTable.getText(417);
        wrappedLines = wrapText(wrappedLines, 18, 1);
        for(int i2 = 0; i2 < lineCount; i2++)
        {
            TextRenderer.drawText(g, getWidth() / 2, y, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            y += 11;
        }
        if(selectedIndex == 0)
        {
            g.drawImage(GameConstants.leftImage, GameConstants.slideLeftX2, GameConstants.leftImageY, 20);
        } else
        {
            g.drawImage(GameConstants.rightImage, GameConstants.slideRightX2, GameConstants.rightImageY, 20);
        }
        TextRenderer.drawText(g, GameConstants.leftLabelX, GameConstants.masterLabelY, 1, GameConstants.whiteFont, textTable.getText(418), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        TextRenderer.drawText(g, GameConstants.rightLabelX, GameConstants.masterLabelY, 1, GameConstants.whiteFont, textTable.getText(419), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
    }

    /**
     * Screen 1 runs in two stages held in selectedIndex. Stage 0 shows logoPaths[0] for 3050 ms,
     * then moves to stage 1, which loads the logo and cover, adds the credits and waits for
     * handleConfirmKey. bgImage is loaded lazily from logoPaths[selectedIndex] when it is null,
     * which covers stage 0, where loadScreenImages loads nothing.
     */
    private void drawLogoScreen(Graphics g)
    {
        if(GameConstants.bgImage == null)
            try
            {
                GameConstants.bgImage = Image.createImage(GameConstants.logoPaths[selectedIndex]);
            }
            catch(IOException e) { }
        g.drawImage(GameConstants.bgImage, 0, 0, 20);
        if(selectedIndex == 1)
        {
            g.drawImage(GameConstants.logoImage, GameConstants.logoX, GameConstants.logoY, 20);
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.creditsY, 1, GameConstants.redFont, textTable.getText(426), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            TextRenderer.drawText(g, GameConstants.credits2X, GameConstants.credits2Y, 4, GameConstants.whiteFont, textTable.getText(428), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            TextRenderer.drawText(g, GameConstants.credits3X, GameConstants.credits2Y, 4, GameConstants.whiteFont, textTable.getText(427), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
        }
        if(System.currentTimeMillis() - lastTickTime >= 3050L && selectedIndex == 0)
        {
            lastTickTime = System.currentTimeMillis();
            // The images are cleared and selectedIndex is raised before loadScreenImages, so case
            // 1 sees stage 1 and loads the logo and cover.
            GameConstants.bgImage = null;
            GameConstants.logoImage = null;
            selectedIndex++;
            loadScreenImages();
        }
    }

    /**
     * Drops every per-screen image and renderer before the next screen's set loads, then calls
     * System.gc() so the memory can be reclaimed before the new images are created. The fonts and
     * the OK and BAD icons loaded in run() are not in this list and stay loaded.
     */
    private static void clearScreenImages()
    {
        GameConstants.arrowsImage = null;
        GameConstants.arrowsRenderer = null;
        GameConstants.imageRenderer = null;
        GameConstants.pointsRenderer = null;
        GameConstants.bgImage = null;
        GameConstants.bar01 = null;
        GameConstants.bar02 = null;
        GameConstants.bar03 = null;
        GameConstants.candadoImage = null;
        GameConstants.checkImage = null;
        GameConstants.iconoticoImage = null;
        GameConstants.pictureImage = null;
        GameConstants.fondoGeneral = null;
        GameConstants.inicioImage = null;
        GameConstants.logoImage = null;
        GameConstants.masterImage = null;
        GameConstants.masterTalkImage = null;
        GameConstants.mensajeimage = null;
        GameConstants.fondoselec = null;
        GameConstants.leftImage = null;
        GameConstants.rightImage = null;
        GameConstants.masterSelectImage = null;
        GameConstants.menuImage = null;
        GameConstants.iconoMenu = null;
        GameConstants.points = null;
        GameConstants.selectorImage = null;
        System.gc();
    }

    /**
     * Loads the image set for GameConstants.screen, so callers set screen first. Anything a case
     * reads must be set before the call: selectedIndex on screens 1 and 8, questionImageNumber on
     * 10, answerCorrect on 11 and 21, and selectedMaster for the master pictures. One catch covers
     * the whole switch, so an exception leaves the rest of that case unloaded.
     */
    private void loadScreenImages()
    {
        clearScreenImages();
        // every screen opens at its first line, so no text is drawn from an earlier screen's offset
        GameConstants.scrollOffset = 0;
        try
        {
            switch(GameConstants.screen)
            {
            case 1:
                if(selectedIndex == 1)
                {
                    GameConstants.logoImage = Image.createImage("/logo.png");
                    GameConstants.bgImage = Image.createImage("/portada.png");
                }
                break;

            case 2:
            case 14:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.menuImage = Image.createImage((new StringBuffer()).append("/Maestro_Menu_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.iconoMenu = Image.createImage("/icono_menu.png");
                GameConstants.selectorImage = Image.createImage("/selector.png");
                GameConstants.iconoticoImage = Image.createImage("/icono_OK.png");
                break;

            case 3:
                // Entering screen 3 puts both figures back at their start positions;
                // handleMasterSelectKey reloads this case when the slide begins, so the slide
                // starts from there.
                GameConstants.slideRightX = GameConstants.slideRightX2;
                GameConstants.slideLeftX = GameConstants.slideLeftX2;
                GameConstants.fondoselec = Image.createImage("/back_selec_maestro.png");
                GameConstants.masterSelectImage = Image.createImage((new StringBuffer()).append("/Master_Selec_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.leftImage = Image.createImage("/silueta_anne.png");
                GameConstants.rightImage = Image.createImage("/silueta_hugo.png");
                GameConstants.selectorImage = Image.createImage("/icono_corazon.png");
                break;

            case 4:
            case 5:
            case 15:
            case 22:
            case 24:
            case 25:
                // These message and menu screens reset visibleItems to the default window, and
                // drawSplash may shrink it for short texts.
                GameConstants.visibleItems = GameConstants.defaultVisibleLines;
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.masterImage = Image.createImage((new StringBuffer()).append("/Maestro_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                GameConstants.checkImage = Image.createImage("/checkOK.png");
                break;

            case 6:
            case 7:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.logoImage = Image.createImage("/Icon_Ok.png");
                GameConstants.checkImage = Image.createImage("/checkOK.png");
                GameConstants.candadoImage = Image.createImage("/candado.png");
                GameConstants.selectorImage = Image.createImage("/icono_corazon.png");
                break;

            case 8:
                GameConstants.visibleItems = GameConstants.defaultVisibleLines;
                // Category 2 opens its text with a fixed picture; other topics take the picture
                // numbered topicImageIndices[selectedIndex], so the cursor must still be on the
                // topic.
                if(GameConstants.selectedCategory == 2)
                    GameConstants.pictureImage = Image.createImage("/imagen26.png");
                else
                    GameConstants.pictureImage = Image.createImage((new StringBuffer()).append("/imagen").append(GameConstants.topicImageIndices[selectedIndex]).append(".png").toString());
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.inicioImage = Image.createImage("/test-areas.png");
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                break;

            case 9:
            case 20:
            case 23:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.inicioImage = Image.createImage("/test-areas.png");
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.checkImage = Image.createImage("/checkOK.png");
                break;

            case 10:
                GameConstants.inicioImage = Image.createImage("/test-areas.png");
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                // The image number is chosen with the question in handleStartKey.
                GameConstants.pictureImage = Image.createImage((new StringBuffer()).append("/imagen").append(questionImageNumber).append(".png").toString());
                GameConstants.points = Image.createImage("/points.png");
                GameConstants.pointsRenderer = new FontRenderer(GameConstants.points);
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                GameConstants.arrowsImage = Image.createImage("/Flechas.png");
                GameConstants.arrowsRenderer = new FontRenderer(GameConstants.arrowsImage);
                break;

            case 11:
            case 21:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                // The correct and the wrong answer each get their own master picture, so
                // answerCorrect must already hold this answer's result.
                if(answerCorrect)
                    GameConstants.masterImage = Image.createImage((new StringBuffer()).append("/Maestro_").append(GameConstants.selectedMaster).append(".png").toString());
                else
                    GameConstants.masterImage = Image.createImage((new StringBuffer()).append("/Maestro_fallo_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                break;

            case 12:
            case 19:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.selectorImage = Image.createImage("/icono_corazon.png");
                break;

            case 13:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                GameConstants.masterImage = Image.createImage((new StringBuffer()).append("/Maestro_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                break;

            case 16:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.inicioImage = Image.createImage("/test-areas.png");
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.bar01 = Image.createImage("/Barra_01.png");
                GameConstants.bar02 = Image.createImage("/Barra_02.png");
                GameConstants.bar03 = Image.createImage("/Barra_03.png");
                break;

            case 17:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.selectorImage = Image.createImage("/icono_corazon.png");
                GameConstants.candadoImage = Image.createImage("/candado.png");
                break;

            case 18:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.masterImage = Image.createImage((new StringBuffer()).append("/Maestro_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.masterTalkImage = Image.createImage((new StringBuffer()).append("/Maestro_Talk_").append(GameConstants.selectedMaster).append(".png").toString());
                GameConstants.imageRenderer = new FontRenderer(GameConstants.masterTalkImage);
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                GameConstants.checkImage = Image.createImage("/checkOK.png");
                break;

            case 26:
            case 27:
                GameConstants.fondoGeneral = Image.createImage("/back-general.png");
                GameConstants.selectorImage = Image.createImage("/icono_corazon.png");
                break;

            case 29:
                GameConstants.mensajeimage = Image.createImage("/mensaje_maestros.png");
                break;

            default:
                break;
            }
        }
        catch(Exception e)
        {
            System.out.println("error al cargar");
        }
    }

    /**
     * Screens 2 and 14: the master picture, a heading (text 413) and one icon row per menuItems
     * entry, menuItemSpacing apart, with the selector and the red font on the cursor row. Screen 2
     * draws no BAD icon, because back in handleNavKey does not change the screen there.
     */
    private void drawMainMenu(Graphics g)
    {
        int y = GameConstants.menuIconY;
        int y2 = GameConstants.menuIconY + GameConstants.menuTextOffsetY;
        int selectorTop = GameConstants.menuIconY - GameConstants.selectorOffsetY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.menuImage, GameConstants.menux1, GameConstants.menuy1, 20);
        g.drawImage(GameConstants.iconoticoImage, GameConstants.iconox1, GameConstants.iconoy1, 20);
        if(GameConstants.screen != 2)
            g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        TextRenderer.drawText(g, GameConstants.elegirjuegox1, GameConstants.elegirjuegoy1, 4, GameConstants.whiteFont, textTable.getText(413), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        for(byte i2 = 0; i2 < menuItems.length; i2++)
        {
            g.drawImage(GameConstants.iconoMenu, GameConstants.iconoMenux, y, 20);
            if(selectedIndex == i2)
            {
                g.drawImage(GameConstants.selectorImage, GameConstants.menuSelectorX, selectorTop, 20);
                TextRenderer.drawText(g, GameConstants.iconoMenux + GameConstants.iconoMenuOffset, y2, 1, GameConstants.redFont, textTable.getText(1 + menuItems[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            } else
            {
                TextRenderer.drawText(g, GameConstants.iconoMenux + GameConstants.iconoMenuOffset, y2, 1, GameConstants.whiteFont, textTable.getText(1 + menuItems[i2]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y2 += GameConstants.menuItemSpacing;
            selectorTop += GameConstants.menuItemSpacing;
            y += GameConstants.menuItemSpacing;
        }
    }

    /**
     * Runs on the event thread while run() repaints; it only changes state, and the next paint
     * shows the change. getGameAction can throw for codes that have no game action, in which case
     * gameAction stays 0, the value most soft-key tests expect. Screen 1 ignores keys until ready,
     * and screen 28 has no handler.
     */
    public final void keyPressed(int keyCode)
    {
        int gameAction = 0;
        try
        {
            gameAction = getGameAction(keyCode);
        }
        catch(Exception e) { }
        switch(GameConstants.screen)
        {
            case 1:
                if(ready)
                    handleConfirmKey(keyCode, gameAction);
                break;

            case 2:
                handleNavKey(keyCode, gameAction);
                break;

            case 3:
                handleMasterSelectKey(keyCode, gameAction);
                break;

            case 4:
                handleSplashKey(keyCode, gameAction);
                break;

            case 5:
                handleSplashKey(keyCode, gameAction);
                break;

            case 6:
                handleCategoryKey(keyCode, gameAction);
                break;

            case 7:
                handleTopicListKey(keyCode, gameAction);
                break;

            case 8:
                handleDetailKey(keyCode, gameAction);
                break;

            case 9:
                handleStartKey(keyCode, gameAction);
                break;

            case 10:
                handleAnswerKey(keyCode, gameAction);
                break;

            case 11:
                handleConfirmKey(keyCode, gameAction);
                break;

            case 12:
                handleProfileListKey(keyCode, gameAction);
                break;

            case 13:
                handleDigitKey(keyCode, gameAction, false);
                break;

            case 14:
                handleNavKey(keyCode, gameAction);
                break;

            case 15:
                handleSplashKey(keyCode, gameAction);
                break;

            case 16:
                handleConfirmKey(keyCode, gameAction);
                break;

            case 17:
                handleDifficultyKey(keyCode, gameAction);
                break;

            case 18:
                handleNavKey(keyCode, gameAction);
                break;

            case 19:
                handleDeleteListKey(keyCode, gameAction);
                break;

            case 20:
                handleScoreKey(keyCode, gameAction);
                break;

            case 21:
                handleSplashKey(keyCode, gameAction);
                break;

            case 22:
                handleNavKey(keyCode, gameAction);
                break;

            case 23:
                handleNavKey(keyCode, gameAction);
                break;

            case 24:
                handleNavKey(keyCode, gameAction);
                break;

            case 25:
                handleNavKey(keyCode, gameAction);
                break;

            case 26:
                handleConfirmKey(keyCode, gameAction);
                break;

            case 27:
                handleInstructionsKey(keyCode, gameAction);
                break;

            case 29:
                handleDeleteConfirmKey(keyCode, gameAction);
                break;

            default:
                break;
        }
    }

    /**
     * Screen 27: fire returns to the options menu. Up and down move scrollOffset by one line
     * within 0 to lineCount - instructionsVisibleLines, where lineCount comes from the last
     * drawInstructions; for example 12 lines and a 5-line window allow offsets 0 to 7.
     */
    private void handleInstructionsKey(int keyCode, int gameAction)
    {
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            menuItems = null;
            menuItems = GameConstants.optionsMenuItems;
            GameConstants.screen = 25;
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            GameConstants.scrollOffset--;
            if(GameConstants.scrollOffset < 0)
                GameConstants.scrollOffset++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            GameConstants.scrollOffset++;
            if(GameConstants.scrollOffset + GameConstants.instructionsVisibleLines > lineCount)
                GameConstants.scrollOffset--;
        }
    }

    /**
     * Screen 17: back returns to the test menu, and fire starts a test at level selectedIndex + 1
     * and opens its first question screen. Down stops at the last level row and at unlockedLevel -
     * 1, so a locked level cannot be chosen; unlockedLevel 2 allows rows 0 and 1.
     */
    private void handleDifficultyKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            menuItems = null;
            menuItems = GameConstants.testMenuItems;
            GameConstants.screen = 18;
            selectedIndex = 0;
            loadScreenImages();
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            switch(selectedIndex)
            {
                case 0:
                    GameConstants.selectedLevel = 1;
                    break;
                case 1:
                    GameConstants.selectedLevel = 2;
                    break;
                case 2:
                    GameConstants.selectedLevel = 3;
                    break;
                case 3:
                    GameConstants.selectedLevel = 4;
                    break;
                default:
                    break;
            }
            // A new test clears the used-question lists, where -1 marks a free slot because picks
            // run from 0 to 19, along with the counters and the scores, including the three area
            // scores loaded with the profile. The test starts at question 1 in area 1.
            for(byte b1 = 0; b1 < 5; b1++)
            {
                GameConstants.usedQuestions1[b1] = -1;
                GameConstants.usedQuestions2[b1] = -1;
                GameConstants.usedQuestions3[b1] = -1;
            }
            testFinished = false;
            GameConstants.correctCount = 0;
            GameConstants.questionNumber = 1;
            GameConstants.questionArea = 1;
            GameConstants.usedCount1 = 0;
            GameConstants.usedCount2 = 0;
            GameConstants.usedCount3 = 0;
            GameConstants.area2Score = 0;
            GameConstants.area1Score = 0;
            GameConstants.area3Score = 0;
            GameConstants.score = 0;
            GameConstants.screen = 9;
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            selectedIndex++;
            if(selectedIndex >= GameConstants.levelTextIndices.length || GameConstants.unlockedLevel - 1 < selectedIndex)
                selectedIndex--;
        }
    }

    /**
     * Screen 29: back returns to the delete list without changes. Fire removes the profile named
     * profileName, the row highlighted on screen 19, and opens the profile list (12) with entries
     * re-read and the cursor at the top.
     */
    private void handleDeleteConfirmKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            GameConstants.screen = 19;
            loadScreenImages();
            selectedIndex = 0;
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            // rebuild the profile list without the selected name
            entries = sexcodeData.getEntries();
            sexcodeData.clear();
            for(byte b1 = 0; b1 < sexcodeData.count; b1++)
            {
                int nameStart = 0;
                int commas = 0;
                while(commas < 3)
                {
                    for(; entries[b1].charAt(nameStart) != ','; nameStart++);
                    commas++;
                    nameStart++;
                }
                if(!entries[b1].substring(nameStart, entries[b1].length()).equals(GameConstants.profileName))
                    sexcodeData.add(entries[b1]);
            }
            entries = sexcodeData.getEntries();
            GameConstants.screen = 12;
            loadScreenImages();
            selectedIndex = 0;
        }
    }

    /**
     * Screen 19: back returns to the profile list, fire opens confirmation screen 29 for the
     * highlighted name, and up and down stay within the saved profiles, 0 to count - 1.
     */
    private void handleDeleteListKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            GameConstants.screen = 12;
            loadScreenImages();
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            GameConstants.screen = 29;
            loadScreenImages();
            selectedIndex = 0;
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            selectedIndex++;
            if(selectedIndex >= sexcodeData.count)
                selectedIndex--;
        }
    }

    /**
     * Screen 12. Rows 0 to count - 1 are profiles, row count starts a new profile and row count +
     * 1 opens the delete list; with 2 profiles, row 2 is new and row 3 is delete. A new profile is
     * refused while more than three exist, raising showMessage for 2.55 s; otherwise master select
     * opens with master 1.
     */
    private void handleProfileListKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            GameConstants.screen = 2;
            menuItems = null;
            menuItems = GameConstants.mainMenuItems;
            loadScreenImages();
            selectedIndex = 0;
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            if(selectedIndex == sexcodeData.count + 1)
            {
                GameConstants.screen = 19;
            } else if(selectedIndex == sexcodeData.count)
            {
                if(sexcodeData.count > 3)
                {
                    GameConstants.showMessage = true;
                    lastTickTime = System.currentTimeMillis();
                } else
                {
                    selectedIndex = 0;
                    GameConstants.selectedMaster = 1;
                    GameConstants.screen = 3;
                }
            } else
            {
                // profile record: master digit, level digit, area scores and name separated by commas
                GameConstants.scrollOffset = 0;
                // Example: "1112,3,0,ana" gives master 1 and level 1 from the first two
                // characters, an area 1 score of 12 read up to the first comma, an area 2 score of
                // 3 and an area 3 score of 0. Master and level each take one character, so both
                // must stay below 10.
                GameConstants.selectedMaster = Integer.parseInt(entries[selectedIndex].substring(0, 1));
                GameConstants.unlockedLevel = Integer.parseInt(entries[selectedIndex].substring(1, 2));
                int end = 0;
                for(; entries[selectedIndex].charAt(end) != ','; end++);
                GameConstants.area1Score = Integer.parseInt(entries[selectedIndex].substring(2, end));
                end++;
                int start = end;
                for(; entries[selectedIndex].charAt(end) != ','; end++);
                GameConstants.area2Score = Integer.parseInt(entries[selectedIndex].substring(start, end));
                end++;
                start = end;
                for(; entries[selectedIndex].charAt(end) != ','; end++);
                GameConstants.area3Score = Integer.parseInt(entries[selectedIndex].substring(start, end));
                // The welcome text depends on the unlocked level: entry 1 + masterTextBase +
                // unlockedLevel, shown on screen 5.
                GameConstants.messageText = textTable.getText(1 + GameConstants.masterTextBase + GameConstants.unlockedLevel);
                GameConstants.screen = 5;
            }
            // selectedIndex is reset before loadScreenImages; none of the screens reached here
            // read it while loading.
            selectedIndex = 0;
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            selectedIndex++;
            if(selectedIndex >= sexcodeData.count + 2)
                selectedIndex--;
        }
    }

    /**
     * Handles screens 1, 11, 16 and 26, where the only choice is to go on. On the logo screen back
     * and fire both open the main menu, back with sound off and fire with sound on and the menu
     * music. Elsewhere back is ignored, and fire goes from 11 to the score screen 20, from 26 to
     * options 25 and from 16 to the results menu 22.
     */
    private void handleConfirmKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            if(GameConstants.screen == 1)
            {
                GameConstants.soundEnabled = false;
                menuItems = GameConstants.mainMenuItems;
                GameConstants.screen = 2;
                loadScreenImages();
                selectedIndex = 0;
            }
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            if(GameConstants.screen == 11)
            {
                GameConstants.screen = 20;
            } else if(GameConstants.screen == 1)
            {
                GameConstants.soundEnabled = true;
                menuItems = GameConstants.mainMenuItems;
                GameConstants.screen = 2;
                loadScreenImages();
                selectedIndex = 0;
                // Channel 0 is stopped before the music starts, so a sound already playing there
                // is cut off.
                soundPlayer.stop((byte)0);
                playSound((byte)0, "/Sonido1.MID");
            } else if(GameConstants.screen == 26)
            {
                GameConstants.screen = 25;
                menuItems = null;
                menuItems = GameConstants.optionsMenuItems;
            } else
            {
                GameConstants.screen = 22;
                menuItems = null;
                menuItems = GameConstants.resultsMenuItems;
            }
            loadScreenImages();
        }
    }

    /**
     * Screen 20, fire only: moves on to the next question. Areas cycle 1, 2, 3, so questions 1 to
     * 10 fall in areas 1, 2, 3, 1, 2, 3, 1, 2, 3, 1: four in area 1 and three in each of the
     * others, which fits the five used-question slots and the five questions each level has per
     * area. After question 10 the test ends, and eight or more right answers pass it.
     */
    private void handleScoreKey(int keyCode, int gameAction)
    {
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            // Screen 9 shares screen 20's image set, so going there needs no loadScreenImages
            // call; only the end-of-test branch below reloads.
            GameConstants.screen = 9;
            GameConstants.questionArea++;
            if(GameConstants.questionArea > 3)
                GameConstants.questionArea = 1;
            GameConstants.questionNumber++;
            if(GameConstants.questionNumber > 10)
            {
                GameConstants.questionNumber = 1;
                if(GameConstants.correctCount >= 8)
                {
                    testFinished = true;
                    // keep at most three best scores; an entry with the lowest score is replaced by a higher one
                    switch(GameConstants.selectedLevel)
                    {
                        case 1:
                        {
                            // Example: entries scoring 50, 30 and 40 and a new score of 45 give a
                            // lowest of 30; the list is rebuilt in order and the 30 entry becomes
                            // "name,45", while a new score of 25 leaves the list as it was. Each
                            // entry equal to the lowest is replaced. 10000000 starts the search
                            // above the expected scores.
                            String sexcodeEntry[] = beginnerData.getEntries();
                            if(beginnerData.count < 3)
                            {
                                beginnerData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                break;
                            }
                            int count = beginnerData.count;
                            beginnerData.clear();
                            int lowest = 10000000;
                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest > Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())))
                                    lowest = Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length()));
                            }

                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest == Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())) && GameConstants.score > lowest)
                                    beginnerData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                else
                                    beginnerData.add(sexcodeEntry[k2]);
                            }
                            break;
                        }

                        case 2:
                        {
                            // Cases 2 to 4 repeat case 1 on amateurData, professionalData and
                            // guruData.
                            String sexcodeEntry[] = amateurData.getEntries();
                            if(amateurData.count < 3)
                            {
                                amateurData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                break;
                            }
                            int count = amateurData.count;
                            amateurData.clear();
                            int lowest = 10000000;
                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest > Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())))
                                    lowest = Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length()));
                            }

                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest == Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())) && GameConstants.score > lowest)
                                    amateurData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                else
                                    amateurData.add(sexcodeEntry[k2]);
                            }
                            break;
                        }

                        case 3:
                        {
                            String sexcodeEntry[] = professionalData.getEntries();
                            if(professionalData.count < 3)
                            {
                                professionalData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                break;
                            }
                            int count = professionalData.count;
                            professionalData.clear();
                            int lowest = 10000000;
                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest > Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())))
                                    lowest = Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length()));
                            }

                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest == Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())) && GameConstants.score > lowest)
                                    professionalData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                else
                                    professionalData.add(sexcodeEntry[k2]);
                            }
                            break;
                        }

                        case 4:
                        {
                            String sexcodeEntry[] = guruData.getEntries();
                            if(guruData.count < 3)
                            {
                                guruData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                break;
                            }
                            int count = guruData.count;
                            guruData.clear();
                            int lowest = 10000000;
                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest > Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())))
                                    lowest = Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length()));
                            }

                            for(int k2 = 0; k2 < count; k2++)
                            {
                                int i;
                                for(i = 0; sexcodeEntry[k2].charAt(i) != ',';)
                                    i++;

                                i++;
                                if(lowest == Integer.parseInt(sexcodeEntry[k2].substring(i, sexcodeEntry[k2].length())) && GameConstants.score > lowest)
                                    guruData.add((new StringBuffer()).append(GameConstants.profileName).append(",").append(String.valueOf(GameConstants.score)).toString());
                                else
                                    guruData.add(sexcodeEntry[k2]);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    // Passing the highest unlocked level, or one above it, unlocks the next:
                    // unlockedLevel 2 and a pass at level 2 make it 3, while a pass at level 1
                    // changes nothing. The profile's record is then rewritten with the new level
                    // and this test's area scores.
                    if(GameConstants.selectedLevel >= GameConstants.unlockedLevel)
                    {
                        GameConstants.unlockedLevel++;
                        entries = sexcodeData.getEntries();
                        sexcodeData.clear();
                        for(byte k2 = 0; k2 < sexcodeData.count; k2++)
                        {
                            int nameStart = 0;
                            int commas = 0;
                            while(commas < 3)
                            {
                                for(; entries[k2].charAt(nameStart) != ','; nameStart++);
                                commas++;
                                nameStart++;
                            }

                            // Rebuilt record example: master 2, level 3, area scores 4, 5 and 6
                            // for "ana" give "234,5,6,ana". The level takes a single character,
                            // which matches the substring(1, 2) read in handleProfileListKey.
                            if(entries[k2].substring(nameStart, entries[k2].length()).equals(GameConstants.profileName))
                                sexcodeData.add((new StringBuffer()).append(String.valueOf(GameConstants.selectedMaster)).append(String.valueOf(GameConstants.unlockedLevel)).append(String.valueOf(GameConstants.area1Score)).append(",").append(String.valueOf(GameConstants.area2Score)).append(",").append(String.valueOf(GameConstants.area3Score)).append(",").append(GameConstants.profileName).toString());
                            else
                                sexcodeData.add(entries[k2]);
                        }
                    }
                }
                // The end screen 21 shows text 11 + selectedLevel after a pass and text 11 after a
                // fail, and correctCount is cleared either way.
                GameConstants.correctCount = 0;
                GameConstants.screen = 21;
                GameConstants.messageText = testFinished ? textTable.getText(11 + GameConstants.selectedLevel) : textTable.getText(11);
                loadScreenImages();
            }
        }
    }

    /**
     * Screen 10. Fire compares selectedIndex with correctIndex and opens feedback screen 11. A
     * right answer adds 5 plus timeLeft * 2, for example 17 with 6 s left, and raises that area's
     * score; a wrong one takes 5 off and sets timeLeft to 0, so the bonus on screen 20 reads 0. Up
     * and down stay within choices 1 to 3 with a click sound, played before the bound check, so it
     * also sounds at either end. Right and left switch the picture view in area 2 only.
     */
    private void handleAnswerKey(int keyCode, int gameAction)
    {
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            GameConstants.screen = 11;
            answerCorrect = correctIndex == selectedIndex;
            if(answerCorrect)
            {
                GameConstants.correctCount++;
                switch(GameConstants.questionArea)
                {
                    case 1:
                        GameConstants.area1Score++;
                        break;

                    case 2:
                        GameConstants.area2Score++;
                        break;

                    case 3:
                        GameConstants.area3Score++;
                        break;

                    default:
                        break;
                }
                GameConstants.scoreDeltaText = "5";
                GameConstants.score = GameConstants.score + GameConstants.timeLeft * 2 + 5;
                soundPlayer.stop((byte)0);
                playSound((byte)0, "/Sonido3.MID");
            } else
            {
                GameConstants.scoreDeltaText = "-5";
                GameConstants.score -= 5;
                GameConstants.timeLeft = 0;
                soundPlayer.stop((byte)0);
                playSound((byte)0, "/Sonido4.MID");
            }
            // answerCorrect is set before this call, so screen 11 loads the matching master
            // picture.
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            soundPlayer.stop((byte)0);
            playSound((byte)0, "/Sonido2.MID");
            if(selectedIndex < 1)
                selectedIndex++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            selectedIndex++;
            soundPlayer.stop((byte)0);
            playSound((byte)0, "/Sonido2.MID");
            if(selectedIndex > 3)
                selectedIndex--;
            return;
        }
        if(gameAction == RIGHT || keyCode == '6')
        {
            if(GameConstants.questionArea == 2)
                GameConstants.questionVisible = false;
            return;
        }
        if((gameAction == LEFT || keyCode == '4') && GameConstants.questionArea == 2)
            GameConstants.questionVisible = true;
    }

    /**
     * True when pickedOption is among the five recorded picks of the current area; free slots hold
     * -1, which no pick equals. Area values other than 1 to 3 give false.
     */
    private boolean alreadyUsed()
    {
        boolean found = false;
        switch(GameConstants.questionArea)
        {
            case 1:
                for(byte j2 = 0; j2 < 5; j2++)
                {
                    if(pickedOption == GameConstants.usedQuestions1[j2])
                    {
                        found = true;
                        break;
                    }
                }
                break;

            case 2:
                for(byte k2 = 0; k2 < 5; k2++)
                {
                    if(pickedOption == GameConstants.usedQuestions2[k2])
                    {
                        found = true;
                        break;
                    }
                }
                break;

            case 3:
                for(byte l2 = 0; l2 < 5; l2++)
                {
                    if(pickedOption == GameConstants.usedQuestions3[l2])
                    {
                        found = true;
                        break;
                    }
                }
                break;

            default:
                break;
        }
        return found;
    }

    /**
     * Screen 9: back returns to the difficulty menu, and fire picks the next question and opens it
     * with the cursor on choice 1 and the question text showing.
     */
    private void handleStartKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            GameConstants.screen = 17;
            loadScreenImages();
            selectedIndex = 0;
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            GameConstants.screen = 10;
            selectedIndex = 1;
            GameConstants.questionVisible = true;
            // pick a question of the selected level not yet asked in the current area
            switch(GameConstants.selectedLevel)
            {
                // Each level owns five question numbers, 5(L - 1) to 5(L - 1) + 4. An area gets at
                // most four questions per test, so an unused number is left and the loop ends.
                case 1:
                    do
                        pickedOption = randomInRange(0, 4);
                    while(alreadyUsed());
                    break;

                case 2:
                    do
                        pickedOption = randomInRange(5, 9);
                    while(alreadyUsed());
                    break;

                case 3:
                    do
                        pickedOption = randomInRange(10, 14);
                    while(alreadyUsed());
                    break;

                case 4:
                    do
                        pickedOption = randomInRange(15, 19);
                    while(alreadyUsed());
                    break;

                default:
                    break;
            }
            // The area sets the text base, the correct choice, and the image number loaded for
            // screen 10 (questionImageNumber). The chosen number is recorded so it is not asked again.
            switch(GameConstants.questionArea)
            {
                case 1:
                    questionBase = GameConstants.area1TextBase;
                    correctIndex = GameConstants.area1Answers[pickedOption];
                    questionImageNumber = 10;
                    GameConstants.usedQuestions1[GameConstants.usedCount1] = pickedOption;
                    GameConstants.usedCount1++;
                    break;

                case 2:
                    questionBase = GameConstants.area2TextBase;
                    correctIndex = GameConstants.area2Answers[pickedOption];
                    questionImageNumber = GameConstants.area2Images[pickedOption];
                    GameConstants.usedQuestions2[GameConstants.usedCount2] = pickedOption;
                    GameConstants.usedCount2++;
                    break;

                case 3:
                    questionBase = GameConstants.area3TextBase;
                    correctIndex = GameConstants.area3Answers[pickedOption];
                    questionImageNumber = GameConstants.area3Images[pickedOption];
                    GameConstants.usedQuestions3[GameConstants.usedCount3] = pickedOption;
                    GameConstants.usedCount3++;
                    break;

                default:
                    break;
            }
            // The countdown starts at 9 with the timer reset, so drawGameScreen takes off the
            // first second one second from now.
            lastTickTime = System.currentTimeMillis();
            GameConstants.timeLeft = 9;
            loadScreenImages();
        }
    }

    /**
     * Screen 8: fire goes back to the topic list, or to the category menu for category 2, which
     * opened its text directly from there. Up and down scroll within 0 to lineCount -
     * defaultVisibleLines.
     */
    private void handleDetailKey(int keyCode, int gameAction)
    {
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            GameConstants.screen = 7;
            if(GameConstants.selectedCategory == 2)
                GameConstants.screen = 6;
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            GameConstants.scrollOffset--;
            if(GameConstants.scrollOffset < 0)
                GameConstants.scrollOffset++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            GameConstants.scrollOffset++;
            if(GameConstants.scrollOffset + GameConstants.defaultVisibleLines > lineCount)
                GameConstants.scrollOffset--;
        }
    }

    // Draws the categories sliding away until the selected one is on top
    private void drawCategoryAnimation(Graphics g)
    {
        // Entered with selectedIndex still holding the chosen category. categoryAnimStart is the
        // first row drawn; each 50 ms tick raises it by one until it equals the category, so the
        // rows above it leave the list, and category 3 takes three ticks. Then selectedIndex moves
        // to topic 0 and categoryExpanded hands drawing over to drawTopicList.
        int y = GameConstants.categoryY;
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        if(textTable.getText(411).length() > GameConstants.titleWrapWidth)
        {
            String wrappedLines[] = new String[2];
            int titleY = -2;
            wrappedLines[0] = textTable.getText(411);
            wrappedLines = wrapText(wrappedLines, GameConstants.titleWrapWidth, 1);
            for(int i2 = 0; i2 < lineCount; i2++)
            {
                TextRenderer.drawText(g, getWidth() / 2, titleY, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                titleY += GameConstants.titleLineSpacing;
            }
        } else
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(411), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        for(byte index = GameConstants.categoryAnimStart; index < 8; index++)
        {
            g.fillRoundRect(12, y + 4, 5, 5, 7, 7);
            if(selectedIndex == index)
            {
                TextRenderer.drawTextSelected(g, 20, y, 4, GameConstants.redFont, textTable.getText(1 + GameConstants.categoryTextIndices[index]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
            } else
            {
                TextRenderer.drawText(g, 20, y, 4, GameConstants.whiteFont, textTable.getText(1 + GameConstants.categoryTextIndices[index]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += GameConstants.categorySpacing;
        }
        if(System.currentTimeMillis() - lastTickTime >= 50L)
        {
            lastTickTime = System.currentTimeMillis();
            if(GameConstants.categoryAnimStart != selectedIndex)
            {
                GameConstants.categoryAnimStart++;
                return;
            }
            selectedIndex = 0;
            GameConstants.categoryExpanded = true;
        }
    }

    /**
     * Screen 7 after the animation: the selected category is the first row, since rows start at
     * categoryAnimStart, with its topics from topicScrollStart up to visibleTopics hanging under
     * it, then the later categories. Rows at or below listBottomY are skipped, except the cursor
     * topic. Each 50 ms tick raises visibleTopics by one up to the topic count, revealing the
     * topics one by one.
     */
    private void drawTopicList(Graphics g)
    {
        int y = GameConstants.categoryY;
        String wrappedLines[] = new String[2];
        if(!GameConstants.categoryExpanded)
        {
            drawCategoryAnimation(g);
            return;
        }
        g.drawImage(GameConstants.fondoGeneral, 0, 0, 20);
        g.drawImage(GameConstants.iconoOK, GameConstants.iconoticoX, GameConstants.iconoticoY, 20);
        g.drawImage(GameConstants.iconoBAD, GameConstants.badIconX, GameConstants.iconoticoY, 20);
        g.fillRect(0, GameConstants.rectangleY, getWidth(), GameConstants.rectangleHeight);
        g.fillRect(0, GameConstants.rectangle2Y, getWidth(), GameConstants.rectangleHeight);
        g.drawImage(GameConstants.selectorImage, GameConstants.selectorX, GameConstants.selectorY, 20);
        if(textTable.getText(411).length() > GameConstants.titleWrapWidth)
        {
            int titleY = -2;
            wrappedLines[0] = textTable.getText(411);
            wrappedLines = wrapText(wrappedLines, GameConstants.titleWrapWidth, 1);
            for(int i2 = 0; i2 < lineCount; i2++)
            {
                TextRenderer.drawText(g, getWidth() / 2, titleY, 1, GameConstants.redFont, wrappedLines[i2].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
                titleY += GameConstants.titleLineSpacing;
            }
        } else
        {
            TextRenderer.drawText(g, getWidth() / 2, GameConstants.currentnameY, 1, GameConstants.redFont, textTable.getText(411), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
        }
        for(byte index = GameConstants.categoryAnimStart; index < 8; index++)
        {
            if(y < GameConstants.listBottomY)
                g.fillRoundRect(12, y + 4, 5, 5, 7, 7);
            if(index == GameConstants.selectedCategory)
            {
                TextRenderer.drawTextSelected(g, 20, y, 4, GameConstants.redFont, textTable.getText(1 + GameConstants.categoryTextIndices[index]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, true);
                y += GameConstants.topicSpacing;
                for(byte topic = GameConstants.topicScrollStart; topic < GameConstants.visibleTopics; topic++)
                {
                    // The locked mark goes on the first drawn line of a topic only; in the wrapped
                    // case locked is cleared after that line.
                    boolean locked = false;
                    if(y < GameConstants.listBottomY)
                    {
                        // A short vertical and a horizontal stroke join each topic to its
                        // category, drawn only above listBottomY.
                        g.fillRect(22, y, 1, 10);
                        g.fillRect(22, y + 10, 15, 1);
                    }
                    if(GameConstants.topicLocks[topic] == 1)
                        locked = true;
                    // A wrapped topic advances y once per line and once more after the loop, so a
                    // two-line topic takes three topicSpacing steps.
                    if(selectedIndex == topic)
                    {
                        if(textTable.getText(1 + GameConstants.topicTextIndices[topic]).length() > GameConstants.topicWrapWidth)
                        {
                            wrappedLines[0] = textTable.getText(1 + GameConstants.topicTextIndices[topic]);
                            wrappedLines = wrapText(wrappedLines, GameConstants.topicWrapWidth, 1);
                            for(int i1 = 0; i1 < lineCount; i1++)
                            {
                                TextRenderer.drawText(g, 30, y, 4, GameConstants.redFont, wrappedLines[i1].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, locked);
                                locked = false;
                                y += GameConstants.topicSpacing;
                            }
                        } else
                        {
                            TextRenderer.drawText(g, 30, y, 4, GameConstants.redFont, textTable.getText(1 + GameConstants.topicTextIndices[topic]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, locked);
                        }
                    } else if(y < GameConstants.listBottomY)
                    {
                        if(textTable.getText(1 + GameConstants.topicTextIndices[topic]).length() > GameConstants.topicWrapWidth)
                        {
                            wrappedLines[0] = textTable.getText(1 + GameConstants.topicTextIndices[topic]);
                            wrappedLines = wrapText(wrappedLines, GameConstants.topicWrapWidth, 1);
                            for(int i1 = 0; i1 < lineCount; i1++)
                            {
                                TextRenderer.drawText(g, 30, y, 4, GameConstants.whiteFont, wrappedLines[i1].trim(), GameConstants.alphaImages, GameConstants.redAlphabet, 13, locked);
                                locked = false;
                                y += GameConstants.topicSpacing;
                            }
                        } else
                        {
                            TextRenderer.drawText(g, 30, y, 4, GameConstants.whiteFont, textTable.getText(1 + GameConstants.topicTextIndices[topic]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, locked);
                        }
                    }
                    y += GameConstants.topicSpacing;
                }
            } else if(y < GameConstants.listBottomY)
            {
                TextRenderer.drawText(g, 20, y, 4, GameConstants.whiteFont, textTable.getText(1 + GameConstants.categoryTextIndices[index]), GameConstants.alphaImages, GameConstants.redAlphabet, 13, false);
            }
            y += GameConstants.categorySpacing;
        }
        if(System.currentTimeMillis() - lastTickTime >= 50L)
        {
            lastTickTime = System.currentTimeMillis();
            // visibleTopics is the reveal counter: it stops at topicTextIndices.length and is
            // reset to 0 by handleTopicListKey on back.
            if(GameConstants.visibleTopics < GameConstants.topicTextIndices.length)
                GameConstants.visibleTopics++;
        }
    }

    /**
     * Screen 7. Back, once the list is expanded, returns to the category menu with the cursor on
     * the category and the animation state reset, so the next visit animates again; during the
     * animation back and moves are ignored. Fire opens an unlocked topic (topicLocks 0): its text
     * is the entry right after the title, 1 + topicTextIndices[i] + 1, shown on screen 8.
     */
    private void handleTopicListKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            if(GameConstants.categoryExpanded)
            {
                selectedIndex = GameConstants.selectedCategory;
                GameConstants.categoryExpanded = false;
                GameConstants.categoryAnimStart = 0;
                GameConstants.topicScrollStart = 0;
                GameConstants.visibleTopics = 0;
                GameConstants.screen = 6;
                loadScreenImages();
            }
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            // only unlocked topics can be opened
            if(GameConstants.categoryExpanded && GameConstants.topicLocks[selectedIndex] == 0)
            {
                GameConstants.messageText = textTable.getText(1 + GameConstants.topicTextIndices[selectedIndex] + 1);
                GameConstants.screen = 8;
                // selectedIndex still names the topic at this point, which loadScreenImages uses
                // to pick the picture; scrollOffset is zeroed again after the load.
                loadScreenImages();
                GameConstants.scrollOffset = 0;
            }
            return;
        }
        // Moving up pulls the list start back by one while it is above 0, and the cursor stops at
        // 0.
        if((gameAction == UP || keyCode == '2') && GameConstants.categoryExpanded)
        {
            selectedIndex--;
            if(selectedIndex <= GameConstants.topicTextIndices.length && GameConstants.topicScrollStart > 0)
                GameConstants.topicScrollStart--;
            if(selectedIndex < 0)
                selectedIndex = 0;
            return;
        }
        // Moving down past topicsPerPage - 1 pushes the list start forward; with topicsPerPage 5,
        // reaching topic 5 sets topicScrollStart to 1. The cursor stops at the last topic without
        // scrolling further.
        if((gameAction == DOWN || keyCode == '8') && GameConstants.categoryExpanded)
        {
            selectedIndex++;
            if(selectedIndex >= GameConstants.topicsPerPage && selectedIndex < GameConstants.topicTextIndices.length)
                GameConstants.topicScrollStart++;
            if(selectedIndex >= GameConstants.topicTextIndices.length)
                selectedIndex = GameConstants.topicTextIndices.length - 1;
        }
    }

    /**
     * Screen 6. Back opens the master menu, and up and down stay within the eight rows. Fire
     * records the category and, for each category but 2, selects its topic texts, picture numbers
     * and the lock table for the unlocked level, then opens screen 7, whose images match screen
     * 6's, so nothing is reloaded. Category 2 instead opens text 416 on screen 8.
     */
    private void handleCategoryKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            menuItems = null;
            menuItems = GameConstants.masterMenuItems;
            GameConstants.screen = 14;
            selectedIndex = 0;
            loadScreenImages();
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            GameConstants.screen = 7;
            // selectedIndex is left on the category, which drawCategoryAnimation reads as its
            // target row.
            GameConstants.selectedCategory = selectedIndex;
            switch(selectedIndex)
            {
                case 0:
                    GameConstants.topicTextIndices = GameConstants.category0Topics;
                    GameConstants.topicImageIndices = GameConstants.category0Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category0Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category0Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category0Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 1:
                    GameConstants.topicTextIndices = GameConstants.category1Topics;
                    GameConstants.topicImageIndices = GameConstants.category1Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category1Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category1Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category1Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 2:
                    GameConstants.messageText = textTable.getText(416);
                    GameConstants.screen = 8;
                    loadScreenImages();
                    break;

                case 3:
                    GameConstants.topicTextIndices = GameConstants.category3Topics;
                    GameConstants.topicImageIndices = GameConstants.category3Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category3Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category3Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category3Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 4:
                    GameConstants.topicTextIndices = GameConstants.category4Topics;
                    GameConstants.topicImageIndices = GameConstants.category4Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category4Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category4Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category4Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 5:
                    GameConstants.topicTextIndices = GameConstants.category5Topics;
                    GameConstants.topicImageIndices = GameConstants.category5Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category5Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category5Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category5Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 6:
                    GameConstants.topicTextIndices = GameConstants.category6Topics;
                    GameConstants.topicImageIndices = GameConstants.category6Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category6Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category6Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category6Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                case 7:
                    GameConstants.topicTextIndices = GameConstants.category7Topics;
                    GameConstants.topicImageIndices = GameConstants.category7Images;
                    switch(GameConstants.unlockedLevel)
                    {
                        case 1:
                            GameConstants.topicLocks = GameConstants.category7Locks1;
                            break;

                        case 2:
                            GameConstants.topicLocks = GameConstants.category7Locks2;
                            break;

                        case 3:
                            GameConstants.topicLocks = GameConstants.category7Locks3;
                            break;

                        case 4:
                            for(byte b1 = 0; b1 < 19; b1++)
                                GameConstants.topicLocks[b1] = 0;
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = 0;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            selectedIndex++;
            if(selectedIndex > 7)
                selectedIndex = 7;
        }
    }

    /**
     * Screens 4, 5, 15 and 21. Back from 4 or 5 returns to the profile list with entries re-read,
     * back from 15 goes to the master menu, and back on 21 keeps the screen. Fire moves on: 4 to
     * 5, the welcome for the unlocked level, 5 to the master menu, 21 to the difficulty menu and
     * 15 to the category menu. Up and down scroll within 0 to lineCount - visibleItems.
     */
    private void handleSplashKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            if(GameConstants.screen != 4 && GameConstants.screen != 5)
            {
                if(GameConstants.screen == 15)
                {
                    menuItems = null;
                    menuItems = GameConstants.masterMenuItems;
                    GameConstants.screen = 14;
                }
            } else
            {
                GameConstants.screen = 12;
                entries = sexcodeData.getEntries();
            }
            selectedIndex = 0;
            loadScreenImages();
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            if(GameConstants.screen == 4)
            {
                // Screen 5's text is chosen from the unlocked level, the same way
                // handleProfileListKey chooses it for an existing profile.
                GameConstants.messageText = textTable.getText(1 + GameConstants.masterTextBase + GameConstants.unlockedLevel);
                GameConstants.screen = 5;
            } else if(GameConstants.screen == 5)
            {
                menuItems = null;
                menuItems = GameConstants.masterMenuItems;
                GameConstants.screen = 14;
            } else if(GameConstants.screen == 21)
            {
                GameConstants.screen = 17;
            } else
            {
                GameConstants.screen = 6;
            }
            selectedIndex = 0;
            GameConstants.scrollOffset = 0;
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            GameConstants.scrollOffset--;
            if(GameConstants.scrollOffset < 0)
                GameConstants.scrollOffset++;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            GameConstants.scrollOffset++;
            if(GameConstants.scrollOffset + GameConstants.visibleItems > lineCount)
                GameConstants.scrollOffset--;
        }
    }

    /**
     * Screen 3. Left and right pick master 1 or 2, cursor 0 or 1, while no slide runs. Fire or '5'
     * starts the slide once, reloading screen 3's images so the figures start from their set
     * positions. Soft keys are not checked here.
     */
    private void handleMasterSelectKey(int keyCode, int gameAction)
    {
        if(gameAction == FIRE || keyCode == '5')
        {
            if(!GameConstants.isSlideActive)
            {
                GameConstants.isSlideActive = true;
                loadScreenImages();
            }
            return;
        }
        if(gameAction == RIGHT || keyCode == '6')
        {
            if(!GameConstants.isSlideActive)
            {
                selectedIndex = 1;
                GameConstants.selectedMaster = 2;
            }
            return;
        }
        if((gameAction == LEFT || keyCode == '4') && !GameConstants.isSlideActive)
        {
            selectedIndex = 0;
            GameConstants.selectedMaster = 1;
        }
    }

    /**
     * Shared by the menu screens 2, 14, 18, 22, 23, 24 and 25: back and fire choose the next
     * screen from the current one, then loadScreenImages loads it.
     */
    private void handleNavKey(int keyCode, int gameAction)
    {
        if(isBackKey(keyCode, gameAction))
        {
            // Back climbs one level: 14 to the profiles with entries re-read, 18 to 14, 22 to 18,
            // and 25 or 24 to the main menu with the cursor on the row that led there, 2 or 1. On
            // 2 and 23 the screen stays.
            if(GameConstants.screen == 14)
            {
                GameConstants.screen = 12;
                entries = sexcodeData.getEntries();
            } else if(GameConstants.screen == 18)
            {
                menuItems = null;
                menuItems = GameConstants.masterMenuItems;
                GameConstants.screen = 14;
            } else if(GameConstants.screen == 22)
            {
                menuItems = null;
                menuItems = GameConstants.testMenuItems;
                GameConstants.screen = 18;
            } else if(GameConstants.screen == 25)
            {
                menuItems = null;
                menuItems = GameConstants.mainMenuItems;
                selectedIndex = 2;
                GameConstants.screen = 2;
            } else if(GameConstants.screen == 24)
            {
                menuItems = null;
                menuItems = GameConstants.mainMenuItems;
                selectedIndex = 1;
                GameConstants.screen = 2;
            }
            loadScreenImages();
            return;
        }
        if(gameAction == FIRE || keyCode == '5' || isSelectKey(keyCode, gameAction))
        {
            if(GameConstants.screen == 2)
            {
                // Main menu: row 0 opens the profile list, or master select when there are no
                // profiles yet; row 1 the sound menu; row 2 options; row 3 ends the loop in run().
                switch(selectedIndex)
                {
                    case 0:
                        entries = sexcodeData.getEntries();
                        GameConstants.screen = sexcodeData.count != 0 ? (byte)12 : (byte)3;
                        break;

                    case 1:
                        menuItems = null;
                        menuItems = GameConstants.soundMenuItems;
                        GameConstants.screen = 24;
                        break;

                    case 2:
                        menuItems = null;
                        menuItems = GameConstants.optionsMenuItems;
                        selectedIndex = 0;
                        GameConstants.screen = 25;
                        break;

                    case 3:
                        exitRequested = true;
                        break;

                    default:
                        break;
                }
            } else if(GameConstants.screen == 25)
            {
                switch(selectedIndex)
                {
                    case 0:
                        GameConstants.screen = 27;
                        break;

                    case 1:
                        GameConstants.screen = 26;
                        break;

                    case 2:
                        GameConstants.screen = 28;
                        break;

                    default:
                        break;
                }
            } else if(GameConstants.screen == 24)
            {
                // Row 0 turns sound on. The jingle is played after the flag changes, so it is
                // heard only when sound has just been enabled.
                GameConstants.soundEnabled = selectedIndex == 0;
                soundPlayer.stop((byte)0);
                playSound((byte)0, "/Sonido1.MID");
                menuItems = null;
                menuItems = GameConstants.mainMenuItems;
                selectedIndex = 1;
                GameConstants.screen = 2;
            } else if(GameConstants.screen == 14)
            {
                // Master menu row 0 opens message screen 15 with text 17, other rows the test menu
                // 18; test menu row 0 opens the difficulty list and other rows the results menu;
                // results row 0 opens the rankings and other rows the score bars.
                GameConstants.screen = selectedIndex == 0 ? (byte)15 : (byte)18;
                menuItems = null;
                menuItems = GameConstants.testMenuItems;
                GameConstants.messageText = textTable.getText(17);
                selectedIndex = 0;
            } else if(GameConstants.screen == 18)
            {
                GameConstants.screen = selectedIndex == 0 ? (byte)17 : (byte)22;
                menuItems = null;
                menuItems = GameConstants.resultsMenuItems;
                selectedIndex = 0;
            } else if(GameConstants.screen == 22)
            {
                GameConstants.screen = selectedIndex == 0 ? (byte)23 : (byte)16;
                menuItems = null;
                menuItems = GameConstants.rankingMenuItems;
                selectedIndex = 0;
            } else if(GameConstants.screen == 23)
            {
                GameConstants.screen = 22;
                menuItems = null;
                menuItems = GameConstants.resultsMenuItems;
                selectedIndex = 0;
            }
            loadScreenImages();
            return;
        }
        if(gameAction == UP || keyCode == '2')
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = 0;
            return;
        }
        if(gameAction == DOWN || keyCode == '8')
        {
            // Down stops at the last menu row, so menuItems must already be set for the current
            // screen.
            selectedIndex++;
            if(selectedIndex >= menuItems.length)
                selectedIndex = menuItems.length - 1;
        }
    }

    // Left/right soft-key codes differ between handset makers; these cover the known ones
    private static boolean isSelectKey(int keyCode, int gameAction)
    {
        // Each code counts only with the game action paired with it, mostly 0; for example -7 is
        // accepted with 0, Integer.MIN_VALUE or FIRE, and -4 with FIRE or 0. Codes outside these
        // pairs fall through to the callers' fire and direction tests.
        if(gameAction == 0 && keyCode == -22 || (gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -7 || (gameAction == FIRE || gameAction == 0) && keyCode == -4
                || gameAction == 0 && keyCode == 57346 || gameAction == FIRE && keyCode == -7 || gameAction == 0 && keyCode == 22 || gameAction == 0 && keyCode == -203)
        {
            return true;
        }
        return false;
    }

    private static boolean isBackKey(int keyCode, int gameAction)
    {
        // Mirrors isSelectKey for the back key, with the same pairing of codes and game actions; a
        // code that matches neither method is left to the callers' own tests.
        if(gameAction == 0 && keyCode == -21 || (gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -6 || (gameAction == FIRE || gameAction == 0) && keyCode == -1
                || gameAction == 0 && keyCode == 57345 || gameAction == FIRE && keyCode == -6 || gameAction == 0 && keyCode == 21 || gameAction == 0 && keyCode == -202)
        {
            return true;
        }
        return false;
    }
}
