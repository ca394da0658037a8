/*
 * Calls GameScreen's private methods directly through call, or sets one field and runs a single
 * frame, so each rule can be checked on its own. Most tests first reach play with startPlay; the
 * boss and enemy tests build what they need without it, reading child positions after one draw or
 * popping spawned enemies one at a time.
 */
package org.qualador.games;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

/**
 * The rules the jobs rest on, through the screen's own methods.
 */
public class RulesTest extends GameTest {

	@Test
	public void powerupOfferedFollowsShieldThenTripleThenRapid() {
		startPlay();
		// With no shield, 60 points brings type 3; with shield 5, 40 points brings 2 and 30 brings
		// 1; 15 points brings nothing, and neither do 60 points with triple and rapid fire both
		// held.
		assertEquals(3, offered(60, 0, false, false));
		assertEquals(2, offered(40, 5, false, false));
		assertEquals(1, offered(30, 5, false, false));
		assertEquals(0, offered(60, 5, true, true));
		assertEquals(0, offered(15, 0, false, false));
	}

	@Test
	public void hitTakesShieldsThenLivesAndNothingWhileRespawning() {
		startPlay();
		Player player = player();
		Array<Annotation> annotations = get("annotations");
		// Each hit with shield left costs one shield point and no life; only the hit that empties
		// the shield adds the SHIELD DOWN! note, and both hits play the damage sound.
		player.shield = 2;
		assertTrue(call("playerHit"));
		assertEquals(1, player.shield);
		assertEquals(0, annotations.size);
		assertTrue(call("playerHit"));
		assertEquals("SHIELD DOWN!", annotations.peek().text);
		verify(sound("sfx_sounds_damage1"), times(2)).play();
		assertEquals(3, player.lives);

		player.hasRapidFire = true;
		// With no shield, a hit costs a life, drops rapid fire and sets a respawn of 120 frames, 2
		// s at 60 fps.
		assertTrue(call("playerHit"));
		assertEquals("SHIP DESTROYED!!!", annotations.peek().text);
		verify(sound("explosion")).play();
		assertEquals(2, player.lives);
		assertFalse(player.hasRapidFire);
		assertEquals(120, player.respawnTime);

		// While respawning, a hit returns false, leaves the lives alone and does not end the game.
		assertFalse(call("playerHit"));
		assertEquals(2, player.lives);
		assertEquals(GAME, (int) get("state"));
	}

	@Test
	public void bossPatternAndChildGunsFollowTheWave() {
		// Child 0's first position tells the pattern apart: razor, sine, kami, infinity.
		float[] firstX = {550f, 72.22222f, 42.22222f, 700f};
		// Waves 2, 4, 6 and 8 each give child 0 a different first x.
		for (int i = 0; i < 4; i++) {
			Enemy child = bossChild(2 + 2 * i);
			assertEquals("wave " + (2 + 2 * i), firstX[i], child.x, 0.01f);
		}
		assertEquals(-1337f, bossChild(3).x, 0);

		// Child guns start at wave 6, and aimed guns at wave 10.
		assertFalse(bossChild(4).hasGun);
		assertTrue(bossChild(6).hasGun);
		assertFalse(bossChild(6).isTargeting);
		assertTrue(bossChild(10).isTargeting);
	}

	@Test
	public void rocksComeFromWaveThreeAndSplitOnLaterWaves() {
		startPlay();
		Array<Rock> rocks = get("rocks");
		assertEquals(0, rocks.size);
		set("wave", 3);
		set("lastRockSpawnTime", System.nanoTime() - 1100000000L);
		frames(1);
		assertEquals(1, rocks.size);
		set("wave", 9);
		set("lastRockSpawnTime", 0L);
		frames(1);
		assertEquals(1, rocks.size);

		rocks.clear();
		Rock big = new Rock();
		// A size-80 rock does not split on wave 3; on wave 5 it splits into two of size 40, and a
		// size-40 rock does not split again.
		big.init(80);
		set("wave", 3);
		call("spawnSmallerRocks", big);
		assertEquals(0, rocks.size);
		set("wave", 5);
		call("spawnSmallerRocks", big);
		assertEquals(2, rocks.size);
		assertEquals(40, rocks.first().getScaleX(), 0);
		call("spawnSmallerRocks", rocks.first());
		assertEquals(2, rocks.size);
	}

	@Test
	public void enemyTypesAndFormationsFollowTheWave() {
		Array<Enemy> enemies = get("enemies");
		// The highest type each wave may bring: plain, waving, gun, aimed gun.
		int[][] highestType = {{2, 0}, {5, 1}, {8, 2}, {12, 4}};
		// 60 spawns per wave give a fair look at the highest type that wave allows; the seed keeps
		// the draws the same each run.
		for (int[] waveType : highestType) {
			set("wave", waveType[0]);
			int highest = 0;
			for (int i = 0; i < 60; i++) {
				call("spawnSingleEnemy");
				Enemy enemy = enemies.pop();
				// Ranks run plain 0, waving 1, gun 2, aimed 4, so a spawned enemy counts as the
				// highest flag it has.
				highest = Math.max(highest, enemy.isTargeting ? 4 : enemy.hasGun ? 2 : enemy.isWaving ? 1 : 0);
			}
			assertEquals("wave " + waveType[0], waveType[1], highest);
		}

		set("wave", 3);
		call("spawnEnemy");
		assertEquals(0, enemies.size);
		set("wave", 9);
		call("spawnEnemy");
		assertEquals(5, enemies.size);
		assertEquals(enemies.first().x, enemies.peek().x, 0);
		enemies.clear();
		set("wave", 13);
		call("spawnEnemy");
		assertEquals(10, enemies.size);
	}

	private int offered(int points, int shield, boolean triple, boolean rapid) {
		Array<Vector3> powerups = get("powerups");
		powerups.clear();
		set("points", points);
		player().shield = shield;
		player().hasTripleFire = triple;
		player().hasRapidFire = rapid;
		// One frame with the given points, shield and weapons; the result is the first powerup's
		// type z, or 0 if none appeared.
		frames(1);
		return powerups.size == 0 ? 0 : (int) powerups.first().z;
	}

	/** Child 0 of a boss spawned for the wave, after the boss's first draw. */
	private Enemy bossChild(int wave) {
		Boss boss = new Boss();
		Array<Enemy> children = new Array<>();
		boss.init(children, wave);
		// The boss draws inside a begin/end pair, as ShapeRenderer needs; the children get their
		// first positions during this draw.
		game.shapeRenderer.begin(ShapeType.Filled);
		boss.draw(game, player(), children, wave);
		game.shapeRenderer.end();
		return children.first();
	}
}
