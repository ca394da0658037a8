/*
 * Runs a vertical shooter as a libGDX Screen. render dispatches each frame on the state field to a
 * menu, a wave-intro transition, play, or a game-over screen, and each of those switches state
 * itself when its timer or win/lose condition fires. Entities live in libGDX Arrays of pooled
 * objects that are borrowed from and returned to Pools. Many of them are bare Vector3s whose z
 * carries an angle, a type code, a brightness or a lifetime. The shared transitionTime clock
 * drives the menu, transition and death animations and is reset on each switch, and all audio goes
 * through the play overloads so the soundEnabled toggle silences everything.
 */
package org.qualador.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;
import java.util.Locale;

/**
 * Implements Screen, but only render and dispose do work. resize, show, hide, pause and resume are
 * empty, so the fixed 800x480 camera set up in the constructor is never adjusted afterwards.
 */
public class GameScreen implements Screen {
	/**
	 * Virtual world size in camera units. All positions, spawn points and clamps use these units,
	 * and touch input is unprojected into them.
	 */
	static final int scr_width = 800;
	static final int scr_height = 480;
	/**
	 * Kept as characters so the menu can draw each letter with its own colour and vertical bob.
	 */
	private static final char[] tapToStart = "TAP TO START".toCharArray();
	/**
	 * Values of state, checked in render. The menu goes to transition on a tap, transition goes to
	 * game after totalTransitionTime, game goes to transition at wave end or to death when lives
	 * run out, and death goes back to menu.
	 */
	private static final int STATE_MENU = 0;
	private static final int STATE_TRANSITION = 1;
	private static final int STATE_DEATH = 2;
	private static final int STATE_GAME = 3;
	/**
	 * Sound checkbox geometry in world units. The menu's tap area extends 6 sizes wide and 3 sizes
	 * high from the origin (x below 188.8, y below 110.4), so the label is tappable too.
	 */
	private static final float checkboxX = 16;
	private static final float checkboxY = 24;
	private static final float checkboxSize = 28.8f;
	private static final float checkboxLineWidth = 3;
	/**
	 * Powerup type codes, stored in a powerup Vector3's z and compared against it with float
	 * equality.
	 */
	private static final int powerup_rapid_fire = 1;
	private static final int powerup_triple_fire = 2;
	private static final int powerup_shield = 3;
	private final TurboShooter game;
	private boolean soundEnabled = true;
	private int state = STATE_MENU;
	private OrthographicCamera camera;
	/**
	 * Scratch vector reused every frame for screen-to-world touch conversion.
	 */
	private Vector3 touchPos;
	private Player player;
	/**
	 * Nanosecond timestamp of the last player volley, compared against a 70 ms or 200 ms gap
	 * depending on rapid fire.
	 */
	private long lastBulletTime;
	// sounds
	private Sound playerShootSound;
	private Sound orbHitSound;
	private Sound orbCollectSound;
	private Sound enemyHitSound;
	private Sound playerHitSound;
	private Sound powerupCollectSound;
	private Sound shieldHitSound;
	private Music gameIntroMusic;
	private Music gameMainMusic;
	// entities
	private Array<Orb> orbs;
	private Array<Rock> rocks;
	private Array<Enemy> enemies;
	/**
	 * Player bullets: x and y are the position and z is the travel angle in radians (pi/2 is
	 * straight up).
	 */
	private Array<Vector3> bullets;
	/**
	 * Enemy bullets: movement subtracts along the angle in z, so pi/2 travels straight down.
	 */
	private Array<Vector3> enemyBullets;
	private Boss boss;
	/**
	 * Each powerup is an x, y position with a type code in z.
	 */
	private Array<Vector3> powerups;
	private Array<Annotation> annotations;
	/**
	 * Background stars: z is the brightness in [0, 1), used as the grey level.
	 */
	private Array<Vector3> stars;
	// particles
	private ParticleEffect playerExplosion;
	private ParticleEffect enemyExplosion;
	private ParticleEffect rockExplosion;
	// stats
	private int wave;
	/**
	 * Spawn timestamps from TimeUtils.nanoTime, each compared against a fixed or wave-dependent
	 * interval.
	 */
	private long lastOrbSpawnTime;
	private long lastRockSpawnTime;
	private long lastEnemySpawnTime;
	private int points;
	/**
	 * Orbs collected in the current wave. Reaching orbTarget ends a non-boss wave.
	 */
	private int orbsCollected;
	/**
	 * Seconds elapsed in the current menu, transition or death phase, reset to zero on each state
	 * switch. It also serves as the phase of the sine animations.
	 */
	private float transitionTime;
	/**
	 * Length of the transition and death phases in seconds. Because it is pi, sin(transitionTime)
	 * rises from 0 to 1 and back to 0 over one transition, which the rise-and-fall animations rely
	 * on.
	 */
	private float totalTransitionTime = MathUtils.PI;
	/**
	 * Timestamp of the last player trail sample. A new sample is added at most every 50 ms
	 * (50,000,000 ns).
	 */
	private long lastShadowTime;

	/**
	 * Loads all audio and particle assets from internal files and places the player centred at the
	 * bottom. It then seeds the stars, starts the intro music and resets the run stats, leaving
	 * state at the menu.
	 */
	GameScreen(final TurboShooter game) {
		this.game = game;
		this.camera = new OrthographicCamera();
		camera.setToOrtho(false, scr_width, scr_height);
		this.touchPos = new Vector3();

		this.player = new Player();
		this.player.shadows = new Array<Vector3>();
		this.player.width = 100;
		this.player.height = 40;
		// Centres the 100-wide ship: 400 - 50 = 350.
		this.player.x = scr_width / 2 - this.player.width / 2;
		this.player.y = 20;

		this.playerShootSound = Gdx.audio
				.newSound(Gdx.files.internal("sounds/shot.ogg"));
		this.orbHitSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/zipclick.ogg"));
		this.orbCollectSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/orb-collect.ogg"));
		this.enemyHitSound = Gdx.audio
				.newSound(Gdx.files.internal("sounds/pop.ogg"));
		this.playerHitSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/explosion.ogg"));
		this.powerupCollectSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/sfx_sounds_powerup2.ogg"));
		this.shieldHitSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/sfx_sounds_damage1.ogg"));
		this.gameIntroMusic = Gdx.audio.newMusic(Gdx.files
				.internal("music/intro.mp3"));
		gameIntroMusic.setVolume(0.3f);
		this.gameMainMusic = Gdx.audio.newMusic(Gdx.files
				.internal("music/main.mp3"));
		gameMainMusic.setLooping(true);
		gameMainMusic.setVolume(0.3f);
		// The intro plays once and then hands over to the looping main track. Going through play
		// checks the sound toggle at the moment the intro finishes.
		gameIntroMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				play(gameMainMusic);
			}
		});
		play(gameIntroMusic);

		this.orbs = new Array<Orb>();
		this.rocks = new Array<Rock>();
		this.enemies = new Array<Enemy>();
		this.bullets = new Array<Vector3>();
		this.enemyBullets = new Array<Vector3>();
		this.boss = new Boss();
		this.powerups = new Array<Vector3>();
		this.annotations = new Array<Annotation>();
		this.stars = new Array<Vector3>();
		// 300 stars scattered over the screen, each with a random brightness.
		for (int i = 0; i < 300; i++) {
			stars.add(new Vector3((float) Math.random() * scr_width,
					(float) Math.random() * scr_height, (float) Math.random()));
		}

		this.playerExplosion = new ParticleEffect();
		this.playerExplosion.load(
				Gdx.files.internal("explosion-player"),
				Gdx.files.internal(""));
		this.enemyExplosion = new ParticleEffect();
		this.enemyExplosion.load(Gdx.files.internal("explosion-enemy"),
				Gdx.files.internal(""));
		this.rockExplosion = new ParticleEffect();
		this.rockExplosion.load(Gdx.files.internal("explosion-rock"),
				Gdx.files.internal(""));

		// The same stats are reset after each game over, so a fresh screen and a restarted run
		// start identically.
		initFirstWave();
	}

	/**
	 * Resets the per-run stats: 3 lives, no powerups or shield, wave 1 and no boss. Entity lists
	 * are not cleared here; the menu tap clears them before play begins.
	 */
	private void initFirstWave() {
		this.player.lives = 3;
		this.player.hasRapidFire = false;
		this.player.hasTripleFire = false;
		this.player.respawnTime = 0;
		this.player.shield = 0;
		this.points = 0;
		this.orbsCollected = 0;
		this.wave = 1;
		this.boss.isActive = false;
		this.transitionTime = 0;
	}

	/**
	 * Per-frame entry point. It clears to black and enables alpha blending so faded fonts and
	 * colours show, then draws exactly one state's screen. Each state method begins and ends its
	 * own shapeRenderer and batch passes.
	 */
	@Override
	public void render(float delta) {
		// clear the screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		game.shapeRenderer.setProjectionMatrix(camera.combined);

		if (state == STATE_MENU)
			renderMenu(delta);
		else if (state == STATE_GAME)
			renderGame(delta);
		else if (state == STATE_DEATH)
			renderDeath(delta);
		else if (state == STATE_TRANSITION)
			renderTransition(delta);

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	/**
	 * Animates the title screen with the ship parked at the bottom centre and handles at most one
	 * tap per frame. A tap inside the checkbox area toggles sound. A tap anywhere else returns all
	 * entities to their pools, fires the player explosion at the touch point and starts the wave
	 * transition.
	 */
	private void renderMenu(float delta) {
		transitionTime += delta;

		// Unprojects from screen pixels (y down) into camera units (y up), so the hit test
		// compares world coordinates.
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		if (Gdx.input.justTouched()) {
			// the touch area covers the checkbox and its label
			if (touchPos.x < checkboxX + 6 * checkboxSize
					&& touchPos.y < checkboxY + 3 * checkboxSize) {
				soundEnabled = !soundEnabled;
				// soundEnabled is already true here, so the intro is started directly. Turning
				// sound off stops both tracks because either one may be playing.
				if (soundEnabled) {
					gameIntroMusic.play();
				} else {
					gameIntroMusic.stop();
					gameMainMusic.stop();
				}
			} else {
				// switch to transition
				Pools.vector3().recycleAll(bullets);
				Pools.orb().recycleAll(orbs);
				Pools.rock().recycleAll(rocks);
				Pools.enemy().recycleAll(enemies);
				Pools.vector3().recycleAll(enemyBullets);
				Pools.annotation().recycleAll(annotations);
				// The explosion keeps animating through the transition, which draws
				// playerExplosion every frame.
				playerExplosion.start();
				playerExplosion.setPosition(touchPos.x, touchPos.y);
				play(orbCollectSound);
				state = STATE_TRANSITION;
				transitionTime = 0;
			}
		}

		game.shapeRenderer.begin(ShapeType.Filled);
		for (Vector3 star : stars) {
			game.shapeRenderer.setColor(star.z, star.z, star.z, 1);
			// The star radius is its y modulo 3, so stars flicker between 0 and 3 units as they
			// fall at 100 units per second.
			game.shapeRenderer.circle(star.x, star.y, star.y % 3);
			star.y -= 100 * Gdx.graphics.getDeltaTime();
			// A star that drops below the bottom is reused just above the top, with a fresh x and
			// brightness.
			if (star.y < 0) {
				star.x = (float) Math.random() * scr_width;
				star.y = (float) Math.random() * 7f + scr_height;
				star.z = (float) Math.random();
			}
		}
		player.x = scr_width / 2 - player.width * 0.5f;
		player.y = 20;
		player.draw(game);
		// Adds a trail sample at the ship's position every 50 ms. The sample's z starts at
		// Player.shadow_lifespan.
		if (TimeUtils.nanoTime() - lastShadowTime > 50000000) {
			Vector3 shadow = Pools.vector3().borrow();
			shadow.x = player.x;
			shadow.y = player.y;
			shadow.z = Player.shadow_lifespan;
			player.shadows.add(shadow);
			lastShadowTime = TimeUtils.nanoTime();
		}

		game.shapeRenderer.setColor(Color.BLUE);
		game.shapeRenderer.rect(checkboxX, checkboxY, checkboxSize,
				checkboxSize);
		// When sound is on, the interior is a filled gradient; when off, it is black. Either way a
		// 3-unit blue border remains.
		if (soundEnabled) {
			game.shapeRenderer.rect(checkboxX + checkboxLineWidth, checkboxY
					+ checkboxLineWidth, checkboxSize - 2 * checkboxLineWidth,
					checkboxSize - 2 * checkboxLineWidth, Color.RED,
					Color.YELLOW, Color.RED, Color.GOLD);
		} else {
			game.shapeRenderer.setColor(Color.BLACK);
			game.shapeRenderer.rect(checkboxX + checkboxLineWidth, checkboxY
					+ checkboxLineWidth, checkboxSize - 2 * checkboxLineWidth,
					checkboxSize - 2 * checkboxLineWidth);
		}
		game.shapeRenderer.end();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, "TURBO SHOOTER", scr_width / 2 - 124,
				scr_height / 2 + 96);
		for (int i = 0; i < tapToStart.length; i++) {
			// Each letter's phase is offset by its index, so the tint and the 10-unit vertical bob
			// ripple across the text. Letters are spaced 20 units apart.
			game.font.setColor(1 - (float) Math.sin(transitionTime * 8 + i), 1,
					1 - (float) Math.sin(transitionTime * 8 + i), 1);
			game.font.draw(
					game.batch,
					Character.toString(tapToStart[i]),
					scr_width / 2 - 120 + 20 * i,
					scr_height / 2 - 24
							+ 10
							* (float) Math.sin(4 * transitionTime + i));
		}
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, soundEnabled ? "SOUND: ON" : "SOUND: OFF",
				checkboxX + 36, checkboxY + checkboxSize);
		game.batch.end();
	}

	/**
	 * Shows the wave number for totalTransitionTime seconds while the ship slides back to centre
	 * and rises and falls. It then switches to play.
	 */
	private void renderTransition(float delta) {
		transitionTime += delta;
		game.shapeRenderer.begin(ShapeType.Filled);
		for (Vector3 star : stars) {
			game.shapeRenderer.setColor(star.z, star.z, star.z, 1);
			game.shapeRenderer.circle(star.x, star.y, star.y % 3);
			// Star speed follows sin(transitionTime), so stars speed up and slow down with the
			// ship's rise. The step is per frame, not scaled by delta, and is at most 7 * pi,
			// about 22 units.
			star.y -= 7 * totalTransitionTime * Math.sin(transitionTime);
			if (star.y < 0) {
				star.x = (float) Math.random() * scr_width;
				star.y = (float) Math.random() * 7f + scr_height;
				star.z = (float) Math.random();
			}
		}
		// Slides the ship toward the centre at 200 units per second and stops within 5 units, so
		// it does not jitter around the target.
		if (Math.abs(scr_width / 2 - player.width / 2 - player.x) > 5) {
			player.x += (scr_width / 2 - player.width / 2 > player.x ? 1 : -1)
					* 200
					* Gdx.graphics.getDeltaTime();
		}
		// The ship rises from y 20 to about 177 (20 + 50 * pi) at the midpoint and returns to 20
		// as the sine goes back to 0.
		player.y = 20 + 50 * totalTransitionTime
				* (float) Math.sin(transitionTime);
		player.draw(game);
		if (TimeUtils.nanoTime() - lastShadowTime > 50000000) {
			Vector3 shadow = Pools.vector3().borrow();
			shadow.x = player.x;
			shadow.y = player.y;
			shadow.z = Player.shadow_lifespan;
			player.shadows.add(shadow);
			lastShadowTime = TimeUtils.nanoTime();
		}

		game.shapeRenderer.end();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, String.format(Locale.US, "%09d", points),
				20, scr_height - 20);
		playerExplosion.draw(game.batch, delta);
		enemyExplosion.draw(game.batch, delta);
		rockExplosion.draw(game.batch, delta);
		char[] text = String.format(Locale.US, "WAVE %d, GET READY!", wave)
				.toCharArray();
		for (int i = 0; i < text.length; i++) {
			game.font.setColor(1 - (float) Math.sin(8 * transitionTime + i),
					1 - (float) Math.sin(8 * transitionTime + i), 1, 1);
			// Text y starts at 510, above the 480-unit screen, and dips to about 296 (510 * 0.58)
			// at the midpoint before leaving upward again. Each letter also bobs by up to 10
			// units.
			game.font.draw(
					game.batch,
					Character.toString(text[i]),
					scr_width / 2 - 180 + 20 * i,
					510
							* (1 - 0.42f * (float) Math.sin(transitionTime))
							+ 10
							* (float) Math.sin(4 * transitionTime + i));
		}
		game.batch.end();

		// A boss is spawned on every even wave (2, 4, 6 and so on), and only once play starts.
		// game.showAds.toggle(false) here is the reverse of the toggle(true) calls at wave end and
		// after game over.
		if (transitionTime > totalTransitionTime) {
			// end transition, start game
			transitionTime = 0;
			state = STATE_GAME;
			game.showAds.toggle(false);
			if (wave % 2 == 0)
				spawnBoss();
		}
	}

	/**
	 * Plays out the explosions started by playerHit and fades in the game-over, wave and score
	 * text over totalTransitionTime. Afterwards it returns to the menu, restarts the intro music
	 * and resets the stats.
	 */
	private void renderDeath(float delta) {
		transitionTime += delta;
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		playerExplosion.draw(game.batch, delta);
		enemyExplosion.draw(game.batch, delta);
		rockExplosion.draw(game.batch, delta);
		// Fade runs from 0 to about 1. For example, 1.57 s into the phase it is 0.5, so the text
		// is drawn at half intensity.
		float fade = transitionTime / totalTransitionTime;
		game.font.setColor(fade, 0, 0, 1);
		// 576 / 2 puts the title at y 288, which is 48 units above the wave line at 240.
		game.font.draw(game.batch, "GAME OVER", scr_width / 2 - 90, 576 / 2);
		game.font.setColor(0, 0, fade, 1);
		game.font.draw(game.batch, String.format(Locale.US, "WAVE %04d", wave),
				scr_width / 2 - 78, scr_height / 2);
		game.font.setColor(0, fade, 0, 1);
		game.font.draw(game.batch,
				String.format(Locale.US, "%09d", points),
				scr_width / 2 - 78, scr_height / 2 - 48);
		game.batch.end();

		game.shapeRenderer.begin(ShapeType.Filled);
		for (Vector3 star : stars) {
			game.shapeRenderer.setColor(star.z, star.z, star.z, 1);
			game.shapeRenderer.circle(star.x, star.y, star.y % 3);
			star.y -= 100 * Gdx.graphics.getDeltaTime();
			if (star.y < 0) {
				star.x = (float) Math.random() * scr_width;
				star.y = (float) Math.random() * 3f + scr_height;
				star.z = (float) Math.random();
			}
		}
		game.shapeRenderer.end();

		// Both tracks are stopped before the intro is replayed, so the main loop does not keep
		// playing over it.
		if (transitionTime > totalTransitionTime) {
			// end transition, back to menu
			state = STATE_MENU;
			gameIntroMusic.stop();
			gameMainMusic.stop();
			play(gameIntroMusic);
			initFirstWave();
			game.showAds.toggle(true);
		}
	}

	/**
	 * One frame of play, always in this order: draw everything, move the ship toward the touch,
	 * fire, then advance and collide bullets, enemy bullets, orbs, rocks, enemies and powerups,
	 * then draw text and annotations, and finally test for the end of the wave. Collisions with
	 * the ship go through playerHit, which can switch state to death mid-frame; the rest of the
	 * frame still runs.
	 */
	private void renderGame(float delta) {
		game.shapeRenderer.begin(ShapeType.Filled);
		// draw stars
		for (Vector3 star : stars) {
			game.shapeRenderer.setColor(star.z, star.z, star.z, 1);
			game.shapeRenderer.circle(star.x, star.y, star.y % 3);
			star.y -= 100 * Gdx.graphics.getDeltaTime();
			if (star.y < 0) {
				star.x = (float) Math.random() * scr_width;
				star.y = (float) Math.random() * 3f + scr_height;
				star.z = (float) Math.random();
			}
		}
		// draw player
		player.draw(game);
		// draw orbs
		for (Orb orb : orbs) {
			orb.draw(game);
		}
		// draw rocks
		for (Rock rock : rocks) {
			rock.draw(game);
		}
		// draw enemies
		for (Enemy enemy : enemies) {
			enemy.draw(game, player);
		}
		// draw enemy bullets
		for (Vector3 bullet : enemyBullets) {
			game.shapeRenderer.setColor(Color.RED);
			game.shapeRenderer.circle(bullet.x, bullet.y, 7);
			game.shapeRenderer.setColor(0, 1 - bullet.y / scr_height, 1, 1);
			game.shapeRenderer.circle(bullet.x, bullet.y, 6);
		}
		// draw boss
		if (boss.isActive) {
			boss.draw(game, player, enemies, wave);
		}
		// draw powerups
		for (Vector3 powerup : powerups) {
			// The pulse comes from the powerup's own y, so it oscillates as the powerup falls.
			// Five rings of radius 4 to 20 (plus the pulse) are drawn largest first, so smaller
			// rings sit on top.
			float pulse = (float) Math.sin(Math.toRadians(powerup.y * 3));
			for (int i = 5; i > 0; i--) {
				if (powerup.z == powerup_triple_fire)
					game.shapeRenderer.setColor(i / 5f, 1 - i / 5f, pulse, 1);
				else if (powerup.z == powerup_rapid_fire)
					game.shapeRenderer.setColor(pulse, i / 5f, 1 - i / 5f, 1);
				else if (powerup.z == powerup_shield)
					game.shapeRenderer.setColor(i / 5f, pulse, 1 - i / 5f, 1);
				game.shapeRenderer.circle(powerup.x, powerup.y, i * 4 + pulse);
			}
		}
		// draw bullets
		for (Vector3 bullet : bullets) {
			game.shapeRenderer.setColor(1, 1 - bullet.y / scr_height, 0, 1);
			// Bullets grow and shift from yellow to red as they climb: radius 3 at the bottom and
			// 13 at the top.
			game.shapeRenderer.circle(bullet.x, bullet.y, 3 + 10 * (bullet.y / scr_height));
		}
		// draw lives
		player.drawLives(game);
		// draw wave progress
		drawProgressIndicator(game);
		game.shapeRenderer.end();

		// input
		if ((Gdx.input.isTouched() || Gdx.input.justTouched())
				&& TimeUtils.nanoTime() - lastShadowTime > 50000000) {
			Vector3 shadow = Pools.vector3().borrow();
			shadow.x = player.x;
			shadow.y = player.y;
			shadow.z = Player.shadow_lifespan;
			player.shadows.add(shadow);
			lastShadowTime = TimeUtils.nanoTime();
		}
		if (Gdx.input.isTouched() || Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			// Moves the ship's centre toward the touch x at 700 units per second. The 5-unit dead
			// zone stops it oscillating around the target.
			if (Math.abs(touchPos.x - player.width / 2 - player.x) > 5) {
				player.x += (touchPos.x - player.width / 2 > player.x ? 1 : -1)
						* 700
						* Gdx.graphics.getDeltaTime();
			}
		}

		// Keeps the ship on screen. For the 40-high ship, y is held between 10 and 430.
		if (player.x < 0)
			player.x = 0;
		if (player.x > scr_width - player.width)
			player.x = scr_width - player.width;
		if (player.y < player.height * 0.25f)
			player.y = player.height * 0.25f;
		if (player.y > scr_height - player.height * 1.25f)
			player.y = scr_height - player.height * 1.25f;

		// spawn bullets check
		if ((TimeUtils.nanoTime() - lastBulletTime) > (player.hasRapidFire ? 70000000
				: 200000000)) {
			if (player.respawnTime <= 0) {
				play(playerShootSound);
				spawnBullet();
				lastBulletTime = TimeUtils.nanoTime();
			}
		}

		// respawnTime counts frames, not seconds. After a lost life, 120 gives 120 frames with no
		// firing, no pickups and no damage.
		if (player.respawnTime > 0)
			player.respawnTime--;

		// move bullets and check for collisions
		Iterator<Vector3> bulletIter = bullets.iterator();
		while (bulletIter.hasNext()) {
			Vector3 bullet = bulletIter.next();
			// Bullets travel 500 units per second along their angle and are dropped once they pass
			// the top of the screen.
			float distance = 500 * Gdx.graphics.getDeltaTime();
			bullet.x += distance * Math.cos(bullet.z);
			bullet.y += distance * Math.sin(bullet.z);
			if (bullet.y > scr_height) {
				bulletIter.remove();
				Pools.vector3().recycle(bullet);
				continue;
			}
			// A bullet can overlap several targets in one step. isRemoved ensures it is removed
			// from the list and recycled only once, while every target it overlaps is still
			// handled.
			boolean isRemoved = false;
			// check for orb-hit
			for (Orb orb : orbs) {
				if (orb.contains(bullet.x, bullet.y)) {
					if (!isRemoved) {
						bulletIter.remove();
						Pools.vector3().recycle(bullet);
						isRemoved = true;
					}
					play(orbHitSound, 1, 0.8f + (float) Math.random(), 0);
				}
			}
			// check for rock-hit
			Iterator<Rock> rockIter = rocks.iterator();
			while (rockIter.hasNext()) {
				Rock rock = rockIter.next();
				// A hit rock scores 1, explodes, shows a floating "+1" and may split through
				// spawnSmallerRocks.
				if (rock.contains(bullet.x, bullet.y)) {
					rockIter.remove();
					if (!isRemoved) {
						bulletIter.remove();
						Pools.vector3().recycle(bullet);
						isRemoved = true;
					}
					rockExplosion.start();
					rockExplosion.setPosition(rock.getX(), rock.getY());
					spawnAnnotation(rock.getX(), rock.getY(), "+1");
					points++;
					spawnSmallerRocks(rock);
					play(enemyHitSound, 1, 0.5f + 2 * (float) Math.random(), 0);
				}
			}
			// check for enemy-hit
			Iterator<Enemy> enemyIter = enemies.iterator();
			while (enemyIter.hasNext()) {
				Enemy enemy = enemyIter.next();
				if (enemy.contains(bullet.x, bullet.y)) {
					enemyIter.remove();
					if (!isRemoved) {
						bulletIter.remove();
						Pools.vector3().recycle(bullet);
						isRemoved = true;
					}
					enemyExplosion.start();
					enemyExplosion.setPosition(enemy.x, enemy.y);
					spawnAnnotation(enemy.x, enemy.y, "+1");
					points++;
					play(enemyHitSound, 1, 0.5f + 2 * (float) Math.random(), 0);
				}
			}
			// check for powerup-hit
			Iterator<Vector3> powerupIter = powerups.iterator();
			while (powerupIter.hasNext()) {
				Vector3 powerup = powerupIter.next();
				// A bullet within 23 units of a powerup collects it, just as if the ship had
				// touched it.
				if (dst2D(powerup, bullet) <= 23) {
					powerupIter.remove();
					powerupCollected(powerup);
					Pools.vector3().recycle(powerup);
					if (!isRemoved) {
						bulletIter.remove();
						Pools.vector3().recycle(bullet);
						isRemoved = true;
					}
				}
			}
		}

		// move enemy bullets and check for collisions
		Iterator<Vector3> enemyBulletIter = enemyBullets.iterator();
		while (enemyBulletIter.hasNext()) {
			Vector3 bullet = enemyBulletIter.next();
			float distance = 300 * Gdx.graphics.getDeltaTime();
			bullet.x -= distance * Math.cos(bullet.z);
			bullet.y -= distance * Math.sin(bullet.z);
			if (bullet.y < 0 || bullet.x < 0 || bullet.x > scr_width) {
				enemyBulletIter.remove();
				Pools.vector3().recycle(bullet);
			}
			// check for player-hit
			if (player.contains(bullet.x, bullet.y) && playerHit()) {
				enemyBulletIter.remove();
				Pools.vector3().recycle(bullet);
			}
		}

		// spawn orbs and move orbs
		if (TimeUtils.nanoTime() - lastOrbSpawnTime > 1000000000)
			spawnOrb();
		Iterator<Orb> orbIter = orbs.iterator();
		while (orbIter.hasNext()) {
			Orb orb = orbIter.next();
			// magnetize orb to player if player close enough
			if (Vector2.dst(orb.x, orb.y, player.centerX(),
					player.centerY()) < 144
					&& Math.abs(orb.x - player.centerX()) > 15) {
				if (orb.x < player.centerX()) {
					orb.x += 400 * Gdx.graphics.getDeltaTime();
				} else if (orb.x > player.centerX()) {
					orb.x -= 400 * Gdx.graphics.getDeltaTime();
				}
			}
			// move orbs downwards and remove if out of screen
			orb.y -= 400 * Gdx.graphics.getDeltaTime();
			// An orb is removed once it is 64 units below the screen. Otherwise it is collected
			// within twice its radius of the ship's centre, unless the ship is respawning; each
			// orb is worth 2 points and one step toward orbTarget.
			if (orb.y + 64 < 0) {
				orbIter.remove();
				Pools.orb().recycle(orb);
			} else if (player.respawnTime <= 0
					&& Vector2.dst(orb.x, orb.y, player.centerX(),
							player.centerY()) < 2 * orb.radius) {
				orbIter.remove();
				Pools.orb().recycle(orb);
				play(orbCollectSound);
				orbsCollected++;
				this.points += 2;
				spawnAnnotation(orb.x, orb.y, "+2");
			}
		}

		// spawn rocks and move rocks
		if (wave != 9 && wave != 13) {
			if (wave == 3
					&& TimeUtils.nanoTime() - lastRockSpawnTime > 1000000000) {
				spawnRock();
			} else if (wave > 1
					&& TimeUtils.nanoTime() - lastRockSpawnTime > (4000000000L / (wave / 3 + 1))) {
				spawnRock();
			}
		}

		Iterator<Rock> rockIter = rocks.iterator();
		while (rockIter.hasNext()) {
			Rock rock = rockIter.next();
			// move rocks downwards and remove if out of screen
			rock.setPosition(
					rock.getX() + rock.deltaX,
					rock.getY() - rock.deltaY *
					200 * Gdx.graphics.getDeltaTime());
			if (rock.getY() + 64 < 0) {
				rockIter.remove();
				Pools.rock().recycle(rock);
			} else if (Vector2.dst(
					rock.getX(),
					rock.getY(),
					player.centerX(),
					player.centerY()) < (rock.getScaleX() + player.width) * 0.5f
					&& playerHit()) {
				rockIter.remove();
				Pools.rock().recycle(rock);
				rockExplosion.start();
				rockExplosion.setPosition(rock.getX(), rock.getY());
			}
		}

		// spawn enemies and move enemies
		if (TimeUtils.nanoTime() - lastEnemySpawnTime > 1000000000)
			spawnEnemy();
		Iterator<Enemy> enemyIter = enemies.iterator();
		while (enemyIter.hasNext()) {
			Enemy enemy = enemyIter.next();
			// move downwards unless boss-child
			if (!enemy.isBossChild) {
				// Waving enemies sway by 2 to 5 units per frame following the sine of their y in
				// degrees, so the sway reverses every 180 units of descent.
				if (enemy.isWaving)
					enemy.x += (2 + 3 * Math.random())
							* Math.sin(Math.toRadians(enemy.y));
				enemy.y -= 200 * Gdx.graphics.getDeltaTime();
			}
			// shoot bullets
			if (enemy.hasGun && enemy.y > scr_height * 0.4f
					&& Math.random() <= (boss.isActive ? 0.003 : 0.03)) {
				spawnEnemyBullet(enemy);
			}
			// remove if out of screen
			if (enemy.isBossChild == false && enemy.y + 64 < 0) {
				enemyIter.remove();
				Pools.enemy().recycle(enemy);
			} else if (Intersector.overlaps(enemy, player) && playerHit()) {
				enemyIter.remove();
				Pools.enemy().recycle(enemy);
				enemyExplosion.start();
				enemyExplosion.setPosition(enemy.x, enemy.y);
			}
		}

		// spawn powerups
		if (points > 0 && powerups.size == 0) {
			if (player.shield < 5 && points % 10 == 0) {
				spawnPowerup(powerup_shield);
			} else if (!player.hasTripleFire && points % 20 == 0) {
				spawnPowerup(powerup_triple_fire);
			} else if (!player.hasRapidFire && points % 30 == 0) {
				spawnPowerup(powerup_rapid_fire);
			}
		}

		// move powerups and check for collisions
		Iterator<Vector3> powerupIter = powerups.iterator();
		while (powerupIter.hasNext()) {
			Vector3 powerup = powerupIter.next();
			// Powerups sway by the sine of their y in degrees each frame and fall 250 units per
			// second. The pickup radius is half the ship width plus 20.
			powerup.x += Math.sin(Math.toRadians(powerup.y));
			powerup.y -= 250 * Gdx.graphics.getDeltaTime();
			if (powerup.y < 0) {
				powerupIter.remove();
				Pools.vector3().recycle(powerup);
			} else if (player.respawnTime <= 0
					&& Vector2.dst(player.centerX(), player.centerY(),
							powerup.x, powerup.y) < player.width / 2 + 20) {
				powerupCollected(powerup);
				powerupIter.remove();
				Pools.vector3().recycle(powerup);
			}
		}

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, String.format(Locale.US, "%09d", points),
				20, scr_height - 20);
		playerExplosion.draw(game.batch, delta);
		enemyExplosion.draw(game.batch, delta);
		rockExplosion.draw(game.batch, delta);
		// The letters R, T and S are drawn over the rings from the Filled pass above.
		for (Vector3 powerup : powerups) {
			if (powerup.z == powerup_rapid_fire)
				game.font.draw(game.batch, "R", powerup.x - 10, powerup.y + 16);
			else if (powerup.z == powerup_triple_fire)
				game.font.draw(game.batch, "T", powerup.x - 10, powerup.y + 16);
			else if (powerup.z == powerup_shield)
				game.font.draw(game.batch, "S", powerup.x - 10, powerup.y + 16);
		}
		Iterator<Annotation> annotationsIter = annotations.iterator();
		while (annotationsIter.hasNext()) {
			Annotation annotation = annotationsIter.next();
			// Annotation z is both the remaining lifetime in seconds and the alpha. The text fades
			// as z falls from 1.3 to 0 while drifting up 10 units per second.
			game.font.setColor(0.2f, 0.4f, 1, annotation.z);
			game.font.draw(game.batch, annotation.text, annotation.x,
					annotation.y);
			annotation.y += 10 * Gdx.graphics.getDeltaTime();
			annotation.z -= Gdx.graphics.getDeltaTime();
			if (annotation.z <= 0) {
				annotationsIter.remove();
				Pools.annotation().recycle(annotation);
			}
		}
		game.batch.end();

		// check for end of wave
		if ((boss.isActive == true && enemies.size == 0)
				|| (boss.isActive == false && orbsCollected >= orbTarget())) {
			wave++;
			orbsCollected = 0;
			Pools.vector3().recycleAll(bullets);
			Pools.orb().recycleAll(orbs);
			Pools.rock().recycleAll(rocks);
			Pools.enemy().recycleAll(enemies);
			Pools.vector3().recycleAll(enemyBullets);
			Pools.annotation().recycleAll(annotations);
			boss.isActive = false;

			player.respawnTime = 0;
			state = STATE_TRANSITION;
			game.showAds.toggle(true);
		}
	}

	/**
	 * Orbs needed to finish a non-boss wave. For example, wave 1 needs 7 and wave 5 needs 15.
	 */
	private int orbTarget() {
		return wave * 2 + 5;
	}

	/**
	 * Adds 1 point. Rapid fire and triple fire replace each other, while each shield pickup adds
	 * one more hit of protection.
	 */
	private void powerupCollected(Vector3 powerup) {
		points += 1;
		play(powerupCollectSound, 0.3f);
		if (powerup.z == powerup_rapid_fire) {
			spawnAnnotation(powerup.x, powerup.y, "RAPID\nFIRE!");
			player.hasRapidFire = true;
			player.hasTripleFire = false;
		} else if (powerup.z == powerup_triple_fire) {
			spawnAnnotation(powerup.x, powerup.y, "TRIPLE\n SHOT!");
			player.hasRapidFire = false;
			player.hasTripleFire = true;
		} else if (powerup.z == powerup_shield) {
			spawnAnnotation(powerup.x, powerup.y, "SHIELD!");
			player.shield++;
		}
	}

	/**
	 * Applies one hit unless the ship is respawning, and returns whether it counted so callers
	 * only consume the colliding object on a real hit. A shield absorbs the hit first. Otherwise
	 * the ship loses a life and both fire powerups, and a 120-frame respawn starts; with no lives
	 * left, state switches to death and explosions fire at the ship and at every rock and enemy.
	 */
	private boolean playerHit() {
		boolean hit = false;
		if (player.respawnTime <= 0) {
			playerExplosion.start();
			playerExplosion.setPosition(player.x + player.width / 2,
					player.y + player.height / 2);
			if (player.shield > 0) {
				player.shield--;
				if (player.shield == 0) {
					spawnAnnotation(player.x, player.y + player.height,
							"SHIELD DOWN!");
				}
				play(shieldHitSound);
			} else {
				play(playerHitSound);
				spawnAnnotation(player.x, player.y + player.height,
						"SHIP DESTROYED!!!");
				player.lives--;
				player.hasRapidFire = false;
				player.hasTripleFire = false;
				if (player.lives <= 0) {
					transitionTime = 0;
					state = STATE_DEATH;
					playerExplosion.setPosition(player.x, player.y);
					playerExplosion.start();
					enemyExplosion.setPosition(player.x, player.y);
					enemyExplosion.start();
					rockExplosion.setPosition(player.x, player.y);
					rockExplosion.start();
					for (int i = 0; i < rocks.size; i++) {
						Rock rock = rocks.get(i);
						rockExplosion.setPosition(rock.getX(), rock.getY());
						rockExplosion.start();
					}
					for (int i = 0; i < enemies.size; i++) {
						Enemy enemy = enemies.get(i);
						enemyExplosion.setPosition(enemy.x, enemy.y);
						enemyExplosion.start();
					}
					player.respawnTime = 0;
				} else {
					player.respawnTime = 120;
				}
			}
			hit = true;
		}
		return hit;
	}

	/**
	 * Orbs appear 260 units above the top edge (y 740), with x leaving a 64-unit margin on the
	 * right. No orbs spawn while a boss is active.
	 */
	private void spawnOrb() {
		if (!boss.isActive) {
			Orb orb = Pools.orb().borrow();
			orb.x = MathUtils.random(0, scr_width - 64);
			orb.y = scr_height + 260;
			orbs.add(orb);
			lastOrbSpawnTime = TimeUtils.nanoTime();
		}
	}

	/**
	 * Regular rocks use the same spawn line with a scale of 50 to 100, and none spawn during a
	 * boss.
	 */
	private void spawnRock() {
		if (!boss.isActive) {
			spawnRock(MathUtils.random(0, scr_width - 64),
					scr_height + 260, 50 + (float) Math.random() * 50);
		}
	}

	/**
	 * Splits a rock into half-scale pieces only when that half is above 30; for example, a scale
	 * of 80 yields pieces of 40. The count is the smaller of wave - 3 and a random 2 to 4, so
	 * waves up to 3 produce none and wave 5 produces at most 2. Pieces land within 40 units of the
	 * parent.
	 */
	private void spawnSmallerRocks(Rock rock) {
		float newScaleX = rock.getScaleX() / 2;
		if (newScaleX > 30) {
			for (int i = 0; i < Math.min(wave - 3, MathUtils.random(2, 4)); i++) {
				spawnRock(rock.getX() - 40 + MathUtils.random(80f),
						rock.getY() - 40 + MathUtils.random(80f), newScaleX);
			}
		}
	}

	/**
	 * Every spawned rock, including split pieces, resets lastRockSpawnTime, so a split also delays
	 * the next regular rock.
	 */
	private void spawnRock(float x, float y, float scale) {
		Rock rock = Pools.rock().borrow();
		rock.init(scale);
		rock.setPosition(x, y);
		rocks.add(rock);
		lastRockSpawnTime = TimeUtils.nanoTime();
	}

	/**
	 * Picks a spawn pattern by wave. Nothing spawns during a boss or on the rock-only wave 3. Wave
	 * 13 always spawns circles, and later waves spawn them 10% of the time. Wave 9 always spawns
	 * columns, and later waves spawn them about 10% of the time. Otherwise a single enemy spawns.
	 */
	private void spawnEnemy() {
		if (!boss.isActive && wave != 3) {
			if (wave == 13 || (wave > 13 && Math.random() < 0.1f)) {
				spawnCircleFormation();
			} else if (wave == 9 || (wave > 9 && Math.random() < 0.1f)) {
				spawnLargeToSmallFormation();
			} else {
				spawnSingleEnemy();
			}
		}
	}

	/**
	 * Ten small unarmed enemies (radius 13) on a 36-unit ring centred at a random x, 260 units
	 * above the screen. Their angles are the integer degrees 36, 72 and so on up to 360.
	 */
	private void spawnCircleFormation() {
		int x = MathUtils.random(0, scr_width - 64);
		for (int i = 1; i <= 10; i++) {
			Enemy enemy = Pools.enemy().borrow();
			enemy.radius = 13;
			enemy.x = x + 36 * (float) Math.cos(Math.toRadians(i * 360 / 10));
			enemy.y = scr_height + 260 + 36 * (float) Math.sin(Math.toRadians(i * 360 / 10));
			enemy.isWaving = false;
			enemy.hasGun = false;
			enemy.isTargeting = false;
			enemy.isBossChild = false;
			enemies.add(enemy);
		}
		lastEnemySpawnTime = TimeUtils.nanoTime();
	}

	/**
	 * Five unarmed enemies in one column, with radius 15 to 35. The largest sits lowest (245 units
	 * below the spawn line, versus 45 for the smallest), so the big ones arrive first.
	 */
	private void spawnLargeToSmallFormation() {
		int x = MathUtils.random(0, scr_width - 64);
		for (int i = 3; i <= 7; i++) {
			Enemy enemy = Pools.enemy().borrow();
			enemy.radius = i * 5;
			enemy.x = x;
			enemy.y = scr_height + 260 - i * enemy.radius;
			enemy.isWaving = false;
			enemy.hasGun = false;
			enemy.isTargeting = false;
			enemy.isBossChild = false;
			enemies.add(enemy);
		}
		lastEnemySpawnTime = TimeUtils.nanoTime();
	}

	/**
	 * Enemy radius ranges from 16 to 48. The roll ranges from 0 to min(5, wave / 3), so waves 1–2
	 * only get plain enemies, wave 6 can add armed ones, and from wave 15 all six combinations of
	 * waving, gun and targeting can appear.
	 */
	private void spawnSingleEnemy() {
		Enemy enemy = Pools.enemy().borrow();
		enemy.x = MathUtils.random(0, scr_width - 64);
		enemy.y = scr_height;
		enemy.radius = 32 * (0.5f + MathUtils.random());
		enemy.isBossChild = false;
		switch (MathUtils.random(0, Math.min(5, wave / 3))) {
			case 0:
				enemy.isWaving = false;
				enemy.hasGun = false;
				enemy.isTargeting = false;
				break;
			case 1:
				enemy.isWaving = true;
				enemy.hasGun = false;
				enemy.isTargeting = false;
				break;
			case 2:
				enemy.isWaving = false;
				enemy.hasGun = true;
				enemy.isTargeting = false;
				break;
			case 3:
				enemy.isWaving = true;
				enemy.hasGun = true;
				enemy.isTargeting = false;
				break;
			case 4:
				enemy.isWaving = false;
				enemy.hasGun = true;
				enemy.isTargeting = true;
				break;
			case 5:
				enemy.isWaving = true;
				enemy.hasGun = true;
				enemy.isTargeting = true;
				break;
			default:
				throw new RuntimeException("foo");
		}
		enemies.add(enemy);
		lastEnemySpawnTime = TimeUtils.nanoTime();
	}

	/**
	 * Bullets start at the ship's centre. Triple fire launches three bullets at 60, 90 and 120
	 * degrees; otherwise one bullet goes straight up.
	 */
	private void spawnBullet() {
		if (player.hasTripleFire) {
			for (double bulletAngle = 60; bulletAngle <= 120; bulletAngle += 30) {
				Vector3 bullet = Pools.vector3().borrow();
				bullet.x = player.x + player.width / 2;
				bullet.y = player.y + player.height / 2;
				bullet.z = (float) Math.toRadians(bulletAngle);
				bullets.add(bullet);
			}
		} else {
			Vector3 bullet = Pools.vector3().borrow();
			bullet.x = player.x + player.width / 2;
			bullet.y = player.y + player.height / 2;
			bullet.z = (float) Math.toRadians(90);
			bullets.add(bullet);
		}
	}

	/**
	 * Targeting enemies aim with atan2 of the enemy position minus the ship's x, y, which the
	 * subtracting movement turns into travel toward the ship; other enemies fire straight down.
	 * The bullet starts 1.35 radii from the enemy position along that direction.
	 */
	private void spawnEnemyBullet(Enemy enemy) {
		Vector3 bullet = Pools.vector3().borrow();
		bullet.z = enemy.isTargeting ? (float) Math.atan2(
				enemy.y - player.y, enemy.x - player.x) : MathUtils.HALF_PI;
		bullet.x = enemy.x - 1.35f * enemy.radius * (float) Math.cos(bullet.z);
		bullet.y = enemy.y - 1.35f * enemy.radius * (float) Math.sin(bullet.z);
		enemyBullets.add(bullet);
	}

	private void spawnBoss() {
		boss.init(enemies, wave);
	}

	/**
	 * Powerups enter at the top edge at a random x across the full width.
	 */
	private void spawnPowerup(int powerup) {
		Vector3 vec = Pools.vector3().borrow();
		vec.x = (float) Math.random() * scr_width;
		vec.y = scr_height;
		vec.z = powerup;
		powerups.add(vec);
	}

	/**
	 * Floating text that starts with 1.3 s of life; renderGame's annotation loop moves, fades and
	 * recycles it.
	 */
	private void spawnAnnotation(float x, float y, String txt) {
		Annotation annotation = Pools.annotation().borrow();
		annotation.x = x;
		annotation.y = y;
		annotation.z = 1.3f;
		annotation.text = txt;
		annotations.add(annotation);
	}

	/**
	 * Draws a 20x80 gradient frame at the top right with a 16x76 black interior, then fills the
	 * interior from the bottom by the wave's progress. It must run inside a Filled shapeRenderer
	 * pass. For example, wave 1 with 3 of 7 orbs gives a fill of 76 * 3/7, about 33 units; on boss
	 * waves, progress is the share of Boss.NUM_CHILDREN no longer in enemies.
	 */
	void drawProgressIndicator(TurboShooter game) {
		// paint background
		game.shapeRenderer.rect(
				scr_width - 40, scr_height - 100,
				20, 80,
				Color.RED, Color.RED, Color.GREEN, Color.GREEN);
		game.shapeRenderer.setColor(Color.BLACK);
		game.shapeRenderer.rect(
				scr_width - 38, scr_height - 98,
				16, 76);
		// paint foreground
		float factor;
		if (boss.isActive)
			factor = 1 - enemies.size / (float) Boss.NUM_CHILDREN;
		else
			factor = (float) orbsCollected / orbTarget();
		game.shapeRenderer.rect(
				scr_width - 38, scr_height - 98,
				16, 76 * factor,
				Color.GREEN, Color.GREEN, Color.RED, Color.RED);
	}

	/**
	 * Planar distance that ignores z, because z holds a powerup type or bullet angle rather than
	 * depth.
	 */
	private float dst2D(Vector3 v1, Vector3 v2) {
		float x = v2.x - v1.x;
		float y = v2.y - v1.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Releases the pooled objects and every sound, music track and particle effect the constructor
	 * loaded.
	 */
	@Override
	public void dispose() {
		Pools.clear();
		playerShootSound.dispose();
		orbHitSound.dispose();
		orbCollectSound.dispose();
		enemyHitSound.dispose();
		playerHitSound.dispose();
		gameIntroMusic.dispose();
		gameMainMusic.dispose();
		playerExplosion.dispose();
		enemyExplosion.dispose();
		rockExplosion.dispose();
		powerupCollectSound.dispose();
		shieldHitSound.dispose();
	}

	/**
	 * Every play overload does nothing while sound is off. A sound skipped this way is not queued
	 * for later.
	 */
	private void play(Music music) {
		if (soundEnabled) {
			music.play();
		}
	}

	private void play(Sound sound) {
		if (soundEnabled) {
			sound.play();
		}
	}

	private void play(Sound sound, float volume) {
		if (soundEnabled) {
			sound.play(volume);
		}
	}

	/**
	 * Pitch and pan pass straight through. The callers use pan 0 (centred) and a random pitch for
	 * variety.
	 */
	private void play(Sound sound, float volume, float pitch, float pan) {
		if (soundEnabled) {
			sound.play(volume, pitch, pan);
		}
	}
}
