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
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.Timer;

public class a_2 extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private c_2 listener;
    private Graphics graphics;
    private Audio audio;
    private boolean firstResume = true;
    private boolean running;
    private long lastFrameTime;

    public void a(c_2 listener, e config) {
        this.listener = listener;
        graphics = new Graphics();
        audio = new Audio();
        Input input = new Input();
        Application app = new Application(this);
        Files files = new Files(getAssets(), getFilesDir());
        h.a = app;
        h.b = graphics;
        h.c = audio;
        h.d = input;
        h.e = files;
        h.f = new Net();
        h.g = graphics.a();
        Gdx.app = app;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;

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
        listener.a();
        listener.a(width, height);
    }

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
        listener.b();
        if (running) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    private void resized(int width, int height) {
        if (listener == null || width == 0 || height == 0
                || width == graphics.b() && height == graphics.c()) {
            return;
        }
        graphics.resize(width, height, graphics.h());
        listener.a(width, height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        if (!firstResume) {
            listener.d();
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
            listener.c();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.e();
            listener = null;
        }
        super.onDestroy();
    }

    private static final class GameView extends View {
        private final a_2 application;
        private final Input input;

        GameView(Context context, Input input) {
            super(context);
            this.application = (a_2) context;
            this.input = input;
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            application.resized(width, height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = input.f();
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
            InputProcessor processor = input.f();
            if (processor != null && event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE) {
                processor.mouseMoved((int) event.getX(), (int) event.getY());
            } else if (processor != null && event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
                processor.scrolled((int) -Math.signum(event.getAxisValue(MotionEvent.AXIS_VSCROLL)));
            }
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            InputProcessor processor = input.f();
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
            InputProcessor processor = input.f();
            if (processor != null) {
                processor.keyUp(keyCode);
            }
            return true;
        }
    }
}
