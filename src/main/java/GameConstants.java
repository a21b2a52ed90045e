/*
 * Holds the game's shared mutable state, its screen layout and its content tables as public static
 * fields that other classes read and write directly. State fields start at the values a fresh
 * launch uses and change in place as screens advance, so whatever one screen or test sets is what
 * the next key press or paint sees. Layout values are pixel positions, gaps and wrap widths for
 * the 176 x 220 screen. Data tables hold fixed text indices, image numbers, answers and locks,
 * resolved at run time through the text table or image resource names.
 */
import javax.microedition.lcdui.Image;

/**
 * Shared state, layout for the 176 x 220 screen, data and images of the game. A text index v
 * here is read as textTable.getText(1 + v).
 */
public final class GameConstants
{
    // ---- game state ----
    public static byte screen = 1;
    /**
     * Master 1 or 2; on the master choice, pressing right sets 2, as ProfileTest checks, and
     * loading a profile overwrites it.
     */
    public static int selectedMaster = 1;
    public static int unlockedLevel = 1;
    public static int selectedLevel = 1;
    public static int selectedCategory = 0;
    public static int animIndex = 1;
    public static boolean soundEnabled = false;
    public static boolean showMessage = false;
    public static String profileName = "";
    public static String messageText = "";
    /**
     * First line shown of a scrolling text; on the instructions MenuTest sees it stop at lineCount
     * minus instructionsVisibleLines and return to 0 when the screen is left.
     */
    public static int scrollOffset = 0;
    public static int visibleItems = 5;

    // master choice slide
    public static boolean isSlideActive = false;
    public static boolean hasSlidMid = false;
    /**
     * ProfileTest moves this back by 100 ms on each pass to drive the master slide to its end
     * without real waiting.
     */
    public static long lastSlideTick = 0L;
    /**
     * The two pictures start 96 pixels apart, at x 10 and 106, and slideLimit below equals their
     * midpoint, (10 + 106) / 2 = 58.
     */
    public static int slideLeftX = 10;
    public static int slideRightX = 106;

    // name entry
    public static String enteredName = "";
    public static StringBuffer entryBuffer = new StringBuffer();
    public static int keyIndex = -1;
    public static byte lastKeyIndex = -1;
    public static int lastCharIndex = -1;
    /**
     * ProfileTest moves this back by 1600 ms so that the next press of the same key starts a new
     * letter instead of cycling the pending one.
     */
    public static long lastEntryTime = 10L;
    public static int maxEntryLength = 6;

    // training
    public static boolean categoryExpanded = false;
    public static byte categoryAnimStart = 0;
    public static byte topicScrollStart = 0;
    public static int visibleTopics = 0;
    public static int topicTextIndices[] = null;
    public static int topicImageIndices[] = null;
    /**
     * Sized 19, the same length as each of the categoryNLocks tables below.
     */
    public static int topicLocks[] = new int[19];

    // test
    public static int questionArea = 1;
    public static int questionNumber = 1;
    public static boolean questionVisible = true;
    public static int timeLeft = 9;
    public static int correctCount = 0;
    public static int score = 0;
    public static String scoreDeltaText = "";
    public static int area1Score = 0;
    public static int area2Score = 0;
    public static int area3Score = 0;
    /**
     * Five slots each, matching the five questions a level that each area's twenty questions give.
     */
    public static int usedQuestions1[] = new int[5];
    public static int usedQuestions2[] = new int[5];
    public static int usedQuestions3[] = new int[5];
    public static int usedCount1 = 0;
    public static int usedCount2 = 0;
    public static int usedCount3 = 0;

    // ---- layout ----
    // soft key icons and the lines under the title and over the icons
    public static int iconoticoX = 158;
    public static int iconoticoY = 202;
    public static int badIconX = 2;
    /**
     * Both lines are rectangleHeight 2 thick, so the title line covers y 18 and 19 and the lower
     * line y 198 and 199.
     */
    public static int rectangleY = 18;
    public static int rectangle2Y = 198;
    public static int rectangleHeight = 2;
    public static int selectorX = 4;
    public static int selectorY = 3;
    public static int currentnameY = 1;
    public static int titleWrapWidth = 20;
    public static int titleLineSpacing = 15;

    // logos
    public static int logoX = 28;
    public static int logoY = 30;
    public static int creditsY = 130;
    public static int credits2X = 30;
    public static int credits3X = 110;
    public static int credits2Y = 160;

    // main and master menus
    public static int menux1 = 2;
    public static int menuy1 = 30;
    public static int iconox1 = 158;
    public static int iconoy1 = 202;
    public static int elegirjuegox1 = 4;
    public static int elegirjuegoy1 = 4;
    public static int iconoMenux = 60;
    public static int iconoMenuOffset = 56;
    public static int menuIconY = 34;
    public static int menuTextOffsetY = 2;
    public static int menuSelectorX = 58;
    public static int selectorOffsetY = 2;
    /**
     * Main menu rows start at menuIconY 34 and step 30, so the four items sit at y 34, 64, 94 and
     * 124.
     */
    public static int menuItemSpacing = 30;

    // master choice
    public static int leftImageY = 40;
    public static int rightImageY = 40;
    /**
     * These hold the same values as slideLeftX and slideRightX.
     */
    public static int slideLeftX2 = 10;
    public static int slideRightX2 = 106;
    public static int slideLimit = 58;
    public static int leftLabelX = 40;
    public static int rightLabelX = 136;
    public static int masterLabelY = 184;

    // talking master with a speech bubble
    public static int masterImageX = 48;
    public static int masterImageY = 120;
    public static int masterTalkX = 76;
    public static int masterTalkY = 150;
    public static int mensajeX = 4;
    public static int mensajeY = 22;
    public static int messageTextX = 12;
    public static int messageTextY = 26;
    public static int messageSpacing = 16;
    public static int messageWrapWidth = 19;
    // at most 5, so a splash message of five or more lines scrolls
    public static int defaultVisibleLines = 5;
    public static int trainingMenuY = 40;
    public static int levelMenuY = 34;
    public static int levelSpacing = 22;
    public static int nameEntryTextY = 26;
    /**
     * The box is given as x, y, width, height; x 38 centres the 100-pixel box on the screen, since
     * (176 - 100) / 2 = 38, and nameFieldY 52 puts the name 2 pixels below its top edge at 50.
     */
    public static int nameFieldRect[] = {38, 50, 100, 19};
    public static int nameFieldY = 52;
    public static int nameHintY = 80;

    // lists
    public static int listStartY = 26;
    public static int menuSpacing = 24;
    public static int difficultyY = 30;
    public static int categoryY = 24;
    public static int categorySpacing = 21;
    public static int topicSpacing = 18;
    public static int topicWrapWidth = 15;
    /**
     * One fewer than the five topics that each category table below lists.
     */
    public static int topicsPerPage = 4;
    public static int listBottomY = 180;

    // screens under the test-areas header, with its talking master
    public static int areaTalkX = 8;
    public static int areaTalkY = 24;
    public static int textWrapWidth = 19;
    public static int textSpacing = 16;
    public static int infoTextX = 12;
    public static int infoTextY = 124;
    public static int topicImageX = 56;
    public static int topicImageY = 44;
    public static int topicTextX = 12;
    public static int topicTextY = 96;
    public static int levelLabelX = 12;
    public static int levelValueX = 110;
    public static int levelRowY = 46;
    public static int questionLabelX = 12;
    public static int questionValueX = 110;
    public static int questionRowY = 64;
    public static int areaLabelY = 84;
    public static int areaValueY = 100;
    public static int questionX = 12;
    public static int questionY = 44;
    public static int hintTextY = 22;
    public static int questionImageX = 56;
    public static int questionImageY = 140;
    public static int arrowsX = 156;
    public static int arrowsY = 8;
    public static int arrows2X = 156;
    public static int arrows2Y = 24;
    public static int choiceX = 12;
    public static int choiceY = 90;
    public static int choiceListY = 90;
    public static int choiceBoxX = 4;
    public static int choiceBoxY = 62;
    public static int pointsX = 150;
    public static int pointsY = 150;
    public static int scoreNameY = 44;
    public static int deltaLabelX = 12;
    public static int deltaValueX = 120;
    public static int deltaY = 62;
    public static int bonusLabelX = 12;
    public static int bonusValueX = 120;
    public static int bonusY = 78;
    public static int totalLabelY = 94;
    public static int totalValueY = 108;
    public static int statsNameY = 44;
    public static int barBaseY = 176;
    public static int barLabelGap = 16;
    /**
     * The bars stand 36 apart, at x 8, 44 and 80, and each label sits 8 pixels to the right of its
     * bar.
     */
    public static int bar1X = 8;
    public static int bar2X = 44;
    public static int bar3X = 80;
    public static int bar1LabelX = 16;
    public static int bar2LabelX = 52;
    public static int bar3LabelX = 88;
    public static int legendBarX = 108;
    public static int legendTextX = 116;
    /**
     * Legend rows step 30, and each text sits 8 above its bar sample: 104 and 96, 134 and 126, 164
     * and 156.
     */
    public static int legend1Y = 104;
    public static int legend2Y = 134;
    public static int legend3Y = 164;
    public static int legendText1Y = 96;
    public static int legendText2Y = 126;
    public static int legendText3Y = 156;
    public static int rankingTitleY = 44;
    public static int rankingRowSpacing = 15;
    public static int rankingHeaderGap = 16;
    public static int rankingNameHeaderX = 12;
    public static int rankingScoreHeaderX = 112;
    public static int rankingNameX = 12;
    public static int rankingScoreX = 130;
    public static int emptyMessageY = 80;
    public static int rankingMenuY = 124;
    public static int rankingMenuSpacing = 18;

    // options
    public static int aboutY = 26;
    public static int aboutWrapWidth = 20;
    public static int instructionsY = 26;
    public static int instructionsSpacing = 16;
    public static int instructionsWrapWidth = 20;
    /**
     * MenuTest needs the instructions to run longer than this, so that DOWN can scroll to
     * lineCount minus 10.
     */
    public static int instructionsVisibleLines = 10;

    // ---- data ----
    public static String logoPaths[] = {"/presentacion.png", "/portada.png"};
    // master texts for levels 1 to 5
    public static int masterTextBase = 16;
    /**
     * MenuTest shows index 0 leads to the profiles, 1 to the sound menu (screen 24), 2 to the
     * options (screen 25) and 3 to exit.
     */
    public static int mainMenuItems[] = {22, 23, 24, 25};
    /**
     * Index 0 turns sound on and index 1 turns it off, as MenuTest checks.
     */
    public static int soundMenuItems[] = {26, 27};
    /**
     * Index 0 opens the instructions (screen 27) and index 1 the about text (screen 26).
     */
    public static int optionsMenuItems[] = {28, 29, 30};
    public static int masterMenuItems[] = {31, 32};
    public static int testMenuItems[] = {33, 34};
    public static int resultsMenuItems[] = {35, 36};
    public static int rankingMenuItems[] = {37, 38, 39, 40};
    /**
     * Holds the same four indices as rankingMenuItems.
     */
    public static int levelTextIndices[] = {37, 38, 39, 40};
    public static int categoryTextIndices[] = {41, 42, 43, 44, 45, 46, 47, 48};

    // topics: name at 1 + t, text at 2 + t; images /imagen<N>.png; locks per level, 1 = locked
    public static int category0Topics[] = {49, 51, 53, 55, 57};
    public static int category1Topics[] = {59, 61, 63, 65, 67};
    public static int category3Topics[] = {69, 71, 73, 75, 77};
    public static int category4Topics[] = {79, 81, 83, 85, 87};
    public static int category5Topics[] = {89, 91, 93, 95, 97};
    public static int category6Topics[] = {99, 101, 103, 105, 107};
    public static int category7Topics[] = {109, 111, 113, 115, 117};
    /**
     * Image numbers run on across the categories from 27 to 61, and the area images continue from
     * 62 to 101.
     */
    public static int category0Images[] = {27, 28, 29, 30, 31};
    public static int category1Images[] = {32, 33, 34, 35, 36};
    public static int category3Images[] = {37, 38, 39, 40, 41};
    public static int category4Images[] = {42, 43, 44, 45, 46};
    public static int category5Images[] = {47, 48, 49, 50, 51};
    public static int category6Images[] = {52, 53, 54, 55, 56};
    public static int category7Images[] = {57, 58, 59, 60, 61};
    /**
     * Category 0 leaves 2, 3 and 4 leading topics unlocked at levels 1, 2 and 3.
     */
    public static int category0Locks1[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category0Locks2[] = {0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category0Locks3[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category1Locks1[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category1Locks2[] = {0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category1Locks3[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * From category 3 on, level 1 unlocks only the first topic.
     */
    public static int category3Locks1[] = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category3Locks2[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category3Locks3[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category4Locks1[] = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category4Locks2[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category4Locks3[] = {0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category5Locks1[] = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category5Locks2[] = {0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category5Locks3[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category6Locks1[] = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category6Locks2[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category6Locks3[] = {0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category7Locks1[] = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category7Locks2[] = {0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int category7Locks3[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    // questions: question o (0-19, five a level) at 1 + base + 4 o, its choices at the next three
    public static int area1TextBase = 131;
    public static int area2TextBase = 211;
    public static int area3TextBase = 291;
    /**
     * Each value is 1, 2 or 3, one for each of the twenty questions, in question order.
     */
    public static int area1Answers[] = {2, 1, 3, 1, 2, 3, 2, 1, 1, 3, 2, 3, 1, 2, 3, 1, 3, 2, 2, 1};
    public static int area2Answers[] = {1, 3, 2, 2, 3, 1, 1, 2, 3, 2, 3, 1, 2, 3, 1, 2, 1, 3, 1, 2};
    public static int area3Answers[] = {3, 2, 1, 3, 1, 2, 3, 3, 2, 1, 1, 2, 3, 1, 2, 3, 2, 1, 3, 3};
    public static int area2Images[] = {62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81};
    public static int area3Images[] = {82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101};

    // multi-tap rows: row d for digit d, each ending with the digit itself
    public static char keyChars[][] = {
        {' ', '0'}, {'.', '1'}, {'A', 'B', 'C', '2'}, {'D', 'E', 'F', '3'}, {'G', 'H', 'I', '4'},
        {'J', 'K', 'L', '5'}, {'M', 'N', 'O', '6'}, {'P', 'Q', 'R', 'S', '7'}, {'T', 'U', 'V', '8'},
        {'W', 'X', 'Y', 'Z', '9'}
    };

    // ---- fonts: 26 glyphs of 13 x 15 a row; TextRenderer trims entry row * 26 + column ----
    public static char redAlphabet[][] = null;
    /**
     * 234 entries, 26 glyphs in each of 9 rows; the glyph in row 1, column 4 is entry 1 * 26 + 4 =
     * 30.
     */
    public static int alphaImages[][] = new int[26 * 9][2];
    static
    {
        // The static block gives every glyph the same pair, 3 and 3, as soon as the class loads.
        for(int i = 0; i < alphaImages.length; i++)
        {
            alphaImages[i][0] = 3;
            alphaImages[i][1] = 3;
        }
    }
    public static Image whiteFont = null;
    public static Image redFont = null;

    // ---- images and strips, loaded per screen by SexcodeCanvas.loadScreenImages ----
    public static Image iconoOK = null;
    public static Image iconoBAD = null;
    public static Image bgImage = null;
    public static Image logoImage = null;
    public static Image fondoGeneral = null;
    public static Image menuImage = null;
    public static Image iconoMenu = null;
    public static Image selectorImage = null;
    public static Image iconoticoImage = null;
    public static Image fondoselec = null;
    public static Image masterSelectImage = null;
    public static Image leftImage = null;
    public static Image rightImage = null;
    public static Image masterImage = null;
    public static Image masterTalkImage = null;
    public static Image mensajeimage = null;
    public static Image checkImage = null;
    public static Image candadoImage = null;
    public static Image pictureImage = null;
    public static Image inicioImage = null;
    public static Image points = null;
    public static Image arrowsImage = null;
    public static Image bar01 = null;
    public static Image bar02 = null;
    public static Image bar03 = null;
    public static FontRenderer imageRenderer = null;
    public static FontRenderer pointsRenderer = null;
    public static FontRenderer arrowsRenderer = null;
}
