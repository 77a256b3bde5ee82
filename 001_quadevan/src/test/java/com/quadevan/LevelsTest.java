package com.quadevan;

import static com.quadevan.Emulator.get;
import static com.quadevan.Emulator.press;
import static com.quadevan.Emulator.set;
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
 * The keypad edition's four levels, played to their ends through their own running loops: a test
 * sets a level's counters close to the end, and the loop and a real key press finish it.
 */
public class LevelsTest {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    /** Each level's opponent fields: x, y, sprites, collision sprites, and the flag that shows them. */
    static final String[] LEVEL_ONE = {"countOponentX", "countOponentY", "opponents", "colOpponents", "startEnemy"};
    static final String[] LEVEL_TWO = {"opponentX", "opponentY", "opponentSprites",
        "opponentCollisionSprites", "leftSpawnActive"};
    static final String[] LEVEL_THREE = {"enemyX", "enemyY", "enemySprites", "enemyCollisionSprites",
        "enemyActive"};
    static final String[] LEVEL_FOUR = {"opponentX", "opponentY", "opponentSprites",
        "opponentCollisionSprites", "rightOpponentsActive"};

    private QuadeVan midlet;

    @Before
    public void startAtMenu() {
        // A phone starts the MIDlet in a fresh VM, where the levels' result flags are unset.
        GameScreen.gameEnded = 0;
        SniperGameCanvas.resultState = 0;
        GameCanvas.gameState = 0;
        LevelFourScreen.gameState = 0;
        midlet = Emulator.start(320, 240);
        waitFor(MenuCanvas.class);
    }

    /** Each level left by a key, a win or a loss, and at the end, ends its thread cleanly. */
    @After
    public void stop() {
        Emulator.stop();
        Emulator.sleep(300);
        assertEquals(Collections.emptyList(), Emulator.uncaught);
    }

    /** Puts opponent slot 2 at x on row y, walking in, where the level's spawn would put one. */
    private static void placeOpponent(Canvas level, String[] fields, int x, int y) {
        ((int[]) get(level, fields[0]))[2] = x;
        ((int[]) get(level, fields[1]))[2] = y;
        ((Sprite[]) get(level, fields[2]))[2].setVisible(true);
        ((Sprite[]) get(level, fields[3]))[2].setVisible(true);
        set(level, fields[4], true);
    }

    /** The plane drops its rocket at x 135; it opens a hole in the strip, which ends its flight. */
    private static void rocketOpensTheHole(Object level) {
        Emulator.sleep(300);
        set(level, "planeX", 133);
        assertTrue(waitUntil(() -> (Boolean) get(level, "holeVisible")));
        assertTrue(waitUntil(() -> !(Boolean) get(level, "rocketActive")));
    }

    /** Puts a left opponent in slot 0 at x -60 on row y, walking in, then turns and shoots it. */
    private static void shootTheFirstLeftOpponent(Canvas level, String flag, int y)
            throws Exception {
        ((int[]) get(level, "opponentLeftX"))[0] = -60;
        ((int[]) get(level, "opponentLeftY"))[0] = y;
        ((Sprite[]) get(level, "opponentLeftSprites"))[0].setVisible(true);
        ((Sprite[]) get(level, "opponentLeftCollisionSprites"))[0].setVisible(true);
        set(level, flag, true);
        // As after a longer game: past the first left spawn, which holds slot 0 at its spawn point.
        set(level, "leftSpawnCount", 5);
        press(LEFT);
        press(FIRE);
        Sprite[] dead = (Sprite[]) get(level, "opponentLeftDeadSprites");
        assertTrue(waitUntil(() -> dead[0].isVisible()));
        assertFalse(((Sprite[]) get(level, "opponentLeftSprites"))[0].isVisible());
    }

    /** Fires until the level hands over to LevelCompleteCanvas (a shot may meet a boss's jump). */
    private static void fireUntilComplete() throws Exception {
        for (int shot = 0; shot < 6 && !(Emulator.current() instanceof LevelCompleteCanvas); shot++) {
            press(FIRE);
            waitUntil(() -> Emulator.current() instanceof LevelCompleteCanvas);
        }
        waitFor(LevelCompleteCanvas.class);
    }

    /** On LevelCompleteCanvas: the level's flag is set, and fire stores the next level and starts it. */
    private void completeAndGoOn(IntSupplier flag, int ended, Class<?> next, String record, int highest)
            throws Exception {
        assertEquals(ended, flag.getAsInt());
        press(FIRE);
        waitFor(next);
        assertEquals(0, flag.getAsInt());
        assertEquals(record, Emulator.record("deadenctlevel"));
        assertEquals(highest, midlet.highestLevel);
    }

    /** Takes a level to its last hit, lets an opponent walk into the player, then restarts it. */
    private <T extends Canvas> void loseAndRestart(Runnable start, Class<T> type, String hits,
            int lastHit, String[] opponent, int y, IntSupplier flag, int ended) throws Exception {
        T level = Emulator.open(start, type);
        set(level, hits, lastHit);
        placeOpponent(level, opponent, 150, y);
        waitFor(GameOverScreen.class);
        assertEquals(ended, flag.getAsInt());
        press(FIRE);
        assertTrue(waitFor(type) != level);
        assertEquals(0, flag.getAsInt());
    }

    @Test
    public void levelOneWinsOnTheFifteenthKillAndOpensLevelTwo() throws Exception {
        GameScreen level = Emulator.open(midlet::Level1, GameScreen.class);
        set(level, "enemiesHit", 14);
        placeOpponent(level, LEVEL_ONE, 260, 126);
        press(FIRE);
        waitFor(LevelCompleteCanvas.class);
        completeAndGoOn(() -> GameScreen.gameEnded, 1, SniperGameCanvas.class, "2", 2);
    }

    @Test
    public void levelOneLosesOnTheThirteenthHitAndRestarts() throws Exception {
        loseAndRestart(midlet::Level1, GameScreen.class, "hitsTaken", 12, LEVEL_ONE, 126,
                () -> GameScreen.gameEnded, 1);
    }

    @Test
    public void levelTwoBringsTheDragonAfterTwelveKillsAndWinsOnItsTwelfthHit() throws Exception {
        SniperGameCanvas level = Emulator.open(midlet::Level2, SniperGameCanvas.class);
        set(level, "bossHitCount", 11);
        placeOpponent(level, LEVEL_TWO, 260, 100);
        press(FIRE);
        assertTrue(waitUntil(() -> (Boolean) get(level, "gameOverPhase")));
        set(level, "dragoenX", 210);
        assertTrue(waitUntil(() -> (Boolean) get(level, "bossPhase")));
        set(level, "leftKillCount", 11);
        fireUntilComplete();
        completeAndGoOn(() -> SniperGameCanvas.resultState, 2, GameCanvas.class, "3", 3);
    }

    @Test
    public void levelTwoLosesOnTheTwentyFourthHitAndRestarts() throws Exception {
        loseAndRestart(midlet::Level2, SniperGameCanvas.class, "hitsTaken", 23, LEVEL_TWO, 100,
                () -> SniperGameCanvas.resultState, 2);
    }

    @Test
    public void levelThreeWinsOnTheFifteenthKillAndOpensLevelFour() throws Exception {
        GameCanvas level = Emulator.open(midlet::Level3, GameCanvas.class);
        set(level, "totalKills", 14);
        placeOpponent(level, LEVEL_THREE, 260, 126);
        press(FIRE);
        waitFor(LevelCompleteCanvas.class);
        completeAndGoOn(() -> GameCanvas.gameState, 3, LevelFourScreen.class, "4", 4);
    }

    @Test
    public void levelThreeLosesOnTheThirteenthHitOrInTheRocketsHole() throws Exception {
        loseAndRestart(midlet::Level3, GameCanvas.class, "hitsTaken", 12, LEVEL_THREE, 126,
                () -> GameCanvas.gameState, 3);

        rocketOpensTheHole(Emulator.current());
        press(RIGHT);
        waitFor(GameOverScreen.class);
        assertEquals(3, GameCanvas.gameState);
    }

    @Test
    public void levelFourBringsTheBossWhoseJumpComesBackAndWinsOnItsTwelfthHit() throws Exception {
        LevelFourScreen level = Emulator.open(midlet::Level4, LevelFourScreen.class);
        set(level, "bossHitCount", 12);
        set(level, "dragX", 205);
        assertTrue(waitUntil(() -> (Boolean) get(level, "progressRedActive")));
        assertTrue(waitUntil(() -> (Boolean) get(level, "dragRising")));
        assertTrue(waitUntil(() -> (Boolean) get(level, "progressRedActive")));
        assertEquals(90, get(level, "dragY"));
        set(level, "goliHitCount", 11);
        fireUntilComplete();
        assertEquals(4, LevelFourScreen.gameState);
        press(FIRE);
        waitFor(MenuCanvas.class);
        assertEquals(0, LevelFourScreen.gameState);
    }

    @Test
    public void levelFourLosesOnTheTwentyFourthHitAndRestarts() throws Exception {
        loseAndRestart(midlet::Level4, LevelFourScreen.class, "rightHitCount", 23, LEVEL_FOUR, 110,
                () -> LevelFourScreen.gameState, 4);
        rocketOpensTheHole(Emulator.current());
    }

    @Test
    public void aLeftShotKillsTheFirstLeftOpponentAndAJumpFacesRight() throws Exception {
        SniperGameCanvas two = Emulator.open(midlet::Level2, SniperGameCanvas.class);
        shootTheFirstLeftOpponent(two, "leftSpawnFlag", 100);
        press(RIGHT_SOFT);
        waitFor(MenuCanvas.class);

        LevelFourScreen four = Emulator.open(midlet::Level4, LevelFourScreen.class);
        shootTheFirstLeftOpponent(four, "rightOpponentsActive", 110);
        press(UP);
        assertTrue(waitUntil(() -> ((Sprite) get(four, "playerRunSprite")).isVisible()));
    }

    @Test
    public void rightSoftKeyDuringPlayReturnsToTheMenu() throws Exception {
        Emulator.open(midlet::Level2, SniperGameCanvas.class);
        press(RIGHT_SOFT);
        waitFor(MenuCanvas.class);
    }

    /** Wins a level through LevelCompleteCanvas, as its level hands over with the flag set. */
    private void winThroughLevelComplete(Runnable setFlag, Class<?> next) throws Exception {
        setFlag.run();
        midlet.LevelCom();
        waitFor(LevelCompleteCanvas.class);
        press(FIRE);
        waitFor(next);
    }

    /** Starts again and opens a level from level select, which only an unlocked level does. */
    private void restartAndSelect(int level, Class<?> screen) throws Exception {
        midlet = Emulator.restart();
        waitFor(MenuCanvas.class);
        // The screen unlocks levels as it paints.
        Emulator.open(midlet::Level, LevelSelectScreen.class);
        for (int i = 1; i < level; i++) {
            press(RIGHT);
        }
        press(FIRE);
        waitFor(screen);
    }

    @Test
    public void progressAndSoundOffAreBothReadBackOnANewStart() throws Exception {
        winThroughLevelComplete(() -> GameScreen.gameEnded = 1, SniperGameCanvas.class);
        midlet.soundscreen();
        waitFor(SoundScreen.class);
        press(DOWN);
        press(FIRE);
        waitFor(MenuCanvas.class);

        restartAndSelect(2, SniperGameCanvas.class);
        assertEquals(2, midlet.highestLevel);
        assertFalse(midlet.sound1);
    }

    @Test
    public void replayingLevelOneKeepsLevelThreeOpenOnANewStart() throws Exception {
        winThroughLevelComplete(() -> SniperGameCanvas.resultState = 2, GameCanvas.class);
        winThroughLevelComplete(() -> GameScreen.gameEnded = 1, SniperGameCanvas.class);

        restartAndSelect(3, GameCanvas.class);
    }

    @Test
    public void levelMusicAndShotReachThePlayerOnlyWithSoundOn() throws Exception {
        Emulator.open(midlet::Level1, GameScreen.class);
        assertTrue(waitUntil(() -> get(midlet, "bgPlayer") != null));
        assertNotNull("decoded onto a line", get(get(midlet, "bgPlayer"), "clip"));
        press(FIRE);
        assertTrue(waitUntil(() -> get(midlet, "gunPlayer") != null));
        assertNotNull(get(get(midlet, "gunPlayer"), "clip"));

        midlet.startMenu();
        waitFor(MenuCanvas.class);
        midlet.setSound1(false);
        Emulator.open(midlet::Level1, GameScreen.class);
        press(FIRE);
        Emulator.sleep(300);
        assertNull(get(midlet, "bgPlayer"));
        assertNull(get(midlet, "gunPlayer"));
    }
}
