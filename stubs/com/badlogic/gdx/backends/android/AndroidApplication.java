// Stand-in for libGDX's AndroidApplication (com.badlogic.gdx.backends.android.AndroidApplication), written from the project's calls:
// an Activity that runs the game's lifecycle and a frame loop on the main looper; it draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Timer;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private Game listener;
    private Graphics graphics;
    private Audio audio;
    private boolean firstResume = true;
    private boolean running;
    private long lastFrameTime;

    /**
     * The configuration is ignored. create and resize run right here on the main thread, while
     * libGDX runs them on its render thread once the surface exists.
     */
    public void initialize(Game listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new Graphics();
        audio = new Audio();
        Input input = new Input();
        Application app = new Application(this);
        Files files = new Files(getAssets(), getFilesDir());
        Gdx.app = app;
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.net = new Net();
        Gdx.gl = graphics.getGL20();

        GameView view = new GameView(this, input);
        setContentView(view);
        view.requestFocus();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        graphics.resize(width, height, metrics.xdpi);
        listener.create();
        listener.resize(width, height);
    }

    /**
     * Frames come from postDelayed on the main looper, so each frame starts at least 16 ms after
     * the previous render ends. libGDX renders continuously on a GL thread instead.
     */
    private void frame() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float delta = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        graphics.frame(delta);
        Timer.advance(delta);
        audio.advance(delta);
        listener.render();
        if (running) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    private void resized(int width, int height) {
        if (listener == null || width == 0 || height == 0
                || width == graphics.getWidth() && height == graphics.getHeight()) {
            return;
        }
        graphics.resize(width, height, graphics.getPpiX());
        listener.resize(width, height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        if (!firstResume) {
            listener.resume();
        }
        firstResume = false;
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.dispose();
            listener = null;
        }
        super.onDestroy();
    }

    private static final class GameView extends View {
        private final AndroidApplication application;
        private final Input input;

        GameView(Context context, Input input) {
            super(context);
            this.application = (AndroidApplication) context;
            this.input = input;
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            application.resized(width, height);
        }

        /**
         * Events reach the processor at once on the main thread, while libGDX queues them and
         * delivers them at the start of the next frame.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = input.getInputProcessor();
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    int index = event.getActionIndex();
                    int pointer = event.getPointerId(index);
                    input.setTouched(pointer, true);
                    if (processor != null) {
                        processor.touchDown((int) event.getX(index), (int) event.getY(index), pointer, 0);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL: {
                    int index = event.getActionIndex();
                    int pointer = event.getPointerId(index);
                    input.setTouched(pointer, false);
                    if (processor != null) {
                        processor.touchUp((int) event.getX(index), (int) event.getY(index), pointer, 0);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    for (int index = 0; index < event.getPointerCount(); index++) {
                        if (processor != null) {
                            processor.touchDragged((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        // A mouse over the view: hover moves and the wheel, as libGDX's Android mouse handler.
        @Override
        public boolean onGenericMotionEvent(MotionEvent event) {
            InputProcessor processor = input.getInputProcessor();
            if (processor != null && event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE) {
                processor.mouseMoved((int) event.getX(), (int) event.getY());
            } else if (processor != null && event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
                processor.scrolled((int) -Math.signum(event.getAxisValue(MotionEvent.AXIS_VSCROLL)));
            }
            return true;
        }

        /**
         * Consumes every key, including back, whereas libGDX passes an uncaught back key on to the
         * system.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            InputProcessor processor = input.getInputProcessor();
            if (processor != null) {
                processor.keyDown(keyCode);
                int character = event.getUnicodeChar();
                if (character != 0) {
                    processor.keyTyped((char) character);
                }
            }
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            InputProcessor processor = input.getInputProcessor();
            if (processor != null) {
                processor.keyUp(keyCode);
            }
            return true;
        }
    }
}
