package com.landador.deflection;

import com.badlogic.gdx.graphics.Color;
import com.landador.deflection.util.tween.ScalarValue;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class GameConfig
{
    /**
     * The ray cap fireRay keeps to, -1 while there is none; it is static and mutable.
     */
    public static int sparkCap = -1;

    public final int touchPointers = 2;
    public final float worldWidth = 1600.0F;
    public final float worldHeight = 1000.0F;
    public final float worldDepth = 1000.0F;
    public final float maxDistance = 4000.0F;
    public final float minDistance = 2000.0F;
    public final float damping = 0.5F;
    public final float friction = 0.1F;
    /**
     * Equals 1/45 of a second per step.
     */
    public final float timeStep = 0.022222223F;
    public final int subSteps = 8;
    public final int maxBounces = 3;
    public final float gravityScale = 0.16F;
    public final float maxSpeed = 10.0F;
    public final int maxParticles = 10000;
    public final Bus eventBus = new Bus(ThreadEnforcer.ANY);
    public float minZoom = 25.0F;
    public float maxZoom = 50.0F;
    public final int startLevel = 1;
    public final int noSelection = -1;
    public final float cameraHeight = 30.0F;
    public final float launchSpeed = 100.0F;
    public final int scorePerHit = 100;
    public final int comboWindow = 300;
    public float jointSoftness = 0.125F;
    public float jointStiffness = 0.175F;
    public float ropeOuterHalfWidth = 60.0F;
    public float ropeInnerHalfWidth = 15.0F;
    public final float hitRadius = 0.5F;
    public final int shakeFrames = 20;

    public final String fontDir = "raw-assets/font/";

    public final Color glowBlueClear = new Color(0.0F, 0.35F, 1.0F, 0.0F);
    public final Color blackColor = new Color(0.0F, 0.0F, 0.0F, 1.0F);
    public final Color primaryColor = new Color(0.0F, 0.4F, 1.0F, 1.0F);
    public final Color secondaryColor = new Color(0.7F, 0.0F, 0.0F, 1.0F);
    public final Color primaryGradientEnd = new Color(0.0F, 0.4F, 1.0F, 0.0F);
    public final Color secondaryGradientEnd = new Color(0.7F, 0.0F, 0.0F, 0.0F);
    public final Color yellowLight = new Color(Color.YELLOW);
    public final Color yellowAccent = new Color(Color.YELLOW);
    public final Color blueLight = new Color(Color.BLUE);
    public final Color blueAccent = new Color(Color.BLUE);
    public final Color gradientStart = new Color(Color.WHITE);
    public final Color primaryAccent = new Color(0.0F, 0.35F, 1.0F, 1.0F);
    public final Color primaryTint = new Color(0.0F, 0.35F, 1.0F, 0.0F);
    public final Color shapeColor = new Color(0.3F, 1.0F, 1.0F, 1.0F);
    public final Color secondaryAccent = new Color(0.8F, 0.0F, 0.0F, 1.0F);
    public final Color secondaryTint = new Color(0.8F, 0.0F, 0.0F, 0.0F);
    public final Color handleColor = new Color(1.0F, 0.85F, 0.0F, 1.0F);
    public final Color violetColor = new Color(0.3F, 0.0F, 1.0F, 1.0F);
    public final Color paleColor = new Color(1.0F, 0.9F, 1.0F, 1.0F);
    public final Color greenDark = new Color(0.0F, 0.5F, 0.0F, 1.0F);
    public final Color greenLight = new Color(0.55F, 1.0F, 0.55F, 1.0F);

    public final float lineWidth = 3.0F;
    public final float lineScale = 1.0F;
    public final float alphaScale = 1.0F;
    public final Color gradientMiddle = new Color(Color.WHITE);
    public final Color yellowTint = new Color(Color.YELLOW);
    public final float impactThreshold = 0.9F;
    public final float bounceForce = 3.0F;
    public final float restitution = 0.5F;
    public final float dragFactor = 0.4F;
    public final float spinRate = 3.0F;
    public final int particleCount = 100;
    public final float pulseScale = 2.0F;
    public final float glowScale = 2.0F;
    public final float glowRate = 2.0F;

    /**
     * 400000000 nanoseconds is 0.4 seconds.
     */
    public final long idleTimeoutNs = 400000000L;
    public final float minScale = 1.0F;
    public final float maxScale = 1.7F;
    public final float cornerSoftness = 2.89F;
    /**
     * 0.58823526 is 1/1.7, the inverse of maxScale.
     */
    public final float zoomStep = 0.58823526F;
    /**
     * 0.34602073 is 1/2.89, the square of 1/1.7; cornerSoftness 2.89 is 1.7 squared.
     */
    public final float zoomMin = 0.34602073F;

    public final String fontFile = "Teknik-Regular.ttf-48";
    public final String atlasFile = "ui/game-textures.atlas";
    public final String skinFile = "ui/uiskin";
    public final String configFolder = "config";
    public final String saveFile = "game_state.bin";
    public final String portalImpactEffect = "portal-impact";
    public final String particleEffect = "particle";
    public final String particleGlowEffect = "particle-glow";
    public final String halfLineGlowEffect = "half-line-glow";
    public final String halfLineEffect = "half-line";
    public final String halfLineInterferenceEffect = "half-line-interference";

    public final float epsilon = 1.0E-5F;
    public final int bufferCount = 2;
    public final int textureSize = 1024;
    public final float sparkCount = 10.0F;
    public final boolean sfxEnabled = true;
    public final float trailLength = 3.0F;
    public final float trailDuration = 6.0F;
    public final float minDelta = 2.5E-5F;
    public final float edgeMargin = 0.25F;
    public final float edgeRatio = 0.75F;
    public float cameraX = 0.0F;
    /**
     * DeflectionGame replaces it in create() and on every resize with the screen width in pixels
     * divided by 120 (an int division); 13.333 is only the starting value.
     */
    public float screenUnit = 13.333F;

    /**
     * These are mutable world bounds used by camera clamping and viewport scaling; changing them
     * alters the zoom range.
     */
    public float screenWidth = 1600.0F;
    public float screenHeight = 1000.0F;
    public float originX = 0.0F;
    public float originY = 0.0F;
    /**
     * The bounds are computed once from originX and originY at construction, so later changes to
     * the origin do not move them.
     */
    public float leftBound = originX + 900.0F;
    public float topBound = originY + 1000.0F;
    /**
     * 4000 minus 900 gives 3100 past the origin, keeping a 900 margin on each side of a 4000 span.
     */
    public float rightBound = originX + 4000.0F - 900.0F;
    public float bottomBound = originY + 1000.0F;

    /**
     * Replaced on every resize with a tenth of fitZoom.
     */
    public float minZoomScale = 0.1F;
    public float fitZoom = 1.0F;
    public float cursorRadius = 20.0F;
    public float touchRadius = 160.0F;
    public boolean paused = false;
    public float elapsedTime = 0.0F;
    public int difficulty = 1;

    public final float tiltStep = 0.075F;
    public final float tiltLimit = 0.7F;

    /**
     * Ray settings read by the effects and actions: rays start spawnRadius from a portal's origin,
     * just outside its ring of portalRadius, and move raySpeed units a second. angleOffset turns
     * every emitter and is set by the music's property actions, as is modifier.
     */
    public float portalRadius = 100.0F;
    public float spawnRadius = 110.0F;
    public float raySpeed = 1000.0F;
    public float angleOffset = 0.0F;
    public final ScalarValue modifier = new ScalarValue();
    /**
     * Sprite scales of the particle core and glow, and the rope length one interference texture
     * span covers.
     */
    public float particleGlowAlpha = 1.0F;
    public float particleColorAlpha = 1.0F;
    public float interferenceLength = 100.0F;
    /**
     * Longest step between two points of a rope's centre line, in world units.
     */
    public float maxSegmentLength = 50.0F;

    /**
     * Colours of the title's letter strokes and of the menu's reflector patterns.
     */
    public final Color titleColor = new Color(Color.WHITE);
    public final Color patternColor = new Color(Color.WHITE);
    /**
     * Centre of the reflector patterns' layout area, screenWidth by screenHeight, set with it in
     * DeflectionGame.create(); the pattern-8 arc bends about the focus, which is that same centre.
     */
    public float centerX, centerY, focusX, focusY;
    /**
     * Tints of the menu's and the messages' text: the label colour and the buttons' colour.
     */
    public final Color textColor = new Color(Color.WHITE);
    public final Color buttonColor = new Color(Color.WHITE);
}
