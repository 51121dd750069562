package com.landador.deflection.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.g_2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.j;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.l;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SkinLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int clicks;

    private Skin loadSkin(File root) throws Exception {
        File ui = new File(root, "ui");
        ui.mkdirs();
        Files.write(new File(ui, "game-textures.atlas").toPath(), String.join("\n",
                "game-textures.png", "size: 64, 64", "format: RGBA8888", "filter: Linear,Linear", "repeat: none",
                "dot", "  rotate: false", "  xy: 0, 0", "  size: 8, 8", "").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ui, "uiskin").toPath(), ("{"
                + "\"com.badlogic.gdx.graphics.Color\": {\"gold\": {\"r\": 1, \"g\": 0.85, \"b\": 0, \"a\": 1}},"
                + "\"com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle\": {\"default\": {\"font\": \"font\", \"fontColor\": \"gold\"}},"
                + "\"com.badlogic.gdx.scenes.scene2d.ui.TextButton$TextButtonStyle\": {\"default\": {\"font\": \"font\", \"fontColor\": \"gold\"}}"
                + "}").getBytes(StandardCharsets.UTF_8));
        com.badlogic.gdx.b.a.h resolver = name -> new com.badlogic.gdx.d.a_2(name, g_2.Local, null, root);
        com.badlogic.gdx.b.f manager = new com.badlogic.gdx.b.f(resolver);
        manager.a(Skin.class, new SkinLoader(resolver));
        manager.c("Teknik-Regular.ttf-48", BitmapFont.class);
        manager.c("ui/game-textures.atlas", ai.class);
        manager.a("ui/uiskin", Skin.class, new SkinParameter("ui/game-textures.atlas", "Teknik-Regular.ttf-48"));
        while (!manager.a()) {
        }
        return manager.a("ui/uiskin", Skin.class);
    }

    private static float stageX(Actor actor) {
        return -actor.toLocalX(0);
    }

    private static float stageY(Actor actor) {
        return -actor.toLocalY(0);
    }

    @Test
    public void menuButtonsTakeTheLoadedFontAndReceiveClicks() throws Exception {
        File root = folder.getRoot();
        Skin skin = loadSkin(root);

        TextButton newGame = new TextButton("New Game", skin);
        TextButton exit = new TextButton("Exit", skin);
        assertSame(skin.get("font", BitmapFont.class), newGame.getStyle().font);
        assertEquals(0.85f, newGame.getStyle().fontColor.g, 1e-6f);
        newGame.a(new com.badlogic.gdx.scenes.scene2d.b.g() {
            @Override
            public void b() {
                clicks++;
            }
        });

        j stage = new j(new com.badlogic.gdx.utils.c.a_2(1280, 720));
        l table = new l(skin);
        d scrollPane = new d(table);
        scrollPane.T = true;
        scrollPane.o();
        stage.a(scrollPane);
        table.d(newGame).b().c();
        table.d(exit).b().c();
        table.r();
        table.d_();
        assertEquals(newGame.j_3 + exit.j_3, table.j_3, 1e-3f);
        assertTrue(newGame.j_3 > 0);
        assertEquals(newGame.getWidth(), exit.getWidth(), 1e-3f);

        // MainMenu's centring: the rows fill the middle of the space below a 200-pixel title.
        float offset = (720 - 200 - table.j_3) / 2;
        scrollPane.d(offset);
        stage.a();
        assertEquals(offset, stageY(exit), 1e-3f);
        assertEquals(720 - 200 - offset, stageY(newGame) + newGame.j_3, 1e-3f);
        int x = (int) (stageX(newGame) + newGame.getWidth() / 2);
        int y = 720 - 1 - (int) (stageY(newGame) + newGame.j_3 / 2);
        assertTrue(stage.touchDown(x, y, 0, 0));
        stage.touchUp(x, y, 0, 0);
        assertEquals(1, clicks);

        // Released away from the button: no click.
        stage.touchDown(x, y, 0, 0);
        stage.touchUp(x, y + 300, 0, 0);
        assertEquals(1, clicks);

        // The button hidden with its table takes no touch.
        table.e = false;
        assertEquals(false, stage.touchDown(x, y, 0, 0));
    }
}
