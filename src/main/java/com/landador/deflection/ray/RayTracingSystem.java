package com.landador.deflection.ray;

import com.badlogic.a.a.t;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.p;
import com.badlogic.gdx.utils.bj;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.builders.BeamBuilder;
import com.landador.deflection.effects2.EffectSystemBase;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.PoolEntry;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.StrokeBuilder;
import com.landador.deflection.physics.PhysicsSimulation;
import com.landador.deflection.rope.RopeSegment;
import com.landador.deflection.rope.RopeSnapshot;

import java.util.Comparator;

///<summary>
///Handles the movement of each existing ray.
///</summary>
public class RayTracingSystem extends EffectSystemBase {

	public com.badlogic.a.d.b_2 entities;
	
	//When set, all rays are recast on the next update.
	public boolean needsRefresh;

	//When cleared, fireRay fires nothing.
	public boolean enabled = true;

	public	int activeRayCount;

	//SPECIAL: Highest ray count seen so far.
	public int maxRayCount;

	boolean hitDetected;

	Body hitBody;
	Particle currentRay;
	
	//Tracks working ray direction.
	final am direction = new am();
	final am start = new am();
	final am segmentStart = new am();
	final am segmentEnd = new am();
	final am hitPoint = new am();
	final am hitNormal = new am();
	private final am reflectedDir = new am();
	private final am tmpPoint = new am();
	private final am tmpNormal = new am();
	private final am tmpDir = new am();
	private final am tmpResult = new am();
	private int nextRayId = 0;

	//Shared calculator while processing ropes.
	public RopeSnapshot refractionSolver = new RopeSnapshot();

	float lifetimeScale = 1.0f;

	//Orders rays by creation sequence.
	public Comparator rayOrder = new SequenceComparator(this);

	//Records the ray's hit with a fixture.
	p rayCastCallback = new ReflectionRayCastCallback(this);
	
	private PhysicsSimulation physics;
	public DeflectionGame game;
	
	public RayTracingSystem(PhysicsSimulation physics, DeflectionGame game){
		this.physics = physics;
		this.game = game;
	}
	
	@Override
	public final void a(com.badlogic.a.a.d engine){
		// Only entities that carry an EffectSystem and no SceneCache (the portals) are processed by this
		// system.
		entities = engine.b(t.a(EffectSystem.class).a(SceneCache.class).a());
	}
	
	@Override
	public final void a(float deltaTime){
		EffectSystem particleSystem;
		Particle[] items;
		Particle item;
		com.badlogic.a.a.q current;
		boolean stopRay;
		boolean reachedHit;
		BeamBuilder referee;
		SceneCache cache;
		PoolEntry poolEntry;
		am spawn;
		float incomingLength;
		float refractCoef;
		float refractDiscriminant;
		float refractProjection;
		float shiftDistance;
		
		for (int i = 0; i < entities.a.b; i++) {
			current = (com.badlogic.a.a.q)entities.a(i);
			particleSystem = (EffectSystem)EffectSystem.log.a(current);
			
			items = particleSystem.items.a;
			
			for (int j = 0, n = particleSystem.items.b; j < n; j++) {
				item = items[j];
				
				//Update location.
				item.x += item.vx * deltaTime;
				item.y += item.vy * deltaTime;
				item.age += deltaTime;
				
				//Check for destructions.
				stopRay = false;
				// A ray leaving the screen on any side is released at once and skips the hit
				// checks below.
				if (item.x  > game.gameSettings.screenWidth || item.x < 0
						|| item.y > game.gameSettings.screenHeight || item.y < 0) {
					particleSystem.release(j);
					stopRay = true;
				}
				
				//Check whether the ray has reached its next intersection.
				if(!stopRay) {
					reachedHit = false;
					// A hit coordinate of -1 means no pending intersection. The axis test follows
					// the sign of the velocity; a ray at rest on an axis leaves the test to the
					// other axis.
					if (item.hitX > -1) {
						if (item.vx > 0) {
							if (item.x >= item.hitX) {
								reachedHit = true;
							}
						} else if (item.vx < 0 && item.x <= item.hitX) {
							reachedHit = true;
						}
					}
					// The y axis is checked only when x has not already shown the hit, so either
					// axis crossing is enough.
					if (!reachedHit && item.hitY > -1) {
						if (item.vy > 0) {
							if (item.y >= item.hitY) {
								reachedHit = true;
							}
						} else if (item.vy < 0 && item.y <= item.hitY) {
							reachedHit = true;
						}
					}
					
					if (reachedHit) {
						//Update the plot after hit.
						switch(item.bounceType){
						case NOTHING:
							//Reset the work ray.
							item.age = 0;
							
							//Restart the segment.
							castRay(item);
							break;
						case REFLECT: //Bounced off of a plain surface.
							reflectRay(item);
							break;
						case STRIKE_PORTAL:
							// The ray ends at a portal; whether the two builders are linked
							// depends on both entities and their StrokeBuilders being present.
							particleSystem.release(j); //Remove the ray.
							
							//Link the source builder with the builder that was hit.
							com.badlogic.a.a.q segment1 = item.sourceEntity;
							com.badlogic.a.a.q segment2 = item.hitEntity;
							if (segment1 != null && segment2 != null) {
								StrokeBuilder builderSequence = StrokeBuilder.LOG.a(segment1);
								StrokeBuilder builderC = StrokeBuilder.LOG.a(segment2);
								if (builderSequence != null && builderC != null) {
									// A ray returning to its own builder only advances startIndex.
									// A link between different builders advances the source's
									// endIndex and the target's repeatCount.
									if (builderSequence == builderC)
										builderC.startIndex++;
									else {
										builderSequence.endIndex++;
										builderC.repeatCount++;
									}
									
									//Add a beam from A to B at the new portal location.
									if (builderSequence != builderC || segment1 == game.gameLevel.portalBuilder.sideEntities[0]) {
										referee = game.gameLevel.beamBuilder;
										cache = SceneCache.log.a(referee.beams[builderC.type]);
										poolEntry = (PoolEntry)SceneCache.pool.b();
										cache.items.a(poolEntry);

										poolEntry.y = 0;
										poolEntry.start = builderSequence;
										poolEntry.end = builderC;
										poolEntry.owner = item.system;
										
										// The beam's x is the distance from the hit location to
										// the target builder's origin, computed with a pooled
										// vector that goes back to the pool right after.
										spawn = bj.b(am.class).b(item.x, item.y).c(builderC.originX, builderC.originY);
										poolEntry.x = spawn.d();
										bj.a(spawn);
									}
								}
							}
							
							break;
						case REFRACT:
							//Use Snell's law to refract the item's velocity and position through the mirror.
							direction.b(item.vx, item.vy);
							incomingLength = direction.b();
							direction.c();
							hitNormal.b(item.normalX, item.normalY).c();
							
							// A non-negative dot product means the ray travels with the normal, so
							// the forward ratios apply; otherwise the inverse ones do. Each
							// inverse ratio is the reciprocal of its forward value, for example 1
							// / 1.7 = 0.588 and 1 / 2.89 = 0.346.
							refractCoef = direction.d * hitNormal.d + direction.e * hitNormal.e; // dot product
							refractProjection = refractCoef * refractCoef;
							
							float ratio1;
							float ratio2;
							if (refractCoef >= 0) {
								//Squared and plain ratio of the refractive indices.
								ratio1 = 2.89f;
								ratio2 = 1.7f;
							} else {
								//Inverse ratios for the opposite side.
								ratio1 = 0.34602073f;
								ratio2 = 0.58823526f;
							}
							
							// A negative discriminant means total internal reflection. With ratio1
							// 2.89 this happens once the squared cosine falls below 1 - 1/2.89,
							// about 0.654.
							refractDiscriminant = 1 - ratio1 * (1 - refractProjection);
							if (refractDiscriminant >= 0) {
								refractProjection = (refractCoef >= 0f ? refractCoef * ratio2 - (float)Math.sqrt(refractDiscriminant) : (float)Math.sqrt(refractDiscriminant) + refractCoef * ratio2);
								reflectedDir.d = refractProjection * hitNormal.d - ratio2 * direction.d;
								reflectedDir.e = refractProjection * hitNormal.e - ratio2 * direction.e;
								
								reflectedDir.a(1).a(1);
								
								//Move the ray past the hit point along the new direction.
								shiftDistance = am.a(item.x - item.hitX, item.y - item.hitY);
								item.x = shiftDistance * reflectedDir.d + item.hitX;
								item.y = shiftDistance * reflectedDir.e + item.hitY;
								
								//Restore the original speed.
								reflectedDir.b(incomingLength);
	
								//Output refracted velocity and new location.
								item.vx = reflectedDir.d;
								item.vy = reflectedDir.e;
								
								//Clear out old collision data so a new one may be written.
								item.hitX = -1f;
								item.hitY = -1f;
								item.age = 0;
								
								//Reset the work ray.
								item.age = 0;
								
								//Restart the segment.
								castRay(item);
							}
							else {
								//Total internal reflection: handle it like a reflect.
								reflectRay(item);
							}
							break;
						}
					}
				}
			}
			
			// The owner system's clear runs after every ray of that entity has moved and been
			// resolved.
			particleSystem.clear();
		}

		//Clear out all rays and refire them.
		if (needsRefresh) {
			needsRefresh = false;

			if (entities != null) {
				for (int i = 0; i < entities.a.b; i++) {
					com.badlogic.a.a.q entity = (com.badlogic.a.a.q)entities.a(i);
					EffectSystem entry = (EffectSystem)EffectSystem.log.a(entity);

					for (int j = 0, count = entry.items.b; j < count; j++) {
						Particle particle = entry.items.a[j];

						// castRay returns at once while needsRefresh is set, which is why the flag
						// is cleared before this loop.
						castRay(particle);
					}
				}
			}
		}
	}

	//Fire a ray in the given direction.
	public final void fireRay(am position, am direction, com.badlogic.a.a.q owner) {
		// Disabled systems fire nothing. The new ray is cast right away so its first hit is known
		// before the next update.
		if (enabled) {
			//Take a ray from the pool and add it to the owner's list.
			EffectSystem entry = (EffectSystem)EffectSystem.log.a(owner);
			Particle particle = (Particle)EffectSystem.pool.b();
			particle.system = entry;
			entry.items.a(particle);
			particle.x = position.d;
			particle.y = position.e;
			particle.vx = direction.d;
			particle.vy = direction.e;
			particle.hitX = -1f;
			particle.hitY = -1f;
			particle.normalX = -1f;
			particle.normalY = -1f;
			particle.sourceEntity = owner;
			// Sequence numbers grow with each fire, so the order of creation can be told apart
			// later.
			particle.age = 1;
			particle.sequence = nextRayId++;
			com.badlogic.gdx.utils.a_2 items = entry.items;

			//Begin first cast from the start.
			castRay(particle);

			//Prevent number from reaching max int.
			if (nextRayId == Integer.MAX_VALUE) {
				nextRayId = 0;

				for (int i = 0; i < entities.a.b; i++) {
					com.badlogic.a.a.q entity = (com.badlogic.a.a.q)entities.a(i);
					EffectSystem otherSystem = (EffectSystem)EffectSystem.log.a(entity);
					otherSystem.items.a(rayOrder);
					Particle[] massQueue = otherSystem.items.a;

					//Assign active rays a new number. Order will not be changed.
					for (int j = 0; j < otherSystem.items.b; j++) {
						massQueue[j].sequence = nextRayId++;
					}
				}
			}

			//Track ray counts across all entities.
			activeRayCount = 0;
			for (int i = 0; i < entities.a.b; i++) {
				com.badlogic.a.a.q entity = (com.badlogic.a.a.q)entities.a(i);
				EffectSystem otherSystem = (EffectSystem)EffectSystem.log.a(entity);
				activeRayCount += otherSystem.items.b;
			}

			//SPECIAL: Store max number of rays here.
			if (activeRayCount > maxRayCount) {
				maxRayCount = activeRayCount;
			}

			//SPECIAL: When a ray cap is set and exceeded, let each owner handle the excess.
			if (game.gameSettings.unsetId >= 0 && activeRayCount > game.gameSettings.unsetId) {
				for (int i = 0; i < entities.a.b; i++) {
					com.badlogic.a.a.q entity = (com.badlogic.a.a.q)entities.a(i);
					EffectSystem otherSystem = (EffectSystem)EffectSystem.log.a(entity);
					otherSystem.update(game);
				}
			}
		}
	}

	//SPECIAL: Lower the ray cap to 80% of the highest ray count seen and apply it to all entities.
	public final void shrinkRayCapacity() {
		// The cap and the maximum drop together, for example from 100 to 80. Truncation can bring
		// a small count down to 0.
		game.gameSettings.unsetId = maxRayCount = (int)(maxRayCount * 0.8f);

		//Allow the update method to flush out the remainder.
		for (int i = 0; i < entities.a.b; i++) {
			com.badlogic.a.a.q entity = (com.badlogic.a.a.q)entities.a(i);
			EffectSystem entry = (EffectSystem)EffectSystem.log.a(entity);
			entry.update(game);
		}
	}

	//Reflect the ray's direction and its overshoot past the hit point around the surface normal.
	private void reflectRay(Particle particle) {
		direction.b(particle.vx, particle.vy);
		hitNormal.b(particle.normalX, particle.normalY);
		hitNormal.c();
		// r = d - 2(d·n)n gives the mirrored velocity with the speed unchanged, since n is
		// normalized.
		reflectedDir.a(hitNormal).b(-2 * direction.d(hitNormal)).c(direction);
		
		// The overshoot vector from hit to position is mirrored the same way, then added back to
		// the hit point.
		tmpPoint.b(particle.x, particle.y).b(tmpNormal.b(particle.hitX, particle.hitY));
		tmpDir.a(hitNormal).b(-2 * tmpPoint.d(hitNormal)).c(tmpPoint);
		tmpResult.a(tmpNormal).c(tmpDir);
		
		particle.x = tmpResult.d;
		particle.y = tmpResult.e;
		particle.vx = reflectedDir.d;
		particle.vy = reflectedDir.e;
		particle.hitX = -1f;
		particle.hitY = -1f;
		particle.age = 0;
		particle.age = 0;
		
		//Ray has been updated. Recast.
		castRay(particle);
	}
	
	private void castRay(Particle item) {
		// No casting happens while a full refresh is pending; the refresh recasts every ray
		// anyway.
		if (!needsRefresh) {
			start.b(item.x, item.y);
			direction.b(item.vx, item.vy).c();
			segmentStart.a(direction).c(start);
			// The cast runs from one unit ahead of the position to screenWidth units ahead, so the
			// ray's own start point is skipped.
			segmentEnd.a(direction).b(game.gameSettings.screenWidth).c(start);
			hitDetected = false;
	
			//Do ray cast to find next clip of surface, if any.
			item.hitX = -1f;
			item.hitY = -1f;
	
			// Only a segment whose x and y extents are both zero is not cast; a segment lying on an
			// axis is.
			if (!ae.g(Math.abs(segmentEnd.d - segmentStart.d))
					|| !ae.g(Math.abs(segmentEnd.e - segmentStart.e))) { //Make sure the segment is not just a point.
				currentRay = item;
				physics.world.a(rayCastCallback, segmentStart, segmentEnd); //Cast along work ray.
	
				//Found intersection.
				if (hitDetected) {
					if (hitBody.d instanceof com.badlogic.a.a.q)
						item.hitEntity = (com.badlogic.a.a.q)hitBody.d;
					else
						item.hitEntity = null;
	
					item.hitX = hitPoint.d;
					item.hitY = hitPoint.e;
					item.normalX = hitNormal.d;
					item.normalY = hitNormal.e;
	
					//If the ray hit a rope, work out the exact hit on its line or arc.
					com.badlogic.a.a.q hitRope = item.hitEntity;
					Rope rope = hitRope != null ? Rope.log.a(hitRope) : null;
					if (rope != null) {
						if (!rope.flipped) {
							//Straight rope: which side of its line the ray starts on.
							item.hitFraction = ad.a(rope.tailX, rope.tailY, rope.headX, rope.headY, item.x, item.y);
						} else {
							//Curved rope: intersect the ray with its arc.
							//Initialize solver variables.
							refractionSolver.center.b(item.x, item.y);
							refractionSolver.anchorA.b(item.vx, item.vy).c();
							refractionSolver.anchorB.b(rope.anchorX, rope.anchorY);
							refractionSolver.length = rope.pivotX;
							refractionSolver.sweepAngle = rope.swingAngle;
							refractionSolver.startAngle = rope.pivotY;
							RopeSnapshot solver = refractionSolver;
	
							//Utility variables.
							RopeSegment segment = solver.arc;
							am center = solver.center;
							am anchorA = solver.anchorA;
							am anchorB = solver.anchorB;
							float length = solver.length;
							float[] offsets = solver.sideOffsets;
	
							//Offset ray coordinates so the anchor is at zero.
							segment.end.a(center).b(anchorB);
	
							//This is a second degree equation, solve it as such.
							float aSq = segment.end.d * segment.end.d + segment.end.e * segment.end.e;
							float b = length * length;
							float bSq = anchorA.d(segment.end);
							float discriminant = bSq * bSq - (aSq - b);
	
							//Calculate each side's offset.
							if (discriminant > 0) {
								solver.segmentCount = 2;
								float root = (float)Math.sqrt(discriminant); //Two intersections.
								offsets[0] = -bSq - root;
								offsets[1] = -bSq + root;
							} else if (discriminant < 0) {
								solver.segmentCount = 0; //The ray misses the circle.
							} else {
								solver.segmentCount = 1; //The ray touches the circle once.
								offsets[0] = -bSq;
							}
	
							//Compute ray start points.
							//See if the intersection point is within the arc.
							if (solver.segmentCount == 0) {
								//Do nothing.
							} else {
								boolean behind = false;
								if (solver.segmentCount == 1) {
									//The only hit lies behind the ray origin.
									if (solver.sideOffsets[0] < 0) {
										behind = true;
									}
								} else {
									if (solver.sideOffsets[1] < 0) {
										behind = true; //Both hits lie behind the ray origin.
									} else {
										//Only the far hit may lie ahead of the ray origin. Keep it alone.
										if (solver.sideOffsets[0] < 0) {
											solver.segmentCount = 1;
											solver.sideOffsets[0] = solver.sideOffsets[1];
										}
									}
								}
	
								if (!behind) {
									//Keep only hits within the arc's angle range and compute their normals.
									int valid = 0;
									for (int i = 0; i < solver.segmentCount; i++) {
										//Point on the ray at this offset.
										solver.tangentA.a(solver.center).c(solver.tangentB.a(solver.anchorA).b(solver.sideOffsets[i]));
										
										// The angle of the hit around the anchor is taken relative
										// to startAngle and wrapped into the range 0..360 before
										// being checked against the sweep.
										float arcAngle = solver.offsetVec.a(solver.tangentA).b(solver.anchorB).d() - solver.startAngle;
										if (arcAngle < 0)
											arcAngle += 360;
										if (arcAngle >= 0 && arcAngle <= solver.sweepAngle) {
											//Store the hit point and its normal.
											solver.sideA[i].a(solver.tangentA);
											solver.sideB[i].a(solver.tangentA).b(solver.anchorB).c(); //Slope normal.
											solver.endVec.b(-solver.sideB[i].e, solver.sideB[i].d);
											solver.tangentA.c(solver.endVec);
											solver.tangentB.a(solver.sideA[i]);
	
											//Which side of the tangent line the ray origin lies on.
											solver.sideLengths[i] = (solver.tangentA.d - solver.tangentB.d)
													* (solver.center.e - solver.tangentB.e)
													- (solver.tangentA.e - solver.tangentB.e)
													* (solver.center.d - solver.tangentB.d);
											if (solver.sideLengths[i] > 0) {
												//Flip the normal depending on that side.
												solver.sideB[i].b(-1.0f);
											}
										} else {
											// Bit 1 marks the first hit as rejected and bit 2 the
											// second, so a value of 3 means both were dropped.
											valid |= i + 1;
										}
									}
	
									//Drop the hits outside the arc.
									switch (valid) {
									case 0:
										break;
									case 1:
										if (solver.segmentCount == 2) {
											solver.segmentCount = 1;
											solver.sideOffsets[0] = solver.sideOffsets[1];
											solver.sideA[0].a(solver.sideA[1]);
											solver.sideB[0].a(solver.sideB[1]);
											solver.sideLengths[0] = solver.sideLengths[1];
										} else {
											solver.segmentCount = 0;
										}
										break;
									case 2:
										solver.segmentCount = 1;
										break;
									default:
										solver.segmentCount = 0;
										break;
									}
	
									//Handle the actual raycast data.
									if (solver.segmentCount > 0) {
										if (solver.segmentCount == 1) {
											item.hitX = refractionSolver.sideA[0].d;
											item.hitY = refractionSolver.sideA[0].e;
											item.normalX = refractionSolver.sideB[0].d;
											item.normalY = refractionSolver.sideB[0].e;
											item.hitFraction = refractionSolver.sideLengths[0];
										} else if (Math.abs(refractionSolver.sideOffsets[0]) < Math.abs(refractionSolver.sideOffsets[1])) {
											item.hitX = refractionSolver.sideA[0].d;
											item.hitY = refractionSolver.sideA[0].e;
											item.normalX = refractionSolver.sideB[0].d;
											item.normalY = refractionSolver.sideB[0].e;
											item.hitFraction = refractionSolver.sideLengths[0];
										} else {
											item.hitX = refractionSolver.sideA[1].d;
											item.hitY = refractionSolver.sideA[1].e;
											item.normalX = refractionSolver.sideB[1].d;
											item.normalY = refractionSolver.sideB[1].e;
											item.hitFraction = refractionSolver.sideLengths[1];
										}
									}
								}
							}
						}
					}
				} else {
					item.hitEntity = null;
				}
			} else {
				item.hitEntity = null;
			}
			
			// A ray that hits nothing keeps NOTHING, and on reaching its end point it simply
			// recasts.
			item.bounceType = BounceType.NOTHING;
			com.badlogic.a.a.q hitRope = item.hitEntity;
			if (hitRope != null) {
				Rope rope = Rope.log.a(hitRope);
				if (rope != null) {
					//Find out which side the item hit.
					if (rope.flipped) {
						// On a curved rope, the side of the tangent line combined with the swing
						// direction chooses between the previous and current state.
						if (item.hitFraction > 0) {
							if (rope.swingDirection > 0) {
								item.bounceType = rope.previousState;
							} else {
								item.bounceType = rope.currentState;
							}
						} else {
							if (rope.swingDirection < 0) {
								item.bounceType = rope.previousState;
							} else {
								item.bounceType = rope.currentState;
							}
						}
					} else {
						if (item.hitFraction < 0) {
							item.bounceType = rope.previousState;
						} else {
							item.bounceType = rope.currentState;
						}
					}
				}
			}
		}
	}
}
