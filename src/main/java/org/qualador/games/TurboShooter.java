package org.qualador.games;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import org.qualador.games.util.Toggle;

/**
 * The game every screen and entity draws through: it owns the renderers and the font, and the
 * ad toggle that the launcher hands in.
 */
public class TurboShooter extends Game {
	final Toggle showAds;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer;
	BitmapFont font;

	TurboShooter(Toggle showAds) {
		this.showAds = showAds;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		// libGDX's own font, as the project ships no font file. The screens place their text for
		// letters about 20 px wide, twice this font's size.
		font = new BitmapFont();
		font.getData().setScale(2);
		setScreen(new GameScreen(this));
	}

	/**
	 * Game.dispose only hides the screen, and nothing else disposes it.
	 */
	@Override
	public void dispose() {
		super.dispose();
		screen.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		font.dispose();
	}
}
