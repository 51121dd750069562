/*
 * Builds one of several numbered layouts of reflector ropes. applyPattern first destroys every
 * rope entity that is neither jumping nor dead. It then repeatedly positions one shared RopePath
 * through the origin, target and props aliases, rebuilds it with initRope and a cap call, and
 * spawns an entity from it. Most layouts fade their ropes in at once through the ease controller.
 * Patterns 3 and 4 instead feed ropes built at alpha 0 into an EffectQueue that reveals them one
 * at a time and loops. Every call ends by flagging the ray tracing system for a refresh.
 */
package com.landador.deflection.effects3;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.util.tween.Constants;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.EmptyMarker;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.JumpState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.rope.RopePath;

public final class ReflectorPatterns {

	
	/**
	 * Live view of rope entities without JumpState or DeadState. It is fetched on the first
	 * applyPattern and reused afterwards, and Ashley keeps such a view current as entities come
	 * and go.
	 */
	ImmutableArray entities;

	
	/**
	 * Top of the range getNextPattern returns. Cases exist for 2 to 9, and any other number only
	 * clears the scene.
	 */
	private final int maxPattern = 9;
	private Array entityBuffer = new Array(true, 600, Entity.class);

	private final EffectQueue effectQueue;		
	private DeflectionGame game;
	private RopePath shapeBuilder;
	
	/**
	 * origin, target and props alias fields of shapeBuilder, so setting them edits the builder in
	 * place. props lives across calls, so bounce types left by one layout carry over, and each
	 * case sets the ones it needs before its first spawn.
	 */
	private final Vector2 origin;
	private final Vector2 target;		
	private final Rope props;	
	/**
	 * Last number passed to applyPattern, even one with no case. highestPattern keeps the largest
	 * number applied so far.
	 */
	public int pattern = 1;
	public int highestPattern = 1;
	
	
	public ReflectorPatterns(DeflectionGame game)
	{
		this.game = game;
		this.effectQueue = new EffectQueue(game);
		
		shapeBuilder = new RopePath(game, (Rope)game.engine.createComponent(Rope.class));

		origin = shapeBuilder.anchorA;
		target = shapeBuilder.anchorB;
		props = shapeBuilder.state;
		
		props.leftBounce = BounceType.REFLECT;
		props.rightBounce = BounceType.REFLECT;
		props.leftGlowColor = game.gameSettings.patternColor;
		props.rightGlowColor = game.gameSettings.patternColor;
		props.leftInterferenceColor = game.gameSettings.patternColor;
		props.rightInterferenceColor = game.gameSettings.patternColor;
		props.lineColor = game.gameSettings.patternColor;
	}
	
	
	/**
	 * Clamped at 1: pattern 5 gives 4 and pattern 1 gives 1. This and getNextPattern only read
	 * pattern.
	 */
	public final int getPreviousPattern() {
		int result = pattern;
		if (result > 1) result = result - 1;
		return result;
	}
	
	/**
	 * Clamped at maxPattern: 8 gives 9, and 9 stays 9.
	 */
	public final int getNextPattern() {
		int result = pattern;
		if (result < maxPattern) result = result + 1;
		return result;
	}
	
	
	public final void applyPattern(int pattern) {
		// With the queue emptied, a step still scheduled from an earlier layout finds nothing and
		// does not reschedule itself, unless a case below refills the queue and calls restart.
		effectQueue.queue.clear();
		
		if (entities == null) {
			Family filter = Family.all(Rope.class).exclude(JumpState.class, DeadState.class).get();
			entities = game.engine.getEntitiesFor(filter);
		}
		
		// Walks from the last index down so that, if destroy drops an entity from the live view,
		// the entities still to visit keep their indices.
		for (int a = entities.array.size - 1; a >= 0; a--) {
			Entity entity = entities.get(a);
			game.builders.bodyBuilder.destroy(entity);
		}
		
		highestPattern = Math.max(pattern, highestPattern);
		this.pattern = pattern;
		
		switch (pattern) {
			case 2: {
				props.rightBounce = BounceType.REFRACT;
				props.leftBounce = BounceType.REFLECT;
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				// A vertical rope through the centre from 30% to 70% of the height. The target x
				// is scaled by 0.99999, so with W = 1000 it sits at 499.995 against the origin's
				// 500.
				origin.set(W * 0.5F, H * 0.30F);
				target.set(origin.x * 0.99999F, H * 0.70F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				break;
			}
			case 3: {
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				// With H = 1000: hH = 500, hH2 = 175, hHA = 325 and hHB = 675. The two solid ropes
				// cover 0 to 325 and 675 to 1000, and the queued ropes fill the 350-unit gap.
				final float w = W * 0.5F;
				final float hH = H * 0.5F;
				final float hH2 = hH * 0.35F;
				final float hHA = hH - hH2;
				final float hHB = hH + hH2;
				
				props.leftBounce = BounceType.REFLECT;
				props.rightBounce = BounceType.REFRACT;
				origin.set(w, 0);
				target.set(w, hHA);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				
				Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(w, hHB);
				target.set(w, H);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				props.leftBounce = BounceType.REFRACT;
				props.rightBounce = BounceType.REFRACT;
				// alpha stays 0 while the staggered ropes are built and returns to 1 once they
				// are queued.
				props.alpha = 0;
				
				origin.set(w, hHA);
				target.set(w, hHB);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				Entity queued = game.builders.bodyBuilder.spawn(shapeBuilder, null);				
				queued.remove(HitState.class);
				entityBuffer.insert(0, queued);
				// Each pass adds a quarter of the distance still left to hH2, so that distance
				// shrinks by 0.75 per pass. With hH2 = 175 the offsets are 43.75, 76.56, 101.17
				// and so on. The loop ends when the quarter drops below min = 0.875, after 14
				// passes, which gives 28 bent ropes plus the straight one.
				final float min = hH2 * 0.005F;
				
				float offset = 0;
				float shift = hH2 - offset;
				shift = shift * 0.25F;
				while (shift >= min) {
					offset += shift;
					
					shapeBuilder.initRope();
					// The -1 bend goes to the end of the buffer and the 1 bend to the front. The
					// buffer therefore runs from the most offset 1 bend, through the straight
					// rope, to the most offset -1 bend, and the queue reveals them in that order.
					shapeBuilder.bend(offset, -1F, 0);
					shapeBuilder.buildCaps();
					queued = game.builders.bodyBuilder.spawn(shapeBuilder, null);
					queued.remove(HitState.class);
					entityBuffer.insert(entityBuffer.size, queued);
					
					shapeBuilder.initRope();
					shapeBuilder.bend(offset, 1F, 0);
					shapeBuilder.buildCaps();
					queued = game.builders.bodyBuilder.spawn(shapeBuilder, null);
					queued.remove(HitState.class);
					entityBuffer.insert(0, queued);
					
					shift = hH2 - offset;
					shift = shift * 0.25F;
				}
				
				{
					final int size = entityBuffer.size;
					for (int a = 0; a < size; a++) {
						Entity spawn = (Entity)entityBuffer.get(a);
						effectQueue.enqueue(spawn);
					}
					entityBuffer.clear();
				}
				// restart waits 5 s, then the 29 ropes appear 0.05 s apart, about 1.4 s in all.
				// After the last one the step task calls restart again, so the sweep repeats.
				effectQueue.interval = 0.05F;
				effectQueue.fadeDuration = 0.25F;
				effectQueue.resetDelay = 5F;
				effectQueue.restart();
				props.alpha = 1;
				
				break;
			}
			case 4: {
				props.leftBounce = BounceType.REFRACT;
				props.rightBounce = BounceType.REFRACT;
				props.alpha = 0;
				
				// H here is half the screen width. The seed rope lies 6 screen units right of
				// centerX and runs from y = H to H * 0.5.
				final float H = game.gameSettings.screenWidth * 0.5F;
				
				Matrix3 rotation = Pools.obtain(Matrix3.class);
				
				origin.set(game.gameSettings.centerX + game.gameSettings.screenUnit*6f, H);
				target.set(game.gameSettings.centerX + game.gameSettings.screenUnit*6f, H*0.5F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				
				// setToRotation takes degrees, so each transform turns the rope by -10 degrees
				// about the screen centre. The rope is not re-initialised inside the loop, so the
				// 36 passes are applied one after another to whatever shape transform leaves.
				rotation.setToRotation(-10);
				
				for (int deg = 0; deg < 360; deg += 10) {
					shapeBuilder.transform(game.gameSettings.centerX, game.gameSettings.centerY, rotation);
					Entity spawn = game.builders.bodyBuilder.spawn(shapeBuilder, null);
					spawn.remove(HitState.class);
					effectQueue.enqueue(spawn);
				}
				
				props.alpha = 1;
				
				Pools.free(rotation);
				
				// The 36 ropes appear 0.033 s apart, about 1.2 s in all, each fading over 0.5 s,
				// with 10 s before the ring replays.
				effectQueue.interval = 0.033F;
				effectQueue.fadeDuration = 0.5F;
				effectQueue.resetDelay = 10F;
				effectQueue.restart();
				
				break;
			}
			case 5: {
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				final float w = W * 0.5F;
				final float hH = H * 0.5F;
				final float m = Math.min(W, H);
				// The radius is 95% of half the shorter side: with W = 1600 and H = 900, m = 900
				// and the radius is 427.5.
				final float radius = 0.95F * m * 0.5F;
				
				props.leftBounce = BounceType.REFLECT;
				props.rightBounce = BounceType.REFRACT;
				// One full-diameter arc across the centre, then two half-radius arcs, one on each
				// half of that diameter, bent in opposite directions (-1 and 1).
				origin.set(w-radius, hH);
				target.set(w+radius, hH);
				shapeBuilder.initRope();
				shapeBuilder.bendToRadius(radius, -1);
				shapeBuilder.clearCaps();
				shapeBuilder.buildEndCaps();
				Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				props.leftBounce = BounceType.REFRACT;
				props.rightBounce = BounceType.REFLECT;
				origin.set(w, hH);
				target.set(w+radius, hH);
				shapeBuilder.initRope();
				shapeBuilder.bendToRadius(radius*0.5F, -1);
				shapeBuilder.clearCaps();
				shapeBuilder.buildEndCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				props.leftBounce = BounceType.REFLECT;
				props.rightBounce = BounceType.REFRACT;
				origin.set(w-radius, hH);
				target.set(w, hH);
				shapeBuilder.initRope();
				shapeBuilder.bendToRadius(radius*0.5F, 1);
				shapeBuilder.clearCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				break;
			}
			case 6: {
				props.leftBounce = BounceType.REFRACT;
				props.rightBounce = BounceType.REFRACT;
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				// With H = 1000: radius = 100 and hRadius = 10. The rows are centred at y = 100,
				// 300, 500, 700 and 900, and the columns at W/2 - 200, W/2 and W/2 + 200.
				final float radius = H * 0.10F;
				final float hRadius = radius * 0.10F;
				Matrix3 rotation = Pools.obtain(Matrix3.class);
				rotation.setToRotation(10);
				
				
				float x = (W * 0.5F) - (radius * 2);
				// the offset direction keeps alternating across columns
				boolean isTopRight = true;
				// 3 columns by 5 rows, each cell spawning 36 rotated copies, so this case creates
				// 540 ropes, all shown at once rather than queued.
				for (int b = 0; b < 3; b++) {
					
					for (int a = 0; a < 5; a++) {
						// A true flag puts the rope hRadius below the cell centre's y and false
						// puts it hRadius above. The first cell gets false.
						isTopRight = (isTopRight) ? false : true;
						origin.set(x, ((radius * 1F) + (a * radius * 2))-((isTopRight) ? hRadius : -hRadius));
						target.set(x+radius, ((radius * 1F) + (a * radius * 2))-((isTopRight) ? hRadius : -hRadius));
						shapeBuilder.initRope();
						shapeBuilder.buildCaps();
						for (int deg = 0; deg < 360; deg += 10) {
							shapeBuilder.transform(x, radius * 1F + (a * 2 * radius), rotation);
							Entity spawn = game.builders.bodyBuilder.spawn(shapeBuilder, null);
							spawn.add(EmptyMarker.INSTANCE);
							game.easeController.showLine(spawn, Constants.SPAWN, null);
						}
					}
					
					x += radius * 2;
				}
				
				Pools.free(rotation);
				
				break;
			}
			case 7: {
				props.leftBounce = BounceType.REFLECT;
				props.rightBounce = BounceType.REFRACT;
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				
				// Four straight ropes: one from the left edge to 55% of the width at 20% height,
				// and its mirror from the right edge to 45% at 80%. The other two are verticals at
				// 65% and 35% of the width, one from the bottom to 55% of the height and one from
				// 45% to the top.
				origin.set(0, H * 0.20F);
				target.set(W * 0.55F, H * 0.20F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(W, H * 0.80F);
				target.set(W * 0.45F, H * 0.80F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(W * 0.65F, 0);
				target.set(W * 0.65F, H * 0.55F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(W * 0.35F, H * 0.45F);
				target.set(W * 0.35F, H);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				break;
			}
			case 8: {
				props.rightBounce = BounceType.REFRACT;
				props.leftBounce = BounceType.REFLECT;
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				// Bent to a radius equal to the distance from the origin to (focusX, focusY). With
				// the origin at (500, 200) and the focus at (800, 600), that radius is 500.
				origin.set(W * 0.5F, H * 0.20F);
				target.set(origin.x * 0.99999F, H * 0.80F);
				shapeBuilder.initRope();
				final float endX = game.gameSettings.focusX;
				final float endY = game.gameSettings.focusY;
				final float dx = endX - origin.x;
				final float dy = endY - origin.y;
				final float l = (float) Math.sqrt((dy*dy)+(dx*dx));
				shapeBuilder.bendToRadius(l, -1);
				shapeBuilder.buildCaps();
				Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(W * 0.40F, H * 0.70F);
				target.set(W * 0.20F, H * 0.70F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				origin.set(W * 0.20F, H * 0.30F);
				target.set(W * 0.40F, H * 0.30F);
				shapeBuilder.initRope();
				shapeBuilder.buildCaps();
				line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
				game.easeController.showLine(line, Constants.SPAWN, null);
				
				break;
			}
			case 9: {
				// MathUtils.random(30) includes both ends, so count runs from 30 to 60.
				final int count = MathUtils.random(30) + 30;
				final float W = game.gameSettings.screenWidth;
				final float H = game.gameSettings.screenHeight;
				for (int a = 0; a < count; a++) {
					props.leftBounce = BounceType.REFLECT;
					props.rightBounce = BounceType.REFLECT;
					// target first holds a direction vector 4% to 15% of W long, turned by a
					// random whole number of degrees, and is later shifted onto the start point.
					final float len = MathUtils.random(0.04F * W, 0.15F * W);
					target.set(len, 0F);
					target.rotate(MathUtils.random(360));
					// offsetX and offsetY keep both ends on screen. For W = 1000 and target =
					// (-100, 0), offsetX = 100, so x is drawn from 100 to 1000 and the end lands
					// between 0 and 900. For a rightward rope, offsetX is 0 and x runs from 0 to W
					// - target.x.
					float offsetX = (target.x < 0) ? -target.x : 0;
					float offsetY = (target.y < 0) ? -target.y : 0;
					final float x = MathUtils.random(offsetX, W - target.x - offsetX);
					final float y = MathUtils.random(offsetY, H - target.y - offsetY);
					target.add(x, y);
					origin.set(x, y);
					shapeBuilder.initRope();
					// random(100) returns 0 to 100 inclusive, so dice <= 30 matches 31 of 101
					// values, about 31%. Those ropes bend by 5% to 50% of their length.
					int dice = MathUtils.random(100);
					final float chance = 30;
					if (dice <= chance) {
						float amplitude = MathUtils.random(len*0.05F, len*0.50F);
						float freqMult = MathUtils.random(-1F, 1F);
						shapeBuilder.bend(amplitude, freqMult, 0);
					}
					shapeBuilder.buildCaps();
					Entity line = game.builders.bodyBuilder.spawn(shapeBuilder, null);
					game.easeController.showLine(line, Constants.SPAWN, null);
				}
				
				break;
			}
			default:
				break;
		}
		
		// Set after every call, including numbers with no case, since the old ropes went through
		// destroy either way.
		game.rayTracingSystem.needsRefresh = true;
	}
}
