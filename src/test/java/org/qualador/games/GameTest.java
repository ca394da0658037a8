/*
 * Builds a libGDX world with no window or sound device: startGame fills every Gdx static with
 * mocks before TurboShooter.create runs, because create builds the batch and shape renderer, and
 * those compile shaders and make textures through GL. Tests then push frames through game.render,
 * set touch state with hold and tap, and read a frame's text back from the font mock's recorded
 * draw calls. get, set and call reach GameScreen's private members by reflection. Pools holds
 * static state, so disposeGame clears it after each test.
 */
package org.qualador.games;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.After;
import org.junit.Before;
import org.mockito.invocation.Invocation;
import org.qualador.games.util.Toggle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import static org.mockito.Mockito.*;

/**
 * Runs the game as its launcher joins it, a TurboShooter that creates its own GameScreen, frame by
 * frame at 60 fps against mocked GL, input and audio. The font is swapped for a mock so each
 * frame's text can be read back.
 */
abstract class GameTest {
	/**
	 * These are compared with GameScreen's private state field, so they must match the values the
	 * screen stores there.
	 */
	static final int MENU = 0, TRANSITION = 1, DEATH = 2, GAME = 3;
	/** Frames that outlast a transition or the game-over screen of PI seconds. */
	static final int PI_SECONDS = 200;

	/**
	 * Keyed by file path, so loading one file twice returns the same mock, and a verify on it
	 * counts every play of that file.
	 */
	final Map<String, Sound> sounds = new HashMap<>();
	final Map<String, Music> music = new HashMap<>();
	/**
	 * Handed to TurboShooter in place of the launcher's banner toggle, so tests can verify each
	 * show and hide call.
	 */
	final Toggle showAds = mock(Toggle.class);
	GL20 gl;
	TurboShooter game;
	GameScreen screen;
	BitmapFont font;
	/**
	 * The size of the font mock's invocation list when the latest frame began, so text() skips
	 * draws from earlier frames.
	 */
	private int frameStart;

	@Before
	public void startGame() {
		// SpriteBatch and ShapeRenderer make their buffers through libGDX's native code, so the
		// natives must be loaded before create.
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.app = mock(Application.class);
		// Nonzero ids and a status of 1 for compile and link let ShaderProgram treat its shaders
		// as built; other queried values get 0, and every other call gets Mockito's defaults.
		gl = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenTexture"))
				return 1;
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				((IntBuffer) invocation.getArgument(2)).put(0,
						pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			return RETURNS_DEFAULTS.answer(invocation);
		});
		// Both fields are set, so code that reads either one gets the same mock.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		// A fixed 1/60 s delta makes each render one 60 fps frame, the rate the launcher sets, so
		// time-based steps match frame counts.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		// The screen matches the world size, so mapping touches to the world only has to flip y.
		when(Gdx.graphics.getWidth()).thenReturn(GameScreen.scr_width);
		when(Gdx.graphics.getHeight()).thenReturn(GameScreen.scr_height);
		Gdx.input = mock(Input.class);
		Gdx.audio = mock(com.badlogic.gdx.Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(invocation -> sounds.computeIfAbsent(
				((FileHandle) invocation.getArgument(0)).path(), path -> mock(Sound.class)));
		when(Gdx.audio.newMusic(any())).thenAnswer(invocation -> music.computeIfAbsent(
				((FileHandle) invocation.getArgument(0)).path(), path -> mock(Music.class)));
		// The seed makes random spawns the same on every run.
		MathUtils.random.setSeed(7);

		game = new TurboShooter(showAds);
		game.create();
		screen = (GameScreen) game.getScreen();
		// The real font is disposed before the swap so its texture is released; from here the mock
		// records every draw.
		game.font.dispose();
		game.font = font = mock(BitmapFont.class);
	}

	@After
	public void disposeGame() {
		Pools.clear();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// The count is taken before render, so text() reads only calls made during this frame.
			frameStart = mockingDetails(font).getInvocations().size();
			game.render();
		}
	}

	/** Everything the font drew in the last frame, in order and run together. */
	String text() {
		StringBuilder text = new StringBuilder();
		int i = 0;
		for (Invocation invocation : mockingDetails(font).getInvocations()) {
			// i counts every invocation, not only draws, so it lines up with frameStart; argument
			// 1 of BitmapFont.draw is the text.
			if (i++ >= frameStart && invocation.getMethod().getName().equals("draw"))
				text.append(invocation.getArguments()[1]);
		}
		return text.toString();
	}

	/** A tap in world coordinates for one frame. */
	void tap(float x, float y) {
		// justTouched is true for this single frame only; afterwards both touch flags go false, so
		// later frames see no finger.
		hold(x, y);
		when(Gdx.input.justTouched()).thenReturn(true);
		frames(1);
		when(Gdx.input.justTouched()).thenReturn(false);
		when(Gdx.input.isTouched()).thenReturn(false);
	}

	void hold(float x, float y) {
		when(Gdx.input.getX()).thenReturn((int) x);
		// Screen y runs down from the top: world y 300 becomes 480 - 300 = 180.
		when(Gdx.input.getY()).thenReturn(GameScreen.scr_height - (int) y);
		when(Gdx.input.isTouched()).thenReturn(true);
	}

	/** From the menu through wave 1's GET READY into play. */
	void startPlay() {
		// (500, 300) is away from the sound checkbox that the tests tap at (20, 30).
		tap(500, 300);
		frames(PI_SECONDS);
	}

	Sound sound(String name) {
		// Null if the screen never loaded that file.
		return sounds.get("sounds/" + name + ".ogg");
	}

	Music music(String name) {
		return this.music.get("music/" + name + ".mp3");
	}

	Player player() {
		return get("player");
	}

	@SuppressWarnings("unchecked")
	<T> T get(String name) {
		try {
			// Reflection failures become AssertionError, so the test fails and keeps the cause.
			return (T) field(name).get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			field(name).set(screen, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	<T> T call(String name, Object... args) {
		try {
			// Methods are matched on name and argument count only; getDeclaredMethods has no set
			// order, so overloads with equal counts would be ambiguous.
			for (Method method : GameScreen.class.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					method.setAccessible(true);
					return (T) method.invoke(screen, args);
				}
			}
			throw new AssertionError("no method " + name);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Field field(String name) throws NoSuchFieldException {
		// getDeclaredField sees only fields declared on GameScreen itself.
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
