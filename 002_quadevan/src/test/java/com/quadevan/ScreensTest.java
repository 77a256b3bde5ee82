/*
 * Drives the touch edition's MIDlet on a 240 by 400 screen by tapping fixed screen points and
 * waiting for the canvas each tap should open. start and restart are shared with LevelsTest. Both
 * first end any running instance and reset static flags, so each run begins as it would in a fresh
 * VM. The tests check the ad manager flags, the sound setting stored under "deadenc" and read back
 * after a restart, and the menu music player.
 */
package com.quadevan;

import static com.quadevan.Emulator.tap;
import static com.quadevan.Emulator.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The touch edition's start and screens, through the real MIDlet in the Headless host. */
public class ScreensTest {

    private QuadeVan midlet;

    /** A new start in the same host, with the record store kept. */
    static QuadeVan restart() {
        endInstance();
        return Emulator.restart();
    }

    /**
     * Unlike restart, this start is not described as keeping the record store.
     */
    static QuadeVan start() {
        endInstance();
        return Emulator.start(240, 400);
    }

    /**
     * Ends the running instance and clears the statics that it set: a phone starts the MIDlet in a
     * fresh VM, where they are unset.
     */
    private static void endInstance() {
        // The guard skips notifyDestroyed on the first start, when no midlet is running yet.
        if (Emulator.midlet() != null) {
            Emulator.midlet().notifyDestroyed();
        }
        // These statics would otherwise carry over between tests in the same JVM, and the startup
        // test needs startMainApp to become true again.
        VservManager.startMainApp = false;
        QuadeVan.isStartInstanceRunning = false;
        QuadeVan.isEndInstanceRunning = false;
    }

    @Before
    public void startAtMenu() {
        midlet = start();
        waitFor(MenuCanvas.class);
    }

    @After
    public void stop() {
        Emulator.stop();
    }

    @Test
    public void startGoesThroughTheAdManagerToLogoSplashAndMenu() {
        midlet = restart();
        // startMainApp must already be true while the logo shows, proving the start went through
        // the ad manager.
        waitFor(MappsLogoCanvas.class);
        assertTrue(VservManager.startMainApp);
        waitFor(SplashCanvas.class);
        waitFor(MenuCanvas.class);
    }

    @Test
    public void aPauseAndResumeKeepTheLevelInPlay() throws Exception {
        LevelTwo level = Emulator.open(midlet::Level2, LevelTwo.class);
        midlet.pauseApp();
        midlet.startApp();
        Emulator.sleep(300);
        assertSame(level, Emulator.current());
        assertEquals(2, midlet.levelno);
    }

    @Test
    public void menuTapsOpenEachItemsScreen() throws Exception {
        // Each point is tapped on a fresh menu and paired by index with the screen it opens; for
        // example, 137,300 opens LevelOne.
        int[][] taps = {{137, 300}, {130, 80}, {100, 80}, {100, 300}, {65, 300}};
        Class<?>[] screens = {LevelOne.class, SoundCanvas.class, SelectLevel.class,
                InfoCanvas.class, AboutUs.class};
        for (int item = 0; item < taps.length; item++) {
            midlet.startMenu();
            waitFor(midlet.menu);
            tap(taps[item][0], taps[item][1]);
            waitFor(screens[item]);
        }
    }

    @Test
    public void exitEndsTheMidletThroughTheAdManager() throws Exception {
        // The tap at 70,80 must end the midlet and leave isEndInstanceRunning set.
        tap(70, 80);
        assertTrue(Emulator.waitUntil(() -> Emulator.midlet() != midlet));
        assertTrue(QuadeVan.isEndInstanceRunning);
    }

    @Test
    public void soundSettingIsStoredAndReadBackOnANewStart() throws Exception {
        midlet.soundscreen();
        waitFor(SoundCanvas.class);
        // A tap at 60,250 chooses sound off, stored as "0". After the restart, 100,250 chooses on,
        // stored as "1".
        tap(60, 250);
        waitFor(MenuCanvas.class);
        assertEquals("0", Emulator.record("deadenc"));
        assertFalse(midlet.sound1);

        midlet = restart();
        waitFor(MenuCanvas.class);
        assertFalse(midlet.sound1);
        midlet.soundscreen();
        waitFor(SoundCanvas.class);
        tap(100, 250);
        waitFor(MenuCanvas.class);
        assertEquals("1", Emulator.record("deadenc"));
        assertTrue(midlet.sound1);
    }

    @Test
    public void levelSelectStartsLevelOneOnlyWhileOthersAreLocked() throws Exception {
        midlet.Level();
        SelectLevel select = waitFor(SelectLevel.class);
        // With only level one open, the taps at 150,200 (level two's tile, as LevelsTest selects
        // it) and 50,200 must leave the same select screen current.
        tap(150, 200);
        tap(50, 200);
        Emulator.sleep(200);
        assertSame(select, Emulator.current());
        // 220,380 returns to the menu. On the reopened screen, 150,60 is level one's tile.
        tap(220, 380);
        waitFor(MenuCanvas.class);
        midlet.Level();
        waitFor(SelectLevel.class);
        tap(150, 60);
        waitFor(LevelOne.class);
    }

    @Test
    public void infoAndAboutReturnToTheMenuOnATap() throws Exception {
        midlet.info();
        waitFor(InfoCanvas.class);
        tap(120, 200);
        waitFor(MenuCanvas.class);
        midlet.abtus1();
        waitFor(AboutUs.class);
        tap(120, 200);
        waitFor(MenuCanvas.class);
    }

    @Test
    public void menuMusicPlaysFromItsMp3UntilALevelStartsOrSoundIsTurnedOff() throws Exception {
        // The player is polled until it appears; its clip shows that the mp3 was decoded.
        assertTrue(Emulator.waitUntil(() -> menuPlayer() != null));
        assertNotNull("decoded onto a line", Emulator.get(menuPlayer(), "clip"));
        midlet.Level1();
        waitFor(LevelOne.class);
        // Starting a level must already have cleared the menu player.
        assertNull(menuPlayer());

        midlet.startMenu();
        assertTrue(Emulator.waitUntil(() -> menuPlayer() != null));
        midlet.soundscreen();
        waitFor(SoundCanvas.class);
        tap(60, 250);
        waitFor(MenuCanvas.class);
        // Turning sound off must clear the player once the menu is back.
        assertTrue(Emulator.waitUntil(() -> menuPlayer() == null));
    }

    /**
     * Reads the midlet's MenuPlayer field by name, as the tests do for other fields.
     */
    private Object menuPlayer() {
        return Emulator.get(midlet, "MenuPlayer");
    }
}
