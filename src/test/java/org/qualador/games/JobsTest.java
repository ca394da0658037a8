/*
 * Each test starts from the menu that startGame leaves, drives it with taps and frames, and
 * sometimes sets screen fields or places bullets, orbs and enemies by hand to force an event in
 * the next frame. It then checks the screen's fields, the text drawn that frame, and the calls
 * made on the mocked music, sounds and ad toggle.
 */
package org.qualador.games;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.qualador.games.util.InstancePool;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

/**
 * One test for each job in shared/JOBS.md, in its order.
 */
public class JobsTest extends GameTest {

	@Test
	public void startShowsTheMenuAndChainsTheMainTrackAfterTheIntro() {
		// After the first frame only the intro has played; the main track starts from the intro's
		// completion listener, which introEnds fires by hand.
		frames(1);
		assertEquals(MENU, (int) get("state"));
		assertTrue(text(), text().contains("TURBO SHOOTER") && text().contains("TAP TO START")
				&& text().contains("SOUND: ON"));
		assertFalse(player().shadows.isEmpty());
		verify(music("intro")).play();
		verify(music("main"), never()).play();
		introEnds();
		verify(music("main")).setLooping(true);
		verify(music("main")).play();
	}

	@Test
	public void soundToggleSilencesEverythingAndRestartsTheIntro() {
		// This tap lands on the sound checkbox: both tracks stop, and when the intro ends the main
		// track stays silent.
		tap(20, 30);
		assertTrue(text(), text().contains("SOUND: OFF"));
		verify(music("intro")).stop();
		verify(music("main")).stop();
		introEnds();
		verify(music("main"), never()).play();

		tap(20, 30);
		assertTrue(text(), text().contains("SOUND: ON"));
		// Two plays: one at start, one when sound is switched back on.
		verify(music("intro"), times(2)).play();

		// The third tap switches sound off again before play, so no shot or orb sound may play.
		tap(20, 30);
		startPlay();
		assertEquals(GAME, (int) get("state"));
		verify(sound("orb-collect"), never()).play();
		verify(sound("shot"), never()).play();
	}

	@Test
	public void tapAwayFromTheCheckboxStartsWaveOne() {
		Array<Orb> orbs = get("orbs");
		// The orb is added first, to check that starting a wave clears leftover orbs.
		orbs.add(new Orb());
		tap(500, 300);
		assertEquals(TRANSITION, (int) get("state"));
		assertEquals(0, orbs.size);
		ParticleEmitter explosion = ((ParticleEffect) get("playerExplosion")).getEmitters().first();
		// Half a pixel of slack, because hold casts the tap point to int.
		assertEquals(500, explosion.getX(), 0.5f);
		assertEquals(300, explosion.getY(), 0.5f);

		// 94 frames in, the banner shows and the ship is still high; by frame 200 it has come down
		// below y 25.
		frames(94);
		assertTrue(text(), text().contains("WAVE 1, GET READY!"));
		assertTrue(player().y > 150);
		frames(PI_SECONDS - 94);
		assertEquals(GAME, (int) get("state"));
		assertTrue(player().y < 25);
	}

	@Test
	public void heldMouseSteersAndTheShipFiresByItself() {
		startPlay();
		verify(sound("shot"), atLeastOnce()).play();
		assertTrue(text(), text().contains("000000000"));

		hold(100, 50);
		set("lastShadowTime", 0L);
		frames(1);
		assertEquals(20, player().shadows.peek().z, 0);
		frames(40);
		// Held at x 100, the ship's x settles within 12 px of 50 after 40 frames.
		assertEquals(50, player().x, 12);

		Array<Vector3> bullets = get("bullets");
		bullets.clear();
		// 130 ms since the last shot: past rapid fire's 70 ms, short of the plain 200 ms.
		set("lastBulletTime", System.nanoTime() - 130000000L);
		frames(1);
		assertEquals(0, bullets.size);
		player().hasRapidFire = true;
		set("lastBulletTime", System.nanoTime() - 130000000L);
		frames(1);
		assertEquals(1, bullets.size);
		player().hasTripleFire = true;
		player().hasRapidFire = false;
		set("lastBulletTime", 0L);
		frames(1);
		// Four bullets: the one rapid-fire shot from the frame before plus three from triple fire,
		// since the array is not cleared between.
		assertEquals(4, bullets.size);
	}

	@Test
	public void orbsAreDrawnInAndCollectedUntilTheWaveEnds() {
		startPlay();
		Array<Orb> orbs = get("orbs");
		orbs.clear();
		Orb near = new Orb();
		// Orb 100 px right of and 90 px above the ship's center; after one frame its x has dropped
		// by 400/60, about 6.67 px.
		near.x = player().centerX() + 100;
		near.y = player().centerY() + 90;
		orbs.add(near);
		frames(1);
		assertEquals(player().centerX() + 100 - 400 / 60f, near.x, 0.01f);

		Array<Enemy> enemies = get("enemies");
		enemies.clear();
		Enemy enemy = new Enemy();
		// The bullet's z is its heading: PI/2 points up, from (400, 300) into the enemy at (400,
		// 310).
		enemy.set(400, 310, 20);
		enemies.add(enemy);
		((Array<Vector3>) get("bullets")).add(new Vector3(400, 300, MathUtils.PI / 2));
		frames(1);
		assertFalse(enemies.contains(enemy, true));
		assertEquals(1, (int) get("points"));
		assertTrue(text(), text().contains("+1"));

		set("orbsCollected", 5);
		near.setPosition(player().centerX(), player().centerY() + 40);
		frames(1);
		assertEquals(6, (int) get("orbsCollected"));
		assertEquals(3, (int) get("points"));
		assertTrue(text(), text().contains("+2"));
		assertEquals(GAME, (int) get("state"));

		// The seventh orb ends wave 1: the state turns to TRANSITION that frame and the next
		// wave's banner is drawn the frame after.
		Orb last = new Orb();
		last.setPosition(player().centerX(), player().centerY() + 40);
		orbs.add(last);
		frames(1);
		assertEquals(TRANSITION, (int) get("state"));
		frames(1);
		assertTrue(text(), text().contains("WAVE 2, GET READY!"));
	}

	@Test
	public void powerupsFallAndAreCollectedByFlyingOrShooting() {
		startPlay();
		set("points", 10);
		frames(1);
		Array<Vector3> powerups = get("powerups");
		assertEquals(1, powerups.size);
		assertTrue(text(), text().contains("S"));

		// Moved onto the ship but keeping z, the powerup's type.
		powerups.first().set(player().centerX(), player().centerY() + 5, powerups.first().z);
		frames(1);
		assertEquals(1, player().shield);
		assertEquals(11, (int) get("points"));
		assertTrue(text(), text().contains("SHIELD!"));

		// z 2 is the triple-fire type; a bullet 8 px below it collects it just as flying into it
		// does.
		powerups.add(new Vector3(400, 300, 2));
		((Array<Vector3>) get("bullets")).add(new Vector3(400, 292, MathUtils.PI / 2));
		frames(1);
		assertEquals(0, powerups.size);
		assertTrue(player().hasTripleFire);
		assertTrue(text(), text().contains("TRIPLE\n SHOT!"));
	}

	@Test
	public void lastLifeLostShowsGameOverThenTheMenuAfresh() {
		startPlay();
		player().lives = 1;
		set("points", 42);
		((Array<Vector3>) get("enemyBullets")).add(
				new Vector3(player().centerX(), player().centerY() + 5, MathUtils.PI / 2));
		frames(1);
		assertEquals(DEATH, (int) get("state"));
		frames(1);
		// Wave and score are drawn zero-padded to 4 and 9 digits.
		assertTrue(text(), text().contains("GAME OVER") && text().contains("WAVE 0001")
				&& text().contains("000000042"));

		// After the game-over screen the menu comes back with lives, points and wave reset, the
		// intro played a second time, and ads shown.
		frames(PI_SECONDS);
		assertEquals(MENU, (int) get("state"));
		verify(music("intro"), times(2)).play();
		assertEquals(3, player().lives);
		assertEquals(0, (int) get("points"));
		assertEquals(1, (int) get("wave"));
		verify(showAds).toggle(true);
	}

	@Test
	public void bossWaveEndsWhenItsChildrenAreGone() {
		startPlay();
		set("orbsCollected", 7);
		frames(1 + PI_SECONDS);
		assertEquals(2, (int) get("wave"));
		Array<Enemy> enemies = get("enemies");
		assertEquals(Boss.NUM_CHILDREN, enemies.size);
		for (Enemy child : enemies)
			assertTrue(child.isBossChild && child.x != -1337f);
		assertEquals(0, ((Array<Orb>) get("orbs")).size);

		// Removing every child ends the boss wave on the next frame: wave 3 begins with a
		// transition.
		enemies.clear();
		frames(1);
		assertEquals(3, (int) get("wave"));
		assertEquals(TRANSITION, (int) get("state"));
	}

	@Test
	public void adsHideWhenPlayStartsAndShowWhenTheWaveEnds() {
		startPlay();
		set("orbsCollected", 7);
		frames(1);
		// Ads go off when play starts and on again when the wave ends, in that order.
		InOrder order = inOrder(showAds);
		order.verify(showAds).toggle(false);
		order.verify(showAds).toggle(true);
	}

	@Test
	public void quitDisposesTheScreenRenderersAndFont() {
		// Taken before dispose, to show that dispose swaps in new pools.
		InstancePool<Vector3> pool = Pools.vector3();
		// Earlier GL calls are cleared so only calls made by dispose are counted.
		clearInvocations(gl);
		game.dispose();
		for (Sound effect : sounds.values())
			verify(effect).dispose();
		for (Music track : music.values())
			verify(track).dispose();
		verify(font).dispose();
		verify(gl, times(3)).glDeleteTexture(anyInt());
		verify(gl, times(2)).glDeleteProgram(anyInt());
		assertNotSame(pool, Pools.vector3());
	}

	private void introEnds() {
		ArgumentCaptor<Music.OnCompletionListener> chain = ArgumentCaptor.forClass(Music.OnCompletionListener.class);
		// Captures the listener set on the intro and runs it as though the track had just ended.
		verify(music("intro")).setOnCompletionListener(chain.capture());
		chain.getValue().onCompletion(music("intro"));
	}
}
