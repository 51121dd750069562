/*
 * Scripts the whole tutorial as one scene2d SequenceAction, built in a single pass when the tween
 * callback fires and then attached to the message box table, which plays it as it acts. Positions
 * come from the blue and red portals and the unit size. Screen-space points feed the simulated
 * input through inputController and the cursor position tweens, while their unprojected
 * world-space copies drive the hand tweens, so each gesture has a screen form and a world form of
 * the same spot. The small Runnable and Callable classes in this package get this instance and
 * share state through overlay, so LoadPortalAction has to come before TrailAction and
 * PlaceCursorAtTarget in the script.
 */
package com.landador.deflection;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.action2.DeferredAction;
import com.landador.deflection.action2.TweenAction;

/**
 * Used as a TweenCallback: onEvent builds and queues the script but runs none of its steps itself.
 */
public final class TutorialSteps implements TweenCallback {
   
   /**
    * Shared with every helper task, which reach the hands, fingertip markers, portals, game and
    * stored target through it.
    */
   final UiOverlay overlay;

   public TutorialSteps(final UiOverlay overlay) {
      this.overlay = overlay;
   }
   
   /**
    * Portal positions, projections and the camera zoom are captured when onEvent runs; only the
    * task objects and deferred actions read state again, when the sequence reaches them.
    */
   @Override
   public void onEvent() {
      // base distance for all demonstrated gestures
      float unit = overlay.game.gameSettings.worldHeight / 10.0f;
      
      // Both pooled vectors are reused as scratch for every projection below and are returned to
      // the pool only at the end of the method.
      Vector2 point = Pools.obtain(Vector2.class);
      Vector2 secondPoint = Pools.obtain(Vector2.class);
      // Points are worked out once in world space around the blue portal and projected to screen
      // space. Later steps unproject them back wherever a world position is needed.
      overlay.game.cameraHelper.mapToScreenSpace(point.set(overlay.bluePortal.originX, overlay.bluePortal.originY));

      // Copied out because the next projection overwrites point; these become the pinch zoom focus
      // much later.
      float portalScreenX = point.x;
      float portalScreenY = point.y;

      // Worked out in world space and then projected: with a world height of 20, unit is 2, so
      // this is the screen point two world units above the portal, where the barrier starts.
      overlay.game.cameraHelper.mapToScreenSpace(point.set(overlay.bluePortal.originX, overlay.bluePortal.originY + unit));
      
      float aboveX = point.x;
      float aboveY = point.y;
      
      // Pinch fingers sit on a 45-degree line through the blue portal, half a unit and one unit
      // out on each side. With a world height of 10, unit is 1, so the inner points are 0.5 from
      // the portal and the outer points are 1.0.
      overlay.game.cameraHelper.mapToScreenSpace(point.set(unit * 0.5f, 0.0f).rotate(45.0f).add(overlay.bluePortal.originX, overlay.bluePortal.originY));
      
      // Vector2.rotate turns counter-clockwise in degrees, so (0.5·unit, 0) becomes about
      // (0.354·unit, 0.354·unit) before the portal origin is added; the negated offsets in the
      // next pair land on the opposite side of the portal.
      float pinchInnerX1 = point.x;
      float pinchInnerY1 = point.y;
      overlay.game.cameraHelper.mapToScreenSpace(point.set(unit, 0.0f).rotate(45.0f).add(overlay.bluePortal.originX, overlay.bluePortal.originY));
      
      float pinchOuterX1 = point.x;
      float pinchOuterY1 = point.y;
      overlay.game.cameraHelper.mapToScreenSpace(point.set(-unit * 0.5f, 0.0f).rotate(45.0f).add(overlay.bluePortal.originX, overlay.bluePortal.originY));
      
      float pinchInnerX2 = point.x;
      float pinchInnerY2 = point.y;
      overlay.game.cameraHelper.mapToScreenSpace(point.set(-unit, 0.0f).rotate(45.0f).add(overlay.bluePortal.originX, overlay.bluePortal.originY));
      
      float pinchOuterX2 = point.x;
      float pinchOuterY2 = point.y;
      point.set(overlay.game.gameSettings.worldHeight * 0.3f, 0.0f).rotate(45.0f).add(overlay.bluePortal.originX, overlay.bluePortal.originY + unit);
      overlay.game.cameraHelper.mapToScreenSpace(point);
      
      // Derived in screen space by adding unit straight to the projected coordinates: with aboveX
      // 300, aboveY 200 and unit 2, the end is (302, 198).
      float barrierEndX = aboveX + unit;
      float barrierEndY = aboveY - unit;
      
      overlay.game.cameraHelper.mapToScreenSpace(point.set(overlay.bluePortal.originX, overlay.bluePortal.originY - unit));
      
      // The screen point one world unit below the portal; the dragged endpoint finishes here
      // later.
      float belowX = point.x;
      float belowY = point.y;
      
      // The screen-space midpoint of the barrier: for the example above, it is (301, 199).
      float midX = (aboveX + barrierEndX) / 2.0f;
      float midY = (aboveY + barrierEndY) / 2.0f;
      
      
      // Both fingertip markers are tagged with HitState before the script starts. Later tasks read
      // leftFingertip and rightFingertip, so these fields must be set first.
      overlay.leftFingertipEntity = overlay.game.builders.itemBuilder.leftFingertip;
      overlay.rightFingertipEntity = overlay.game.builders.itemBuilder.rightFingertip;
      
      // The Rope components of the same two entities; ClearSpeechBubble writes
      // rightFingertip.alpha, and the fingertip tweens below take these objects as their targets.
      overlay.leftFingertip = Rope.MAPPER.get(overlay.game.builders.itemBuilder.leftFingertip);
      overlay.rightFingertip = Rope.MAPPER.get(overlay.game.builders.itemBuilder.rightFingertip);
      
      overlay.leftFingertipEntity.add(HitState.INSTANCE);
      overlay.rightFingertipEntity.add(HitState.INSTANCE);
      
      // Pooled through Actions.action; each addAction appends, so the script plays strictly in the
      // order written, and nothing runs until the sequence is attached at the end.
      SequenceAction sequence = Actions.action(SequenceAction.class);
      sequence.addAction(Actions.run(new ResetArrowsTask(this)));
      sequence.addAction(Actions.delay(1.0f));
      overlay.game.messageBox.showMessageThen("Welcome Deflector", sequence);
      
      sequence.addAction(Actions.delay(2.0f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Your task is simple", sequence);
      
      sequence.addAction(Actions.delay(1.75f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Create barriers to direct sparks from this blue portal...", sequence);
      
      // The hand is placed one unit below the blue portal, rotated by the angle from
      // computeAngle.
      point.set(0.0f, -unit).rotate(UiOverlay.computeAngle(overlay, overlay.bluePortal.originX, overlay.bluePortal.originY)).add(overlay.bluePortal.originX, overlay.bluePortal.originY);
      // A 0.1 s tween puts the hand under the portal almost at once; type 6 takes three targets:
      // x, y and the angle from computeAngle.
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 0.1f).target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()
      ));
      sequence.addAction(Actions.run(new ResetScreensTask(this)));
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 1, 0.4f).target(1.0f)
          .start()
      ));
      sequence.addAction(Actions.delay(1.75f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("...over to this red portal", sequence);
      
      // The same placement, one unit under the red portal and rotated by computeAngle there; the
      // waypoint at −2·unit in x and −0.5·unit in y, with a fixed −10 angle, bends the 1.5 s path.
      point.set(0.0f, -unit).rotate(UiOverlay.computeAngle(overlay, overlay.redPortal.originX, overlay.redPortal.originY)).add(overlay.redPortal.originX, overlay.redPortal.originY);
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.5f).waypoint(point.x - unit * 2.0f, point.y - unit * 0.5f, -10.0f)
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()
      ));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Start a barrier with a double-tap and drag", sequence);
      // The screen point above the portal is unprojected so the hand, which moves in world space,
      // reaches the spot the simulated input will use.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(aboveX, aboveY));
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.5f).waypoint(point.x + unit, point.y - unit * 0.5f, UiOverlay.computeAngle(overlay, point.x + unit, point.y - unit * 0.5f))
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()
      ));
      
      overlay.game.cameraHelper.mapToWorldSpace(point.set(aboveX, aboveY));
      
      // Simulated input starts only after the hand has reached the start point of the barrier;
      // the left tap ripple is readied first, as ClearSpeechBubble readies the right one.
      sequence.addAction(Actions.run(new ResetTimerTask(this)));
      
      // repeatYoyo(2, 0) plays the 0.15 s fade forward and back with no pause between passes; this
      // is the double-tap flash before any input is sent.
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
         .repeatYoyo(2, 0.0f)
         .target(1.0f)
         .start()
      ));
      
      // RefreshInputTask gets the screen coordinates aboveX and aboveY, not the unprojected point.
      sequence.addAction(Actions.run(new RefreshInputTask(this, aboveX, aboveY)));
      
      // point is the barrier end in world space, and secondPoint is the waypoint 0.2·unit back in
      // x and 0.5·unit on in y; the cursor tween below uses the same offsets in screen space.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(barrierEndX, barrierEndY));
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(barrierEndX - 0.2f * unit, unit * 0.5f + barrierEndY));
      
      // The cursor and the hand move together over 1.5 s. The cursor works in screen coordinates,
      // while the hand uses the unprojected secondPoint and point.
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.game.inputController.position, 3, 1.5f).waypoint(barrierEndX - 0.2f * unit, unit * 0.5f + barrierEndY).target(barrierEndX, barrierEndY).start()),
         TweenAction.obtain((Tween) Tween.to(overlay.leftHand, 6, 1.5f).waypoint(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start())
      ));
      
      sequence.addAction(Actions.delay(0.5f));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Tap anywhere else to finish it", sequence);
      
      sequence.addAction(Actions.run(new TouchDownTask(this, barrierEndX, barrierEndY)));
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(0.0f)
            .start()
      ));
      
      // The hand target is 0.5·unit and 0.6·unit past the barrier end in screen x and y, a spot
      // off the barrier for the finishing tap.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(barrierEndX + 0.5f * unit, barrierEndY + 0.6f * unit));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()
      ));
      
      // Each pair of leftFingertip fades, up to 1 and then down to 0, shows a single tap.
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(1.0f)
            .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(0.0f)
            .start()
      ));
      
      // TouchDragTask gets the barrier end and unit in the same x, unit, y order as the other
      // offset tasks.
      sequence.addAction(Actions.run(new TouchDragTask(this, barrierEndX, unit, barrierEndY)));
      
      sequence.addAction(Actions.delay(0.5f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Tap any of your barriers to make further changes", sequence);
      
      // The hand target for tapping the barrier is a quarter unit back in x and a quarter unit on
      // in y from its end, in screen terms before unprojection.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(barrierEndX - 0.25f * unit, 0.25f * unit + barrierEndY));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(1.0f)
            .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(0.0f)
            .start()
      ));
      
      sequence.addAction(Actions.run(new TouchDragBackTask(this, barrierEndX, unit, barrierEndY)));
      sequence.addAction(Actions.delay(0.25f));
      
      // The hand curves in through a point a quarter unit past the midpoint in x, toward
      // secondPoint, which sits only 0.005·unit off the midpoint, so it ends on the barrier's
      // centre.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(midX + unit * 0.25f, midY - 0.05f * unit));
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(midX + 0.005f * unit, midY));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .waypoint(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
            .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(1.0f)
            .start()
      ));
      
      // TouchMoveTask gets the screen midpoint, the same spot the hand has just reached.
      sequence.addAction(Actions.run(new TouchMoveTask(this, midX, midY)));
      
      // The drag target is 0.25·unit back on both screen axes from the midpoint; the cursor tween
      // uses these values directly and the hand uses their unprojected copy, both over 1.0 s.
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(midX - 0.25f * unit, midY - 0.25f * unit));
      
      sequence.addAction(Actions.parallel(
         TweenAction.obtain(
            (Tween) Tween.to(overlay.game.inputController.position, 3, 1.0f)
               .target(midX - 0.25f * unit, midY - 0.25f * unit)
               .start()
         ),
         TweenAction.obtain(
            (Tween) Tween.to(overlay.leftHand, 6, 1.0f)
               .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
               .start()
         )
      ));
      
      sequence.addAction(Actions.delay(0.5f));
      
      sequence.addAction(
         TweenAction.obtain(
            (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
               .target(0.0f)
               .start()
         )
      );
      
      sequence.addAction(Actions.run(new TouchEndTask(this, midX, unit, midY)));
      
      // Next the barrier end is grabbed and dragged to a point below the blue portal, showing how
      // an endpoint is moved.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(barrierEndX, barrierEndY + 0.05f * unit));
      // The hand comes in through a point 0.05·unit off the barrier end and settles exactly on it.
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(barrierEndX, barrierEndY));
      
      // The cursor tween runs 2.0 s and the hand tween runs 1.0 s; a ParallelAction finishes only
      // when all its children are done, so this step lasts 2.0 s.
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.game.inputController.position, 3, 2.0f).target(barrierEndX, barrierEndY).start()),
         TweenAction.obtain((Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .waypoint(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
            .start())
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
            .target(1.0f)
            .start()
      ));
      
      // touchDown at the barrier end is sent only after the cursor and hand have arrived and the
      // fingertip has shown; the 2.0 s drag below then moves the grabbed end.
      sequence.addAction(Actions.run(new SetCursorPosition(this, barrierEndX, barrierEndY)));
      
      // The drag bends through a waypoint half a unit across and a quarter unit back from the
      // below-portal point, in screen space for the cursor and unprojected for the hand.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(belowX + 0.5f * unit, belowY - 0.25f * unit));
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(belowX, belowY));
      
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.game.inputController.position, 3, 2.0f).waypoint(belowX + 0.5f * unit, belowY - 0.25f * unit).target(belowX, belowY).start()),
         TweenAction.obtain((Tween) Tween.to(overlay.leftHand, 6, 2.0f)
            .waypoint(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
            .start())
      ));
      
      sequence.addAction(
         TweenAction.obtain(
            (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
               .target(0.0f)
               .start()
         )
      );
      
      // touchUp is sent at (midX − 0.25·unit, midY − 0.25·unit), the same screen point where the
      // midpoint drag ended, not at belowX and belowY.
      sequence.addAction(Actions.run(new OffsetCursor(this, midX, unit, midY)));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Use a \"pinch\" to zoom in and out", sequence);
      
      // The inner pinch points for the two hands, one on each side of the portal, are unprojected
      // from the screen values kept at the start.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(pinchInnerX1, pinchInnerY1));
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(pinchInnerX2, pinchInnerY2));
      
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
            .start()),
         TweenAction.obtain((Tween) Tween.to(overlay.rightHand, 6, 1.0f)
            .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y))
            .start())
      ));
      
      // The right hand gets the same 0.4 s type 1 tween that the left hand had before its first
      // move.
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.rightHand, 1, 0.4f)
            .target(1.0f)
            .start()
      ));
      
      // ClearSpeechBubble runs before the joint fingertip tween, so the right marker starts from
      // alpha zero and without EmptyMarker.
      sequence.addAction(Actions.run(new ClearSpeechBubble(this)));
      
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(1.0f).start()),
         TweenAction.obtain((Tween) Tween.to(overlay.rightFingertip, 1, 0.15f).target(1.0f).start())
      ));
      
      // The blue portal's screen position, captured at the start, is used as the zoom focus for
      // the pinch.
      sequence.addAction(Actions.run(new SetSceneOffset(this, portalScreenX, portalScreenY)));
      
      // The outer pinch points: each hand moves from half a unit to a whole unit out, doubling the
      // spread while the camera zoom halves.
      overlay.game.cameraHelper.mapToWorldSpace(point.set(pinchOuterX1, pinchOuterY1));
      overlay.game.cameraHelper.mapToWorldSpace(secondPoint.set(pinchOuterX2, pinchOuterY2));
      
      TweenAction leftHandSpread = TweenAction.obtain((Tween) Tween.to(overlay.leftHand, 6, 1.0f)
            .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y)).start());
      
      TweenAction rightHandSpread = TweenAction.obtain((Tween) Tween.to(overlay.rightHand, 6, 1.0f)
            .target(secondPoint.x, secondPoint.y, UiOverlay.computeAngle(overlay, secondPoint.x, secondPoint.y)).start());
      
      // The zoom target is read now, when onEvent runs: a camera zoom of 1.0 at that moment gives
      // 0.5, whatever the zoom is when the step plays.
      TweenAction zoomIn = TweenAction.obtain((Tween) Tween.to(overlay.game.camera, 1, 1.0f)
            .target(overlay.game.camera.zoom * 0.5f).start());
      
      // This step finishes when all three 1.0 s tweens are done, so both hands and the zoom move
      // as one pinch.
      ParallelAction pinchSpread = Actions.action(ParallelAction.class);
      pinchSpread.addAction(leftHandSpread);
      pinchSpread.addAction(rightHandSpread);
      pinchSpread.addAction(zoomIn);
      
      sequence.addAction(pinchSpread);
      
      sequence.addAction(Actions.parallel(
         TweenAction.obtain((Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(0.0f).start()),
         TweenAction.obtain((Tween) Tween.to(overlay.rightFingertip, 1, 0.15f).target(0.0f).start())
      ));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Tapping dotted arrows changes function of a barrier", sequence);
      
      // ActivateMode puts EmptyMarker back on the right fingertip entity before the right hand
      // fades out.
      sequence.addAction(Actions.run(new ActivateMode(this)));
      // LoadPortalAction is called when this step is reached, not now, so it reads the left
      // reflect button as it stands then and stores targetX and targetY for later steps; it runs
      // alongside the right hand's 0.4 s fade.
      sequence.addAction(Actions.parallel(
         TweenAction.obtain(
            (Tween) Tween.to(overlay.rightHand, 1, 0.4f).target(0.0f).start()
         ),
         DeferredAction.obtain(new LoadPortalAction(this))
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(1.0f).start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(0.0f).start()
      ));
      
      // The tap goes to the button position, read again at run time and converted to screen space.
      sequence.addAction(Actions.run(new PlaceCursorAtPortal(this)));
      sequence.addAction(Actions.delay(0.5f));
      
      // The hand target is one unit across and 0.3·unit back from the below-portal screen point;
      // MoveCursorBy later taps exactly this screen point, (belowX + unit, belowY − 0.3·unit).
      point.set(belowX + unit, belowY - 0.3f * unit);
      overlay.game.cameraHelper.mapToWorldSpace(point);
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 6, 1.0f)
         .target(point.x, point.y, UiOverlay.computeAngle(overlay, point.x, point.y))
         .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
         .target(1.0f)
         .start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f)
         .target(0.0f)
         .start()
      ));
      
      sequence.addAction(Actions.run(new MoveCursorBy(this, belowX, unit, belowY)));
      sequence.addAction(Actions.delay(0.5f));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("This allows a barrier to serve as a one-way shield", sequence);
      
      sequence.addAction(Actions.delay(1.75f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("You may also eliminate any barriers you create", sequence);
      
      sequence.addAction(Actions.delay(0.5f));
      
      // Deferred, because targetX and targetY are only set when LoadPortalAction runs earlier in
      // the sequence.
      sequence.addAction(DeferredAction.obtain(new TrailAction(this)));
      sequence.addAction(TweenAction.obtain(
            (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(1.0f).start()
         ));
         
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(0.0f).start()
      ));
      
      // The tap is sent only after the hand has reached the stored target and the fingertip has
      // flashed on and off.
      sequence.addAction(Actions.run(new PlaceCursorAtTarget(this)));
      sequence.addAction(Actions.delay(0.25f));
      
      // Also deferred, so AimPathTask is called only when the sequence reaches it, with unit fixed
      // now.
      sequence.addAction(DeferredAction.obtain(new AimPathTask(this, unit)));
      
      sequence.addAction(Actions.delay(0.5f));
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(1.0f).start()
      ));
      
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftFingertip, 1, 0.15f).target(0.0f).start()
      ));
      
      sequence.addAction(Actions.run(new UpdateAimTask(this)));
      sequence.addAction(Actions.run(new ResetTask(this)));
      // A 0.4 s type 1 tween on the left hand back to 0.0, the reverse of the one near the start
      // of the demonstration.
      sequence.addAction(TweenAction.obtain(
         (Tween) Tween.to(overlay.leftHand, 1, 0.4f).target(0.0f).start()
      ));
      
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("You now have all necessary knowledge", sequence);
      
      sequence.addAction(Actions.delay(1.75f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("But do you have wisdom?", sequence);
      
      sequence.addAction(Actions.delay(1.75f));
      overlay.game.messageBox.hideWithFade(sequence);
      overlay.game.messageBox.showMessageThen("Perform your task well", sequence);
      
      // The camera goes back to the world centre and the zoom that fits the world, where
      // TUTORIAL put it, while the message actor waits 1 second, fades out over 0.75 seconds, then
      // hides.
      TweenAction cameraReset = TweenAction.obtain((Tween) Tween.to(overlay.game.camera, 5, 2.0f)
                              .target(overlay.game.gameSettings.screenWidth * 0.5f, overlay.game.gameSettings.screenHeight * 0.5f, overlay.game.gameSettings.fitZoom)
                              .start());
      
      // The parallel ends when both the 2.0 s camera tween and the 1.75 s delay, fade and hide
      // chain are done, so it lasts 2.0 s; the inner actions have no actor of their own and act on
      // the table this sequence is attached to.
      sequence.addAction(Actions.parallel(cameraReset, Actions.sequence(Actions.delay(1.0f), 
                            Actions.alpha(0.0f, 0.75f), 
                            Actions.visible(false))));
      
      // Play starts once the camera is back and the last message has gone.
      sequence.addAction(Actions.run(new ResumePlayTask(this)));
      sequence.addAction(Actions.run(new TutorialEndTask(this)));
      
      // Attaching the sequence is what starts the tutorial: the table runs it frame by frame as it
      // acts, from ResetArrowsTask through to TutorialEndTask.
      overlay.game.messageBox.table.addAction(sequence);
      // Freeing is possible here because every coordinate was passed to the tweens and tasks as a
      // float value; no queued step keeps a reference to point or secondPoint.
      Pools.free(point);
      Pools.free(secondPoint);
   }
}
