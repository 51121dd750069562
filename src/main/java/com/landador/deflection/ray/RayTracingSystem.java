package com.landador.deflection.ray;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.utils.Pools;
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

	public ImmutableArray entities;
	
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
	final Vector2 direction = new Vector2();
	final Vector2 start = new Vector2();
	final Vector2 segmentStart = new Vector2();
	final Vector2 segmentEnd = new Vector2();
	final Vector2 hitPoint = new Vector2();
	final Vector2 hitNormal = new Vector2();
	private final Vector2 reflectedDir = new Vector2();
	private final Vector2 tmpPoint = new Vector2();
	private final Vector2 tmpHitPoint = new Vector2();
	private final Vector2 tmpDir = new Vector2();
	private final Vector2 tmpResult = new Vector2();
	private int nextRayId = 0;

	//Shared calculator while processing ropes.
	public RopeSnapshot arcSolver = new RopeSnapshot();

	float lifetimeScale = 1.0f;

	//Orders rays by creation sequence.
	public Comparator rayOrder = new SequenceComparator(this);

	//Records the ray's hit with a fixture.
	RayCastCallback rayCastCallback = new ReflectionRayCastCallback(this);
	
	private PhysicsSimulation physics;
	public DeflectionGame game;
	
	public RayTracingSystem(PhysicsSimulation physics, DeflectionGame game){
		this.physics = physics;
		this.game = game;
	}
	
	@Override
	public final void addedToEngine(Engine engine){
		// Only entities that carry an EffectSystem and no SceneCache (the portals) are processed by this
		// system.
		entities = engine.getEntitiesFor(Family.all(EffectSystem.class).exclude(SceneCache.class).get());
	}
	
	@Override
	public final void update(float deltaTime){
		EffectSystem particleSystem;
		Particle[] items;
		Particle item;
		Entity current;
		boolean stopRay;
		boolean reachedHit;
		BeamBuilder beamBuilder;
		SceneCache cache;
		PoolEntry impact;
		Vector2 offset;
		float incomingLength;
		float refractCoef;
		float refractDiscriminant;
		float refractProjection;
		float shiftDistance;
		
		for (int i = 0; i < entities.array.size; i++) {
			current = entities.get(i);
			particleSystem = EffectSystem.MAPPER.get(current);
			
			items = particleSystem.items.items;
			
			for (int j = 0, n = particleSystem.items.size; j < n; j++) {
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
							// The ray ends at a portal; whether the two portals are linked
							// depends on both entities and their StrokeBuilders being present.
							particleSystem.release(j); //Remove the ray.
							
							//Link the source portal with the portal that was hit.
							Entity source = item.sourceEntity;
							Entity target = item.hitEntity;
							if (source != null && target != null) {
								StrokeBuilder sourcePortal = StrokeBuilder.MAPPER.get(source);
								StrokeBuilder targetPortal = StrokeBuilder.MAPPER.get(target);
								if (sourcePortal != null && targetPortal != null) {
									// A ray returning to its own portal only advances ownStrikes.
									// A link between different portals advances the source's
									// strikesSent and the target's strikesReceived.
									if (sourcePortal == targetPortal)
										targetPortal.ownStrikes++;
									else {
										sourcePortal.strikesSent++;
										targetPortal.strikesReceived++;
									}
									
									//Add an impact from source to target at the target portal.
									if (sourcePortal != targetPortal || source == game.builders.portalBuilder.sideEntities[0]) {
										beamBuilder = game.builders.beamBuilder;
										cache = SceneCache.MAPPER.get(beamBuilder.beams[targetPortal.side]);
										impact = (PoolEntry)SceneCache.pool.obtain();
										cache.impacts.add(impact);

										impact.age = 0;
										impact.source = sourcePortal;
										impact.target = targetPortal;
										impact.owner = item.system;
										
										// The impact's angle is the direction from the target
										// portal's origin to the hit location, computed with a pooled
										// vector that goes back to the pool right after.
										offset = Pools.obtain(Vector2.class).set(item.x, item.y).sub(targetPortal.originX, targetPortal.originY);
										impact.angle = offset.angle();
										Pools.free(offset);
									}
								}
							}
							
							break;
						case REFRACT:
							//Use Snell's law to refract the item's velocity and position through the mirror.
							direction.set(item.vx, item.vy);
							incomingLength = direction.len();
							direction.nor();
							hitNormal.set(item.normalX, item.normalY).nor();
							
							// A non-negative dot product means the ray travels with the normal, so
							// the forward ratios apply; otherwise the inverse ones do. Each
							// inverse ratio is the reciprocal of its forward value, for example 1
							// / 1.7 = 0.588 and 1 / 2.89 = 0.346.
							refractCoef = direction.x * hitNormal.x + direction.y * hitNormal.y; // dot product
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
								reflectedDir.x = refractProjection * hitNormal.x - ratio2 * direction.x;
								reflectedDir.y = refractProjection * hitNormal.y - ratio2 * direction.y;
								
								reflectedDir.rotate90(1).rotate90(1);
								
								//Move the ray past the hit point along the new direction.
								shiftDistance = Vector2.len(item.x - item.hitX, item.y - item.hitY);
								item.x = shiftDistance * reflectedDir.x + item.hitX;
								item.y = shiftDistance * reflectedDir.y + item.hitY;
								
								//Restore the original speed.
								reflectedDir.scl(incomingLength);
	
								//Output refracted velocity and new location.
								item.vx = reflectedDir.x;
								item.vy = reflectedDir.y;
								
								//Clear out old collision data so a new one may be written.
								item.hitX = -1f;
								item.hitY = -1f;
								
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
			
			// The owner system's removeReleased runs after every ray of that entity has moved and been
			// resolved.
			particleSystem.removeReleased();
		}

		//Clear out all rays and refire them.
		if (needsRefresh) {
			needsRefresh = false;

			if (entities != null) {
				for (int i = 0; i < entities.array.size; i++) {
					Entity entity = entities.get(i);
					EffectSystem entry = EffectSystem.MAPPER.get(entity);

					for (int j = 0, count = entry.items.size; j < count; j++) {
						Particle particle = entry.items.items[j];

						// castRay returns at once while needsRefresh is set, which is why the flag
						// is cleared before this loop.
						castRay(particle);
					}
				}
			}
		}
	}

	//Fire a ray in the given direction.
	public final void fireRay(Vector2 position, Vector2 direction, Entity owner) {
		// Disabled systems fire nothing. The new ray is cast right away so its first hit is known
		// before the next update.
		if (enabled) {
			//Take a ray from the pool and add it to the owner's list.
			EffectSystem entry = EffectSystem.MAPPER.get(owner);
			Particle particle = (Particle)EffectSystem.pool.obtain();
			particle.system = entry;
			entry.items.add(particle);
			particle.x = position.x;
			particle.y = position.y;
			particle.vx = direction.x;
			particle.vy = direction.y;
			particle.hitX = -1f;
			particle.hitY = -1f;
			particle.normalX = -1f;
			particle.normalY = -1f;
			particle.sourceEntity = owner;
			// Sequence numbers grow with each fire, so the order of creation can be told apart
			// later.
			particle.age = 1;
			particle.sequence = nextRayId++;

			//Begin first cast from the start.
			castRay(particle);

			//Prevent number from reaching max int.
			if (nextRayId == Integer.MAX_VALUE) {
				nextRayId = 0;

				for (int i = 0; i < entities.array.size; i++) {
					Entity entity = entities.get(i);
					EffectSystem otherSystem = EffectSystem.MAPPER.get(entity);
					otherSystem.items.sort(rayOrder);
					Particle[] particles = otherSystem.items.items;

					//Assign active rays a new number. Order will not be changed.
					for (int j = 0; j < otherSystem.items.size; j++) {
						particles[j].sequence = nextRayId++;
					}
				}
			}

			//Track ray counts across all entities.
			activeRayCount = 0;
			for (int i = 0; i < entities.array.size; i++) {
				Entity entity = entities.get(i);
				EffectSystem otherSystem = EffectSystem.MAPPER.get(entity);
				activeRayCount += otherSystem.items.size;
			}

			//SPECIAL: Store max number of rays here.
			if (activeRayCount > maxRayCount) {
				maxRayCount = activeRayCount;
			}

			//SPECIAL: When a ray cap is set and exceeded, let each owner handle the excess.
			if (game.gameSettings.sparkCap >= 0 && activeRayCount > game.gameSettings.sparkCap) {
				for (int i = 0; i < entities.array.size; i++) {
					Entity entity = entities.get(i);
					EffectSystem otherSystem = EffectSystem.MAPPER.get(entity);
					otherSystem.dropOldestFifth(game);
				}
			}
		}
	}

	//SPECIAL: Lower the ray cap to 80% of the highest ray count seen and apply it to all entities.
	public final void shrinkRayCapacity() {
		// The cap and the maximum drop together, for example from 100 to 80. Truncation can bring
		// a small count down to 0.
		game.gameSettings.sparkCap = maxRayCount = (int)(maxRayCount * 0.8f);

		//Allow the update method to flush out the remainder.
		for (int i = 0; i < entities.array.size; i++) {
			Entity entity = entities.get(i);
			EffectSystem entry = EffectSystem.MAPPER.get(entity);
			entry.dropOldestFifth(game);
		}
	}

	//Reflect the ray's direction and its overshoot past the hit point around the surface normal.
	private void reflectRay(Particle particle) {
		direction.set(particle.vx, particle.vy);
		hitNormal.set(particle.normalX, particle.normalY);
		hitNormal.nor();
		// r = d - 2(d·n)n gives the mirrored velocity with the speed unchanged, since n is
		// normalized.
		reflectedDir.set(hitNormal).scl(-2 * direction.dot(hitNormal)).add(direction);
		
		// The overshoot vector from hit to position is mirrored the same way, then added back to
		// the hit point.
		tmpPoint.set(particle.x, particle.y).sub(tmpHitPoint.set(particle.hitX, particle.hitY));
		tmpDir.set(hitNormal).scl(-2 * tmpPoint.dot(hitNormal)).add(tmpPoint);
		tmpResult.set(tmpHitPoint).add(tmpDir);
		
		particle.x = tmpResult.x;
		particle.y = tmpResult.y;
		particle.vx = reflectedDir.x;
		particle.vy = reflectedDir.y;
		particle.hitX = -1f;
		particle.hitY = -1f;
		particle.age = 0;
		
		//Ray has been updated. Recast.
		castRay(particle);
	}
	
	private void castRay(Particle item) {
		// No casting happens while a full refresh is pending; the refresh recasts every ray
		// anyway.
		if (!needsRefresh) {
			start.set(item.x, item.y);
			direction.set(item.vx, item.vy).nor();
			segmentStart.set(direction).add(start);
			// The cast runs from one unit ahead of the position to screenWidth units ahead, so the
			// ray's own start point is skipped.
			segmentEnd.set(direction).scl(game.gameSettings.screenWidth).add(start);
			hitDetected = false;
	
			//Do ray cast to find next clip of surface, if any.
			item.hitX = -1f;
			item.hitY = -1f;
	
			// Only a segment whose x and y extents are both zero is not cast; a segment lying on an
			// axis is.
			if (!MathUtils.isZero(Math.abs(segmentEnd.x - segmentStart.x))
					|| !MathUtils.isZero(Math.abs(segmentEnd.y - segmentStart.y))) { //Make sure the segment is not just a point.
				currentRay = item;
				physics.world.rayCast(rayCastCallback, segmentStart, segmentEnd); //Cast along work ray.
	
				//Found intersection.
				if (hitDetected) {
					if (hitBody.userData instanceof Entity)
						item.hitEntity = (Entity)hitBody.userData;
					else
						item.hitEntity = null;
	
					item.hitX = hitPoint.x;
					item.hitY = hitPoint.y;
					item.normalX = hitNormal.x;
					item.normalY = hitNormal.y;
	
					//If the ray hit a rope, work out the exact hit on its line or arc.
					Entity hitRope = item.hitEntity;
					Rope rope = hitRope != null ? Rope.MAPPER.get(hitRope) : null;
					if (rope != null) {
						if (!rope.curved) {
							//Straight rope: which side of its line the ray starts on.
							item.hitSide = Intersector.pointLineSide(rope.startX, rope.startY, rope.secondX, rope.secondY, item.x, item.y);
						} else {
							//Curved rope: intersect the ray with its arc.
							//Initialize solver variables.
							arcSolver.rayOrigin.set(item.x, item.y);
							arcSolver.rayDirection.set(item.vx, item.vy).nor();
							arcSolver.circleCenter.set(rope.centerX, rope.centerY);
							arcSolver.radius = rope.radius;
							arcSolver.sweepAngle = rope.sweepAngle;
							arcSolver.startAngle = rope.startAngle;
							RopeSnapshot solver = arcSolver;
	
							//Utility variables.
							RopeSegment segment = solver.arc;
							Vector2 origin = solver.rayOrigin;
							Vector2 rayDirection = solver.rayDirection;
							Vector2 circleCenter = solver.circleCenter;
							float radius = solver.radius;
							float[] distances = solver.hitDistances;
	
							//Offset ray coordinates so the circle's centre is at zero.
							segment.end.set(origin).sub(circleCenter);
	
							//This is a second degree equation, solve it as such.
							float originLengthSq = segment.end.x * segment.end.x + segment.end.y * segment.end.y;
							float radiusSq = radius * radius;
							float projection = rayDirection.dot(segment.end);
							float discriminant = projection * projection - (originLengthSq - radiusSq);
	
							//Calculate each hit's distance along the ray.
							if (discriminant > 0) {
								solver.hitCount = 2;
								float root = (float)Math.sqrt(discriminant); //Two intersections.
								distances[0] = -projection - root;
								distances[1] = -projection + root;
							} else if (discriminant < 0) {
								solver.hitCount = 0; //The ray misses the circle.
							} else {
								solver.hitCount = 1; //The ray touches the circle once.
								distances[0] = -projection;
							}
	
							//Compute ray start points.
							//See if the intersection point is within the arc.
							if (solver.hitCount == 0) {
								//Do nothing.
							} else {
								boolean behind = false;
								if (solver.hitCount == 1) {
									//The only hit lies behind the ray origin.
									if (solver.hitDistances[0] < 0) {
										behind = true;
									}
								} else {
									if (solver.hitDistances[1] < 0) {
										behind = true; //Both hits lie behind the ray origin.
									} else {
										//Only the far hit may lie ahead of the ray origin. Keep it alone.
										if (solver.hitDistances[0] < 0) {
											solver.hitCount = 1;
											solver.hitDistances[0] = solver.hitDistances[1];
										}
									}
								}
	
								if (!behind) {
									//Keep only hits within the arc's angle range and compute their normals.
									int valid = 0;
									for (int i = 0; i < solver.hitCount; i++) {
										//Point on the ray at this distance.
										solver.tangentA.set(solver.rayOrigin).add(solver.tangentB.set(solver.rayDirection).scl(solver.hitDistances[i]));
										
										// The angle of the hit around the centre is taken relative
										// to startAngle and wrapped into the range 0..360 before
										// being checked against the sweep.
										float arcAngle = solver.fromCenter.set(solver.tangentA).sub(solver.circleCenter).angle() - solver.startAngle;
										if (arcAngle < 0)
											arcAngle += 360;
										if (arcAngle >= 0 && arcAngle <= solver.sweepAngle) {
											//Store the hit point and its normal.
											solver.hitPoints[i].set(solver.tangentA);
											solver.hitNormals[i].set(solver.tangentA).sub(solver.circleCenter).nor(); //Slope normal.
											solver.tangent.set(-solver.hitNormals[i].y, solver.hitNormals[i].x);
											solver.tangentA.add(solver.tangent);
											solver.tangentB.set(solver.hitPoints[i]);
	
											//Which side of the tangent line the ray origin lies on.
											solver.hitSides[i] = (solver.tangentA.x - solver.tangentB.x)
													* (solver.rayOrigin.y - solver.tangentB.y)
													- (solver.tangentA.y - solver.tangentB.y)
													* (solver.rayOrigin.x - solver.tangentB.x);
											if (solver.hitSides[i] > 0) {
												//Flip the normal depending on that side.
												solver.hitNormals[i].scl(-1.0f);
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
										if (solver.hitCount == 2) {
											solver.hitCount = 1;
											solver.hitDistances[0] = solver.hitDistances[1];
											solver.hitPoints[0].set(solver.hitPoints[1]);
											solver.hitNormals[0].set(solver.hitNormals[1]);
											solver.hitSides[0] = solver.hitSides[1];
										} else {
											solver.hitCount = 0;
										}
										break;
									case 2:
										solver.hitCount = 1;
										break;
									default:
										solver.hitCount = 0;
										break;
									}
	
									//Handle the actual raycast data.
									if (solver.hitCount > 0) {
										if (solver.hitCount == 1) {
											item.hitX = arcSolver.hitPoints[0].x;
											item.hitY = arcSolver.hitPoints[0].y;
											item.normalX = arcSolver.hitNormals[0].x;
											item.normalY = arcSolver.hitNormals[0].y;
											item.hitSide = arcSolver.hitSides[0];
										} else if (Math.abs(arcSolver.hitDistances[0]) < Math.abs(arcSolver.hitDistances[1])) {
											item.hitX = arcSolver.hitPoints[0].x;
											item.hitY = arcSolver.hitPoints[0].y;
											item.normalX = arcSolver.hitNormals[0].x;
											item.normalY = arcSolver.hitNormals[0].y;
											item.hitSide = arcSolver.hitSides[0];
										} else {
											item.hitX = arcSolver.hitPoints[1].x;
											item.hitY = arcSolver.hitPoints[1].y;
											item.normalX = arcSolver.hitNormals[1].x;
											item.normalY = arcSolver.hitNormals[1].y;
											item.hitSide = arcSolver.hitSides[1];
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
			Entity hitRope = item.hitEntity;
			if (hitRope != null) {
				Rope rope = Rope.MAPPER.get(hitRope);
				if (rope != null) {
					//Find out which side the item hit.
					if (rope.curved) {
						// On a curved rope, the side of the tangent line combined with the bend
						// side chooses between the right and left bounce.
						if (item.hitSide > 0) {
							if (rope.bendSide > 0) {
								item.bounceType = rope.rightBounce;
							} else {
								item.bounceType = rope.leftBounce;
							}
						} else {
							if (rope.bendSide < 0) {
								item.bounceType = rope.rightBounce;
							} else {
								item.bounceType = rope.leftBounce;
							}
						}
					} else {
						if (item.hitSide < 0) {
							item.bounceType = rope.rightBounce;
						} else {
							item.bounceType = rope.leftBounce;
						}
					}
				}
			}
		}
	}
}
