/*
 * Holds the ship's state and draws it with the shared shape renderer: fading trail copies first,
 * then the shield, hull and flickering engine flames, plus a column of life icons. Trail points
 * are pooled vectors whose z counts down frames. draw removes expired points and recycles them, so
 * each call also advances the trail and shield animation.
 */
package org.qualador.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

class Player extends Rectangle {
	/**
	 * Number of orbiting shield balls; zero hides the shield.
	 */
	int shield = 0;
	static final int shadow_lifespan = 20;
	Array<Vector3> shadows;
	/**
	 * Positive while respawning, which makes the ship blink.
	 */
	long respawnTime;
	int lives;
	boolean hasTripleFire;
	boolean hasRapidFire;
	private float shieldRotationAngle = 0f;

	void draw(TurboShooter game) {
		// not respawning, or blinking while respawning
		if (respawnTime <= 0 || MathUtils.sin(respawnTime * 0.3f) > 0f) {
			// shadows first
			Iterator<Vector3> shadowIter = shadows.iterator();
			while (shadowIter.hasNext()) {
				Vector3 shadow = shadowIter.next();
				// A point at z = 20 draws full blue, and at z = 10 half brightness.
				float brightness = shadow.z / shadow_lifespan;
				game.shapeRenderer.setColor(0f, 0f, brightness, 1f);

				game.shapeRenderer.triangle(shadow.x, shadow.y,
						shadow.x + width, shadow.y,
						shadow.x + 0.5f * width, shadow.y + height);
				game.shapeRenderer.triangle(shadow.x + 0.4f * width, shadow.y + height, shadow.x + 0.6f * width, shadow.y + height, shadow.x + 0.5f * width, shadow.y);
				game.shapeRenderer.triangle(shadow.x + 0.4f * width, shadow.y + height, shadow.x + 0.6f * width, shadow.y + height, shadow.x + 0.5f * width, shadow.y + 1.4f * height);

				// Counted down once per draw, so a point starting at z = 20 is drawn 21 times and
				// goes back to the pool once z is below zero.
				shadow.z -= 1;
				if (shadow.z < 0) {
					shadowIter.remove();
					Pools.vector3().recycle(shadow);
				}
			}

			if (shield > 0) {
				float circleX = x + width / 2f;
				float circleY = y + 0.3f * height;
				float shieldRadius = width / 1.6f;
				game.shapeRenderer.setColor(0f, 0f, 150f, 0.1f);
				game.shapeRenderer.circle(circleX, circleY, shieldRadius, 13);

				// The rotation advances only while a shield is drawn.
				shieldRotationAngle += 5f * Gdx.graphics.getDeltaTime();
				for (int i = 0; i < shield; i++) {
					game.shapeRenderer.setColor(0f, 0f, 1f, 0.8f);
					// Balls are evenly spaced: three balls sit 120 degrees apart.
					float shieldBallAngle = shieldRotationAngle + MathUtils.PI2 / shield * i;
					float shieldBallX = circleX + MathUtils.cos(shieldBallAngle) * shieldRadius;
					float shieldBallY = circleY + MathUtils.sin(shieldBallAngle) * shieldRadius;
					game.shapeRenderer.circle(shieldBallX, shieldBallY, 10f);
				}
			}

			game.shapeRenderer.triangle(x, y,
					x + width, y,
					x + 0.5f * width, y + height,
					Color.BLUE, Color.BLUE, Color.RED
			);
			game.shapeRenderer.triangle(
					x + 0.4f * width, y + height, x + 0.6f * width, y + height,
					x + 0.5f * width, y + 0.3f * height,
					Color.RED, Color.RED, Color.YELLOW
			);
			game.shapeRenderer.triangle(
					x + 0.4f * width, y + height, x + 0.6f * width, y + height,
					x + 0.5f * width, y + 1.4f * height,
					Color.RED, Color.RED, Color.BLUE
			);

			// draw the engine flames
			for (int i = 15; i <= width - 15f; i += 15) {
				// With width 60 the loop runs for i = 15, 30 and 45, giving three flames that
				// flicker 7 to 13 units below the hull.
				game.shapeRenderer.triangle(
						x + i, y,
						x + i + 10f, y,
						x + i + 5f, y - (7 + 6f * (float)Math.random()),
						Color.BLUE, Color.BLUE, Color.RED
				);
			}
		}
	}

	/**
	 * Icons are a third of the ship's size, stacked downward from y = 400 with a 10-unit gap.
	 */
	void drawLives(TurboShooter game) {
		int lifeWidth = (int)width / 3;
		int lifeHeight = (int)height / 3;

		for (int i = 0; i < lives; i++) {
			// Integer division: with height 60, icons are 20 tall and each sits 30 below the one
			// before.
			int lifeY = 400 - (lifeHeight + 10) * i;

			game.shapeRenderer.triangle(20, lifeY, lifeWidth + 20, lifeY, lifeWidth/2 + 20, lifeY + lifeHeight,
					Color.BLUE, Color.BLUE, Color.RED
			);
			game.shapeRenderer.triangle(20 + 0.4f * lifeWidth, lifeY + lifeHeight, 20 + 0.6f * lifeWidth, lifeY + lifeHeight,
					20 + 0.5f * lifeWidth, lifeY + 0.3f * lifeHeight,
					Color.RED, Color.RED, Color.YELLOW
			);
			game.shapeRenderer.triangle(20 + 0.4f * lifeWidth, lifeY + lifeHeight, 20 + 0.6f * lifeWidth, lifeY + lifeHeight,
					20 + 0.5f * lifeWidth, lifeY + 1.4f * lifeHeight,
					Color.RED, Color.RED, Color.BLUE
			);

		}
	}

	float centerX() {
		return x + 0.5f * width;
	}

	float centerY() {
		return y + 0.5f * height;
	}
}
