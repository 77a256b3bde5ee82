package com.quadevan;

import static com.quadevan.Emulator.get;
import static com.quadevan.Emulator.set;
import static com.quadevan.Emulator.tap;
import static com.quadevan.Emulator.waitFor;
import static com.quadevan.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The touch edition's four levels, played to their ends through their own running loops: a test
 * sets a level's counters close to the end, and the loop and a real tap finish it.
 */
public class LevelsTest {

    private QuadeVan midlet;

    /** The running level's own thread. */
    private Thread levelThread;

    @Before
    public void startAtMenu() {
        // A phone starts the MIDlet in a fresh VM, where the levels' result flags are unset.
        LevelOne.levelNo = 0;
        LevelTwo.levelNo = 0;
        LevelThre.levelNo = 0;
        LevelFour.levelNo = 0;
        midlet = ScreensTest.start();
        waitFor(MenuCanvas.class);
    }

    /** Each level left by a key, a win or a loss, and at the end, ends its thread cleanly. */
    @After
    public void stop() {
        Emulator.stop();
        Emulator.sleep(300);
        assertEquals(Collections.emptyList(), Emulator.uncaught);
    }

    private <T extends Canvas> T startLevel(Runnable start, Class<T> type) {
        T level = Emulator.open(start, type);
        levelThread = (Thread) get(level, "myThread");
        return level;
    }

    /** Puts opponent slot 2 at x, y (the right-hand ones in levels two and four), walking in. */
    private static void placeOpponent(Canvas level, int x, int y) {
        ((int[]) get(level, "optx"))[2] = x;
        ((int[]) get(level, "opty"))[2] = y;
        ((Sprite[]) get(level, "oponent"))[2].setVisible(true);
        ((Sprite[]) get(level, "opt_collision"))[2].setVisible(true);
        set(level, "oponent_made", true);
    }

    /** Taps the fire button, as a finger goes down and up. */
    private static void fire() throws Exception {
        tap(30, 120);
        Emulator.sleep(100);
        Emulator.call(Emulator.current(), "pointerReleased", 30, 120);
    }

    /** Fires until the level hands over to LevelComplete (a shot may meet the dragon's jump). */
    private void fireUntilComplete() throws Exception {
        for (int shot = 0; shot < 6 && !(Emulator.current() instanceof LevelComplete); shot++) {
            fire();
            waitUntil(() -> Emulator.current() instanceof LevelComplete);
        }
        waitForEnd(LevelComplete.class);
    }

    /**
     * Waits for the end screen and for the level's thread to end, as it has by the time a player
     * taps (until then the level's loop hands over again on every tick).
     */
    private void waitForEnd(Class<? extends Canvas> screen) {
        waitFor(screen);
        assertTrue(waitUntil(() -> !levelThread.isAlive()));
    }

    /** On LevelComplete: levelNo is set, and a tap stores the next level and starts it. */
    private void completeAndGoOn(IntSupplier levelNo, int ended, Class<?> next, String record,
            int highest) throws Exception {
        assertEquals(ended, levelNo.getAsInt());
        tap(120, 200);
        waitFor(next);
        assertEquals(0, levelNo.getAsInt());
        assertEquals(record, Emulator.record("deadenclevel"));
        assertEquals(highest, midlet.hightlevelno);
    }

    /** Takes a level to its last hit, lets an opponent walk into the player, then restarts it. */
    private <T extends Canvas> T loseAndRestart(Runnable start, Class<T> type, int lastHit, int x,
            int y, IntSupplier levelNo, int ended) throws Exception {
        T level = startLevel(start, type);
        set(level, "collision", lastHit);
        placeOpponent(level, x, y);
        waitForEnd(GameOver.class);
        assertEquals(ended, levelNo.getAsInt());
        tap(120, 200);
        T again = startLevel(() -> { }, type);
        assertTrue(again != level);
        assertEquals(0, levelNo.getAsInt());
        return again;
    }

    /** The plane drops its rocket at y 135; the rocket opens a hole that the player runs into. */
    private void runIntoTheRocketsHole(Canvas level, IntSupplier levelNo, int ended) throws Exception {
        Emulator.sleep(300);
        set(level, "aeroplane_y", 133);
        assertTrue(waitUntil(() -> (Boolean) get(level, "holeflag")));
        tap(30, 350);
        waitForEnd(GameOver.class);
        assertEquals(ended, levelNo.getAsInt());
    }

    @Test
    public void levelOneWinsOnTheFifteenthKillAndOpensLevelTwo() throws Exception {
        LevelOne level = startLevel(midlet::Level1, LevelOne.class);
        set(level, "Enemyno", 14);
        placeOpponent(level, 35, 300);
        fire();
        waitForEnd(LevelComplete.class);
        completeAndGoOn(() -> LevelOne.levelNo, 1, LevelTwo.class, "2", 2);
    }

    @Test
    public void levelOneLosesOnTheThirteenthHitAndRestarts() throws Exception {
        loseAndRestart(midlet::Level1, LevelOne.class, 12, 35, 100, () -> LevelOne.levelNo, 1);
    }

    @Test
    public void levelTwoBringsTheDragonAfterTwelveKillsAndWinsOnItsTwelfthHit() throws Exception {
        LevelTwo level = startLevel(midlet::Level2, LevelTwo.class);
        // As after a longer game: past the first left spawn, whose slot the level holds at the
        // top, where the player stands during the dragon phase.
        set(level, "opt_valuel", 5);
        set(level, "Enemyno", 11);
        placeOpponent(level, 45, 330);
        fire();
        assertTrue(waitUntil(() -> (Boolean) get(level, "dragoen_come")));
        set(level, "drY", 255);
        assertTrue(waitUntil(() -> (Boolean) get(level, "dragoen_set")));
        set(level, "collision_dr", 11);
        fireUntilComplete();
        completeAndGoOn(() -> LevelTwo.levelNo, 2, LevelThre.class, "3", 3);
    }

    @Test
    public void levelTwoLosesOnTheTwentyFourthHitAndRestarts() throws Exception {
        loseAndRestart(midlet::Level2, LevelTwo.class, 23, 45, 200, () -> LevelTwo.levelNo, 2);
    }

    @Test
    public void levelThreeWinsOnTheFifteenthKillAndOpensLevelFour() throws Exception {
        LevelThre level = startLevel(midlet::Level3, LevelThre.class);
        set(level, "Enemyno", 14);
        placeOpponent(level, 35, 300);
        fire();
        waitForEnd(LevelComplete.class);
        completeAndGoOn(() -> LevelThre.levelNo, 3, LevelFour.class, "4", 4);
    }

    @Test
    public void levelThreeLosesOnTheThirteenthHitOrInTheRocketsHole() throws Exception {
        LevelThre again = loseAndRestart(midlet::Level3, LevelThre.class, 12, 35, 100,
                () -> LevelThre.levelNo, 3);
        runIntoTheRocketsHole(again, () -> LevelThre.levelNo, 3);
    }

    @Test
    public void levelFourBringsTheDragonAndWinsOnItsTwelfthHit() throws Exception {
        LevelFour level = startLevel(midlet::Level4, LevelFour.class);
        set(level, "Enemyno", 12);
        set(level, "drY", 252);
        assertTrue(waitUntil(() -> (Boolean) get(level, "dragoen_set")));
        set(level, "collision_dr", 11);
        fireUntilComplete();
        assertEquals(4, LevelFour.levelNo);
        tap(120, 200);
        waitFor(MenuCanvas.class);
        assertEquals(0, LevelFour.levelNo);
    }

    @Test
    public void levelFourLosesOnTheTwentyFourthHitOrInTheRocketsHole() throws Exception {
        LevelFour again = loseAndRestart(midlet::Level4, LevelFour.class, 23, 45, 200,
                () -> LevelFour.levelNo, 4);
        runIntoTheRocketsHole(again, () -> LevelFour.levelNo, 4);
    }

    @Test
    public void onScreenButtonsDriveThePlayerAndBackReturnsToTheMenu() throws Exception {
        LevelThre level = startLevel(midlet::Level3, LevelThre.class);
        int scroll = (Integer) get(level, "y");
        tap(30, 350);
        assertTrue(waitUntil(() -> (Integer) get(level, "y") != scroll));
        Emulator.call(level, "pointerReleased", 30, 350);
        assertFalse((Boolean) get(level, "move_bg"));
        tap(30, 40);
        assertTrue((Boolean) get(level, "down"));
        Emulator.call(level, "pointerReleased", 30, 40);
        fire();
        assertTrue(waitUntil(() -> ((Sprite[]) get(level, "bullet"))[0].isVisible()));
        tap(30, 290);
        assertTrue(waitUntil(() -> (Integer) get(level, "charx") != 35));

        LevelTwo two = startLevel(midlet::Level2, LevelTwo.class);
        tap(30, 40);
        assertTrue((Boolean) get(two, "left_chr"));
        tap(220, 380);
        waitFor(MenuCanvas.class);

        // A jump while facing left shows the player facing right.
        LevelFour four = startLevel(midlet::Level4, LevelFour.class);
        tap(30, 40);
        assertTrue(waitUntil(() -> ((Sprite) get(four, "charctr_left")).isVisible()));
        tap(100, 370);
        assertTrue(waitUntil(() -> ((Sprite) get(four, "charctr")).isVisible()));
    }

    /** Wins a level through LevelComplete, as its level hands over with levelNo set. */
    private void winThroughLevelComplete(Runnable setLevelNo, Class<?> next) throws Exception {
        setLevelNo.run();
        midlet.LevelCom();
        waitFor(LevelComplete.class);
        tap(120, 200);
        waitFor(next);
    }

    /** Starts again and taps a tile on level select, which only an unlocked level's tile opens. */
    private void restartAndSelect(int x, int y, Class<?> screen) throws Exception {
        midlet = ScreensTest.restart();
        waitFor(MenuCanvas.class);
        // The screen unlocks levels as it paints.
        Emulator.open(midlet::Level, SelectLevel.class);
        tap(x, y);
        waitFor(screen);
    }

    @Test
    public void progressAndSoundOffAreBothReadBackOnANewStart() throws Exception {
        winThroughLevelComplete(() -> LevelOne.levelNo = 1, LevelTwo.class);
        midlet.soundscreen();
        waitFor(SoundCanvas.class);
        tap(60, 250);
        waitFor(MenuCanvas.class);

        restartAndSelect(150, 200, LevelTwo.class);
        assertEquals(2, midlet.hightlevelno);
        assertFalse(midlet.sound1);
    }

    @Test
    public void replayingLevelOneKeepsLevelThreeOpenOnANewStart() throws Exception {
        winThroughLevelComplete(() -> LevelTwo.levelNo = 2, LevelThre.class);
        winThroughLevelComplete(() -> LevelOne.levelNo = 1, LevelTwo.class);
        restartAndSelect(150, 330, LevelThre.class);
    }

    @Test
    public void levelMusicAndShotReachThePlayerOnlyWithSoundOn() throws Exception {
        startLevel(midlet::Level1, LevelOne.class);
        assertTrue(waitUntil(() -> get(midlet, "bgPlayer") != null));
        assertNotNull("decoded onto a line", get(get(midlet, "bgPlayer"), "clip"));
        fire();
        assertTrue(waitUntil(() -> get(midlet, "gunPlayer") != null));
        assertNotNull(get(get(midlet, "gunPlayer"), "clip"));

        midlet.startMenu();
        waitFor(MenuCanvas.class);
        midlet.setSound1(false);
        startLevel(midlet::Level1, LevelOne.class);
        fire();
        Emulator.sleep(300);
        assertNull(get(midlet, "bgPlayer"));
        assertNull(get(midlet, "gunPlayer"));
    }
}
