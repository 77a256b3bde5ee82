/*
 * Drives the keypad edition's MIDlet on a 320 by 240 screen through its start sequence, menu and
 * screens, by handing key codes to the current canvas and waiting for the canvas class each step
 * should lead to. Every test begins at MenuCanvas and ends by stopping the emulator. The midlet
 * field holds the running instance and is replaced whenever a test restarts it. The sound setting
 * goes into the record "deadenct" and is checked again after a new start.
 */
package com.quadevan;

import static com.quadevan.Emulator.press;
import static com.quadevan.Emulator.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The keypad edition's start and screens, through the real MIDlet in the Headless host. */
public class ScreensTest {

    /**
     * Key codes handed to press, as negative values: the four arrows, fire and the two soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6,
            RIGHT_SOFT = -7;

    private QuadeVan midlet;

    @Before
    public void startAtMenu() {
        midlet = Emulator.start(320, 240);
        waitFor(MenuCanvas.class);
    }

    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void startShowsLogoThenSplashThenMenu() {
        // A restart creates a new QuadeVan, and the waits require it to show the logo, then the
        // splash, then the menu again, in that order.
        QuadeVan again = Emulator.restart();
        waitFor(LogoCanvas.class);
        waitFor(SplashCanvas.class);
        waitFor(MenuCanvas.class);
        assertNotSame(midlet, again);
    }

    @Test
    public void aPauseAndResumeKeepTheLevelInPlay() {
        SniperGameCanvas level = Emulator.open(midlet::Level2, SniperGameCanvas.class);
        // A pause followed by startApp is what a phone does after an interruption; the asserts
        // require the resume to leave level two's canvas current and currentLevel at 2.
        midlet.pauseApp();
        midlet.startApp();
        Emulator.sleep(300);
        assertSame(level, Emulator.current());
        assertEquals(2, midlet.currentLevel);
    }

    @Test
    public void menuKeysOpenEachItemAndUpWrapsToTheLast() throws Exception {
        Class<?>[] screens = {GameScreen.class, SoundScreen.class, LevelSelectScreen.class,
                InfoCanvas.class, AboutCanvas.class};
        for (int item = 0; item < screens.length; item++) {
            midlet.startMenu();
            // Item n is reached by n DOWN presses from the top item, so the order of screens must
            // match the menu's order.
            waitFor(midlet.menu);
            for (int i = 0; i < item; i++) {
                press(DOWN);
            }
            press(FIRE);
            waitFor(screens[item]);
        }
        midlet.startMenu();
        waitFor(midlet.menu);
        // DOWN moves to item 1 and the first UP returns to item 0. The second UP goes past the top
        // and wraps to the last item, so FIRE opens AboutCanvas.
        press(DOWN);
        press(UP);
        press(UP);
        press(FIRE);
        waitFor(AboutCanvas.class);
    }

    @Test
    public void rightSoftKeyInMenuEndsTheMidlet() throws Exception {
        press(RIGHT_SOFT);
        // The wait ends once the emulator no longer holds this midlet, so the soft key must have
        // ended it.
        assertTrue(Emulator.waitUntil(() -> Emulator.midlet() != midlet));
    }

    @Test
    public void soundSettingIsStoredAndReadBackOnANewStart() throws Exception {
        midlet.soundscreen();
        waitFor(SoundScreen.class);
        // DOWN then FIRE chooses sound off, stored as "0". On the restarted screen FIRE alone
        // chooses on, stored as "1".
        press(DOWN);
        press(FIRE);
        waitFor(MenuCanvas.class);
        assertEquals("0", Emulator.record("deadenct"));
        assertFalse(midlet.sound1);

        midlet = Emulator.restart();
        // Checked before the menu shows, so the stored "0" must already have been read during
        // startup.
        assertFalse(midlet.sound1);
        waitFor(MenuCanvas.class);
        midlet.soundscreen();
        waitFor(SoundScreen.class);
        press(FIRE);
        waitFor(MenuCanvas.class);
        assertEquals("1", Emulator.record("deadenct"));
        assertTrue(midlet.sound1);

        midlet.soundscreen();
        waitFor(SoundScreen.class);
        // The right soft key also leaves the sound screen for the menu.
        press(RIGHT_SOFT);
        waitFor(MenuCanvas.class);
    }

    @Test
    public void levelSelectStartsLevelOneOnlyWhileOthersAreLocked() throws Exception {
        midlet.Level();
        LevelSelectScreen select = waitFor(LevelSelectScreen.class);
        // RIGHT, RIGHT, LEFT ends on a locked tile, and FIRE there must leave the same select
        // screen current.
        press(RIGHT);
        press(RIGHT);
        press(LEFT);
        press(FIRE);
        Emulator.sleep(200);
        assertSame(select, Emulator.current());
        // The LEFT presses that follow reach level one's tile, and FIRE there opens GameScreen.
        press(LEFT);
        press(LEFT);
        press(FIRE);
        waitFor(GameScreen.class);

        midlet.Level();
        waitFor(LevelSelectScreen.class);
        press(RIGHT_SOFT);
        waitFor(MenuCanvas.class);
    }

    @Test
    public void infoAndAboutReturnToTheMenuOnTheLeftSoftKey() throws Exception {
        midlet.info();
        waitFor(InfoCanvas.class);
        press(LEFT_SOFT);
        waitFor(MenuCanvas.class);
        midlet.abtus1();
        waitFor(AboutCanvas.class);
        press(LEFT_SOFT);
        waitFor(MenuCanvas.class);
    }
}
