/*
 * Pairs a 3D point with a text string; instances are pooled by Pools.annotation().
 */
package org.qualador.games;

import com.badlogic.gdx.math.Vector3;

class Annotation extends Vector3 {
	String text;
}
